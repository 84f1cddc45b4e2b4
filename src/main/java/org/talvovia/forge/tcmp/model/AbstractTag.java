package org.talvovia.forge.tcmp.model;

import java.util.List;

import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.talvovia.forge.tcmp.beans.AbstractTagBean;

/**
 * Abstract Model Tag
 */
public abstract class AbstractTag {

    /**
     * reference to container
     */
    protected TagCloud tagCloud;
    /**
     * Label of Tags
     */
    protected String label;
    /**
     * Count of Tags (used for calculation)
     */
    protected String value;
    /**
     * CSS style of the tag
     */
    protected String style;

    protected AbstractTagBean bean;

    /**
     * List of related Beans
     */
    protected List<? extends HippoBean> beanList;

    /**
     * A null bean leaves label, value and bean null, and getType then throws.
     */
    public AbstractTag(AbstractTagBean tagbean, TagCloud tagcloud) {
        this.tagCloud = tagcloud;
        if (tagbean != null) {
            this.label = tagbean.getLabel();
            // The value is copied once; for ECM tags with update set, this is the realValue at
            // construction time.
            this.value = tagbean.getValue();
            this.bean = tagbean;
        }
    }

    /**
     * Leaves tagCloud null.
     */
    public AbstractTag(AbstractTagBean tagbean) {
        if (tagbean != null) {
            this.label = tagbean.getLabel();
            this.value = tagbean.getValue();
            this.bean = tagbean;
        }
    }

    public TagCloud getTagCloud() {
        return tagCloud;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public HippoBean getBean() {
        return bean;
    }

    /**
     * @return relatedBeans list
     */
    public abstract List<? extends HippoBean> getRelatedBeans();

    /**
     * @return the tag type of the bean, as a String
     */
    public String getType() {
        // Requires a non-null bean.
        return bean.getType().toString();
    }

}
