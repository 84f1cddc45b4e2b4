// Stand-in for the host's site toolkit: the bean of a link to a document by its identifier.
package org.hippoecm.hst.content.beans.standard;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

import org.hippoecm.hst.content.beans.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A link whose hippo:docbase holds the identifier of the linked node
 */
@Node(jcrType = "hippo:facetselect")
public class HippoFacetSelect extends HippoItem {

    private static final Logger LOGGER = LoggerFactory.getLogger(HippoFacetSelect.class);

    /**
     * @return the bean of the linked node, or null when there is none
     */
    public HippoBean getReferencedBean() {
        String docbase = (String) getProperty("hippo:docbase");
        if (docbase == null) {
            return null;
        }
        try {
            return (HippoBean) objectConverter.getObject(node.getSession().getNodeByIdentifier(docbase));
        } catch (ItemNotFoundException e) {
            LOGGER.warn("no node with identifier " + docbase);
        } catch (RepositoryException e) {
            LOGGER.error("Error reading the linked node", e);
        }
        return null;
    }
}
