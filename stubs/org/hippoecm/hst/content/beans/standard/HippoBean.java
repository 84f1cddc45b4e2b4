// Stand-in for the host's site toolkit: a content bean over one JCR node.
package org.hippoecm.hst.content.beans.standard;

/**
 * A content bean over one JCR node
 */
public interface HippoBean {

    /**
     * @return the bean of the node at relPath below this one, or null when there is none
     */
    HippoBean getBean(String relPath);

    /**
     * @return the bean of the parent node, or null when there is none
     */
    HippoBean getParentBean();

    boolean isHippoDocumentBean();

    String getPath();
}
