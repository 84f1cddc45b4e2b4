/*
 * Model of an ECM tag that copies the reference, update flag and difference from its bean when it
 * is built, next to the label and value copied by AbstractTag.
 */
package org.talvovia.forge.tcmp.model;

import java.util.List;

import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.talvovia.forge.tcmp.beans.ECMTagBean;

/**
 * ecmTag model class, this are tags which will be link to a ECM path/node
 */
public class ECMTag extends AbstractTag {

    private String reference;
    private boolean update;

    private String difference;

    public ECMTag(ECMTagBean tagbean, TagCloud tagCloud) {
        super(tagbean, tagCloud);
        if (tagbean != null) {
            this.reference = tagbean.getReference();
            // The value taken by the super constructor already comes from ECMTagBean.getValue, so
            // it is the real value when this flag is true.
            this.update = tagbean.getUpdate();
            this.difference = tagbean.getDifference();
        }
    }

    public ECMTag(ECMTagBean tagbean) {
        super(tagbean);
        if (tagbean != null) {
            this.reference = tagbean.getReference();
            this.update = tagbean.getUpdate();
            this.difference = tagbean.getDifference();
        }
    }

    public String getReference() {
        return reference;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getDifference() {
        return difference;
    }

    @Override
    public List<? extends HippoBean> getRelatedBeans() {
        return beanList;
    }

    /**
     * Neither constructor fills beanList, so getRelatedBeans returns null until this setter is
     * called.
     */
    public void setRelatedBeans(List<? extends HippoBean> beanList) {
        this.beanList = beanList;
    }

}
