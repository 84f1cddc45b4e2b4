// Stand-in for the host's site toolkit: turns JCR nodes into the bean classes that the host registers.
package org.hippoecm.hst.content.beans.standard;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.RepositoryException;

import org.hippoecm.hst.content.beans.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps each node to a new bean of the class whose jcrType is the node's primary type
 */
public class ObjectConverter {

    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectConverter.class);

    private final Map<String, Class<? extends HippoItem>> beanClasses = new HashMap<>();

    @SafeVarargs
    public ObjectConverter(Class<? extends HippoItem>... beanClasses) {
        for (Class<? extends HippoItem> beanClass : beanClasses) {
            this.beanClasses.put(beanClass.getAnnotation(Node.class).jcrType(), beanClass);
        }
    }

    /**
     * @return a new bean for the node, or null when no class maps its type
     */
    public Object getObject(javax.jcr.Node node) {
        try {
            Class<? extends HippoItem> beanClass = beanClasses.get(node.getPrimaryNodeType().getName());
            if (beanClass == null) {
                return null;
            }
            HippoItem bean = beanClass.getDeclaredConstructor().newInstance();
            bean.node = node;
            bean.objectConverter = this;
            return bean;
        } catch (RepositoryException | ReflectiveOperationException e) {
            LOGGER.error("Error converting a node to a bean", e);
            return null;
        }
    }
}
