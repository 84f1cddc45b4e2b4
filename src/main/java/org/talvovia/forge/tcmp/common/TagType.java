/*
 * Kinds of tag node: custom tags and ECM tags.
 */
package org.talvovia.forge.tcmp.common;

/**
 * possible tagtypes
 */
public enum TagType {
    TCMP_CUSTOMTAG,
    TCMP_ECMTAG
}
