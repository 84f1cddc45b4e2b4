/*
 * Finds the tag cloud document for a page component and hands it to the view as a TagCloud model
 * in the request attribute tagcloud. Without a tagCloudLocation parameter the request's own
 * content bean is used and the response content type is set to text/xml; otherwise getBean
 * resolves the location. If no bean is found, nothing is set on the request.
 */
package org.talvovia.forge.tcmp.hst;

import org.hippoecm.hst.component.support.bean.BaseHstComponent;
import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.hippoecm.hst.core.component.HstComponentException;
import org.hippoecm.hst.core.component.HstRequest;
import org.hippoecm.hst.core.component.HstResponse;
import org.talvovia.forge.tcmp.beans.TagCloudBean;
import org.talvovia.forge.tcmp.model.TagCloud;

public class TagCloudComponent extends BaseHstComponent {

    @Override
    public void doBeforeRender(HstRequest request, HstResponse response) throws HstComponentException {
        super.doBeforeRender(request, response);

        TagCloudBean tagCloudBean;
        String tagCloudLocation = getComponentParameter("tagCloudLocation");
        if (tagCloudLocation == null || "".equals(tagCloudLocation)) {
            tagCloudBean = getTagCloudBean(request);
            response.setContentType("text/xml");
        } else {
            tagCloudBean = getBean(tagCloudLocation, request);
        }

        if (tagCloudBean == null) {
            return;
        }
        TagCloud tagCloud = new TagCloud(tagCloudBean, request);
        request.setAttribute("tagcloud", tagCloud);
    }

    public TagCloudBean getTagCloudBean(HstRequest request) {
        HippoBean document = request.getRequestContext().getContentBean();
        // Returns null unless the content bean is a document of the TagCloudBean type.
        if (document != null && document.isHippoDocumentBean() && document instanceof TagCloudBean) {
            return (TagCloudBean) document;
        }
        return null;
    }

    protected TagCloudBean getBean(String tagCloudLocation, HstRequest request) {
        if (tagCloudLocation == null) {
            return getTagCloudBean(request);
        }

        TagCloudBean tagCloud;

        // A leading slash means a path below the site content base, so the slash is stripped; for
        // example /tags/cloud is looked up as tags/cloud.
        if (tagCloudLocation.startsWith("/")) {
            tagCloud = (TagCloudBean) request.getRequestContext().getSiteContentBaseBean().getBean(tagCloudLocation.substring(1));
        } else {
            HippoBean currentDocument = request.getRequestContext().getContentBean();
            if (currentDocument != null) {
                // Relative paths are resolved from the current document's grandparent bean.
                tagCloud = (TagCloudBean) currentDocument.getParentBean().getParentBean().getBean(tagCloudLocation);
            } else {
                return null;
            }
        }
        return tagCloud;
    }

}
