/*
 * Maps a tcmp:ecmtag node to a tag bean that exposes its reference, update flag and difference,
 * and reports TCMP_ECMTAG as its type.
 */
package org.talvovia.forge.tcmp.beans;

import org.hippoecm.hst.content.beans.Node;
import org.talvovia.forge.tcmp.common.TagType;

/**
 * MapAnnotated Document of the ECMTag
 */
@Node(jcrType = "tcmp:ecmtag")
public class ECMTagBean extends AbstractTagBean {

    public String getReference() {
        return (String) getProperty("tcmp:reference");
    }

    public Boolean getUpdate() {
        return (Boolean) getProperty("tcmp:update");
    }

    public String getDifference() {
        return (String) getProperty("tcmp:difference");
    }

    @Override
    public String getValue() {
        // When tcmp:update is true the value comes from realValue, which stays null until
        // setRealValue is called.
        if (getUpdate()) {
            return realValue;
        } else {
            return (String) getProperty("tcmp:value");
        }
    }

    @Override
    public TagType getType() {
        return TagType.TCMP_ECMTAG;
    }

}
