// Stand-in for the host's site toolkit: what the host knows of a request.
package org.hippoecm.hst.core.request;

import javax.jcr.Session;

import org.hippoecm.hst.content.beans.standard.HippoBean;

/**
 * The repository session, the site content base and the request's document
 */
public class HstRequestContext {

    private final Session session;
    private final HippoBean siteContentBaseBean;
    private final HippoBean contentBean;

    public HstRequestContext(Session session, HippoBean siteContentBaseBean, HippoBean contentBean) {
        this.session = session;
        this.siteContentBaseBean = siteContentBaseBean;
        this.contentBean = contentBean;
    }

    /**
     * @return the request's document, or null when it has none
     */
    public HippoBean getContentBean() {
        return contentBean;
    }

    public HippoBean getSiteContentBaseBean() {
        return siteContentBaseBean;
    }

    public Session getSession() {
        return session;
    }
}
