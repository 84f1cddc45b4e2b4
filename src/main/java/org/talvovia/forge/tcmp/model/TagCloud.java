/*
 * Builds the view model of a tag cloud from a TagCloudBean. It copies the title and style arrays,
 * creates a TcmpStyleManager bound to this instance, then turns each available tag bean into a
 * CustomTag or ECMTag that carries a CSS style. The bean and the style manager both call back into
 * this object, so the manager must exist before populate runs. The resulting tag list, the style
 * manager and the stored HstRequest are read through getters.
 */
package org.talvovia.forge.tcmp.model;

import java.util.ArrayList;
import java.util.List;

import org.hippoecm.hst.core.component.HstRequest;
import org.talvovia.forge.tcmp.beans.AbstractTagBean;
import org.talvovia.forge.tcmp.beans.CustomTagBean;
import org.talvovia.forge.tcmp.beans.ECMTagBean;
import org.talvovia.forge.tcmp.beans.TagCloudBean;
import org.talvovia.forge.tcmp.common.TagType;
import org.talvovia.forge.tcmp.style.TcmpStyleManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data Container Class, loads data from TagCloudNode
 */
public class TagCloud {

    private static final Logger LOGGER = LoggerFactory.getLogger(TagCloud.class);
    /**
     * Property Strings for TagCloudBean
     */
    private String title;
    private String[] styleNames;
    private String[] styleValues;
    /**
     * List of Tags
     */
    List<AbstractTag> tags = new ArrayList<>();
    /**
     * TagCloud Style Class
     */
    TcmpStyleManager style;
    private HstRequest request;


    /**
     * Construct/ Populate TagCloud Class
     *
     * @param tagcloudBean is the TagCloudBean which should be displayed
     * @param request is the current HstRequest
     */
    public TagCloud(TagCloudBean tagcloudBean, HstRequest request) {
        this.title = tagcloudBean.getTitle();
        this.styleNames = tagcloudBean.getStyleNames();
        this.styleValues = tagcloudBean.getStyleValues();
        this.request = request;
        // Must come before populate, because TagCloudBean.getTagBeans uses this object's style
        // manager to prepare and check each bean.
        style = new TcmpStyleManager(this);

        populate(tagcloudBean);
    }

    private void populate(TagCloudBean tagcloudBean) {
        if (tagcloudBean == null) {
            return;
        }

        // Passing this lets the bean reach the style manager; the local list shadows the tags
        // field, which is filled below.
        List<AbstractTagBean> tags = tagcloudBean.getTagBeans(this);

        for (AbstractTagBean beanTag : tags) {
            AbstractTag tag = processField(beanTag);
            if (tag != null) {
                // The style is computed for each finished model tag before it is added to the
                // list.
                tag.setStyle(style.getAppropriateCssStyle(tag));
                this.tags.add(tag);
            } else {
                LOGGER.error("Failed to create tag for bean: " + beanTag + ", missing field(s) mappings?");
            }
        }

    }

    private AbstractTag processField(AbstractTagBean beanTag) {
        try {
            // A failing cast or getter is caught here and becomes null, which populate logs and
            // skips.
            TagType type = beanTag.getType();

            if (type == TagType.TCMP_CUSTOMTAG) {
                return new CustomTag((CustomTagBean) beanTag, this);
            } else if (type == TagType.TCMP_ECMTAG) {
                return new ECMTag((ECMTagBean) beanTag, this);
            }
        } catch (Exception e) {
            LOGGER.error("Error mapping tagcloud tags", e);
        }

        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AbstractTag> getTags() {
        return tags;
    }

    public void setTags(List<AbstractTag> tags) {
        this.tags = tags;
    }

    public TcmpStyleManager getStyle() {
        return style;
    }

    public String[] getStyleNames() {
        return styleNames;
    }

    public String[] getStyleValues() {
        return styleValues;
    }

    public HstRequest getHstRequest() {
        return request;
    }
}
