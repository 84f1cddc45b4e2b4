// Stand-in for the host's site toolkit: a component's failure.
package org.hippoecm.hst.core.component;

/**
 * A component failed to prepare its part of the page
 */
public class HstComponentException extends Exception {
}
