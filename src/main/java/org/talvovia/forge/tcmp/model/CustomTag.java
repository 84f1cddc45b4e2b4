package org.talvovia.forge.tcmp.model;

import java.util.List;

import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.talvovia.forge.tcmp.beans.CustomTagBean;

/**
 * CustomTag Model Class with a URL and a list of related beans
 */
public class CustomTag extends AbstractTag {

    private String url;

    public CustomTag(CustomTagBean tagbean, TagCloud tagCloud) {
        super(tagbean, tagCloud);
        if (tagbean != null) {
            this.url = tagbean.getUrl();
            // Null when the bean has no tcmp:docs folder, and empty when the folder has no
            // entries.
            this.beanList = tagbean.getRelatedBeans();
        }
    }

    public CustomTag(CustomTagBean tagbean) {
        super(tagbean);
        if (tagbean != null) {
            this.url = tagbean.getUrl();
            this.beanList = tagbean.getRelatedBeans();
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public List<? extends HippoBean> getRelatedBeans() {
        return beanList;
    }

    /**
     * @return the url, or null if it is the "tag_url" placeholder or too short
     */
    public String getLink() {
        // The "tag_url" placeholder (any case) and URLs of length 0 or 1 give no link. A null url
        // throws.
        if (!url.equalsIgnoreCase("tag_url") && url.length() > 1) {
            return url;
        } else {
            return null;
        }
    }

    /**
     * @return in case a customTag has only one related document, this document is stored in a single bean
     */
    public HippoBean getOneBean() {
        // Only exactly one related document gives a bean; none, several or a null list give null.
        if (getRelatedBeans() != null && getRelatedBeans().size() == 1) {
            return beanList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Only absolute http and https URLs count; a null url throws.
     */
    public boolean getExternal() {
        return url.startsWith("http://") || url.startsWith("https://");
    }

}
