// Stand-in for the host's site toolkit: the base of the content beans, reading their JCR node.
package org.hippoecm.hst.content.beans.standard;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the content beans; ObjectConverter sets its node and converter
 */
public class HippoItem implements HippoBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(HippoItem.class);

    protected javax.jcr.Node node;
    protected ObjectConverter objectConverter;

    /**
     * @return the value in its JCR type, a String[] when multi-valued, or null when absent
     */
    public Object getProperty(String name) {
        try {
            if (!node.hasProperty(name)) {
                return null;
            }
            Property property = node.getProperty(name);
            // Every multi-valued property is returned as a String[] in this stub, whatever its JCR
            // type, and a single date as a string, whereas the HST value provider returns typed
            // values, such as Long[] or a Calendar.
            if (property.isMultiple()) {
                List<String> values = new ArrayList<>();
                for (Value value : property.getValues()) {
                    values.add(value.getString());
                }
                return values.toArray(new String[0]);
            }
            switch (property.getType()) {
                case PropertyType.BOOLEAN:
                    return property.getBoolean();
                case PropertyType.LONG:
                    return property.getLong();
                case PropertyType.DOUBLE:
                    return property.getDouble();
                default:
                    return property.getString();
            }
        } catch (RepositoryException e) {
            LOGGER.error("Error reading property " + name, e);
            return null;
        }
    }

    @Override
    public HippoBean getBean(String relPath) {
        try {
            if (node.hasNode(relPath)) {
                return (HippoBean) objectConverter.getObject(node.getNode(relPath));
            }
        } catch (RepositoryException e) {
            LOGGER.error("Error reading node " + relPath, e);
        }
        return null;
    }

    @Override
    public HippoBean getParentBean() {
        try {
            return (HippoBean) objectConverter.getObject(node.getParent());
        } catch (RepositoryException e) {
            LOGGER.error("Error reading the parent node", e);
            return null;
        }
    }

    @Override
    public boolean isHippoDocumentBean() {
        return false;
    }

    @Override
    public String getPath() {
        try {
            return node.getPath();
        } catch (RepositoryException e) {
            LOGGER.error("Error reading the path", e);
            return null;
        }
    }
}
