package org.talvovia.forge.tcmp.beans;

import org.hippoecm.hst.content.beans.standard.HippoDocument;
import org.talvovia.forge.tcmp.common.TagType;

/**
 * MapAnnotated Document of a single Tag
 */
public abstract class AbstractTagBean extends HippoDocument {

    /**
     * the real value of an ECMTag, returned instead of the stored value if the Tag is updated
     */
    protected String realValue;
    /**
     * whether the tag is still available; unavailable tags are not shown
     */
    protected boolean there = true;

    /**
     * @return the label of a single Tag
     */
    public String getLabel() {
        // Read straight from the node; ECMTagBean overrides getValue, not this.
        return (String) getProperty("tcmp:label");
    }

    /**
     * @return the value of a single Tag
     */
    public String getValue() {
        return (String) getProperty("tcmp:value");
    }

    /**
     * @param realValue RealValue for ECMTags, BeanValue != DatabaseValue if the data isnt synced with ECM
     */
    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }

    /**
     * @param there whether the tag is still available
     */
    public void setThere(boolean there) {
        // TagCloudBean.getTagBeans drops beans whose flag is false after the style manager has
        // prepared them.
        this.there = there;
    }

    /**
     * @return whether the tag is still available
     */
    public boolean isThere() {
        return this.there;
    }

    /**
     * TagCloud.processField picks the model class from this value and casts the bean to match, so
     * it must agree with the concrete subclass.
     */
    public abstract TagType getType();
}
