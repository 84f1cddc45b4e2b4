// Stand-in for the host's site toolkit: the bean of a folder, a plain nt:unstructured node.
package org.hippoecm.hst.content.beans.standard;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;

import org.hippoecm.hst.content.beans.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A folder of documents
 */
@Node(jcrType = "nt:unstructured")
public class HippoFolder extends HippoItem {

    private static final Logger LOGGER = LoggerFactory.getLogger(HippoFolder.class);

    /**
     * @return the beans of the child nodes of that name, in order
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getChildBeansByName(String name) {
        List<T> beans = new ArrayList<>();
        try {
            NodeIterator nodes = node.getNodes(name);
            while (nodes.hasNext()) {
                beans.add((T) objectConverter.getObject(nodes.nextNode()));
            }
        } catch (RepositoryException e) {
            LOGGER.error("Error reading child nodes " + name, e);
        }
        return beans;
    }
}
