package org.talvovia.forge.tcmp.beans;

import java.util.List;

import org.hippoecm.hst.content.beans.Node;
import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.talvovia.forge.tcmp.common.TagType;

/**
 * MapAnnotated Document for a CustomTag
 */
@Node(jcrType = "tcmp:customtag")
public class CustomTagBean extends AbstractTagBean {

    /**
     * @return the Url of a CustomTag
     */
    public String getUrl() {
        return (String) getProperty("tcmp:url");
    }

    /**
     * Returns null when the tcmp:docs child is absent, and an empty list when the folder exists
     * but holds no tcmp:reldoc entries.
     */
    public List<HippoBean> getRelatedDocs() {
        RelatedDocs rl = (RelatedDocs) getBean("tcmp:docs");
        if (rl != null) {
            return rl.getRelatedDocs();
        } else {
            return null;
        }
    }

    /**
     * TagCloud.processField casts to CustomTagBean on this value.
     */
    @Override
    public TagType getType() {
        return TagType.TCMP_CUSTOMTAG;
    }

    /**
     * @return the related documents of this tag, or null if there are none configured
     */
    public List<HippoBean> getRelatedBeans() {
        RelatedDocs rl = (RelatedDocs) getBean("tcmp:docs");
        if (rl != null) {
            return rl.getRelatedDocs();
        } else {
            return null;
        }
    }

}
