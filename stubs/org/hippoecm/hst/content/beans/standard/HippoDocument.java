// Stand-in for the host's site toolkit: the bean of a document node.
package org.hippoecm.hst.content.beans.standard;

import org.hippoecm.hst.content.beans.Node;

/**
 * A document
 */
@Node(jcrType = "hippo:document")
public class HippoDocument extends HippoItem {

    @Override
    public boolean isHippoDocumentBean() {
        return true;
    }
}
