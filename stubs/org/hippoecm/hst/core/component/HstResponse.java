// Stand-in for the host's site toolkit: the response that the page is rendered to.
package org.hippoecm.hst.core.component;

/**
 * A response with its content type
 */
public class HstResponse {

    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
