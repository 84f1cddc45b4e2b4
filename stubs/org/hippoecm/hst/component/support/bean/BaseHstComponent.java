// Stand-in for the host's site toolkit: the base of the components that the host renders.
package org.hippoecm.hst.component.support.bean;

import java.util.HashMap;
import java.util.Map;

import org.hippoecm.hst.core.component.HstComponentException;
import org.hippoecm.hst.core.component.HstRequest;
import org.hippoecm.hst.core.component.HstResponse;

/**
 * A component with the parameters that the host configures for it
 */
public class BaseHstComponent {

    private final Map<String, String> parameters = new HashMap<>();

    /**
     * Called by the host before the page renders
     */
    public void doBeforeRender(HstRequest request, HstResponse response) throws HstComponentException {
    }

    /**
     * @return the configured value, or null when there is none
     */
    public String getComponentParameter(String name) {
        return parameters.get(name);
    }

    /**
     * Called by the host to configure the component
     */
    public void setComponentParameter(String name, String value) {
        parameters.put(name, value);
    }
}
