// Stand-in for the host's site toolkit: the annotation that maps a bean class to a JCR node type.
package org.hippoecm.hst.content.beans;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the primary node type that the annotated bean class maps
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Node {

    String jcrType();
}
