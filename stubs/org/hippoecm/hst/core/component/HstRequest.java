// Stand-in for the host's site toolkit: the request that a component prepares the page for.
package org.hippoecm.hst.core.component;

import java.util.HashMap;
import java.util.Map;

import org.hippoecm.hst.core.request.HstRequestContext;

/**
 * A request with its context and the attributes that the components hand to the page
 */
public class HstRequest {

    private final HstRequestContext requestContext;
    private final Map<String, Object> attributes = new HashMap<>();

    public HstRequest(HstRequestContext requestContext) {
        this.requestContext = requestContext;
    }

    public HstRequestContext getRequestContext() {
        return requestContext;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }
}
