/*
 * Maps a tcmp:docs folder node and turns its tcmp:reldoc facet-select children into the documents
 * they point at.
 */
package org.talvovia.forge.tcmp.beans;

import java.util.ArrayList;
import java.util.List;

import org.hippoecm.hst.content.beans.Node;
import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.hippoecm.hst.content.beans.standard.HippoFacetSelect;
import org.hippoecm.hst.content.beans.standard.HippoFolder;

/**
 * Mapping the documents which are related to one tag
 */
@Node(jcrType = "tcmp:docs")
public class RelatedDocs extends HippoFolder {

    public List<HippoBean> getRelatedDocs() {
        List<HippoFacetSelect> relatedDocs = getChildBeansByName("tcmp:reldoc");
        // A null child list yields a new empty list rather than null, so callers of this method
        // always get a list back.
        if (relatedDocs != null) {
            List<HippoBean> docs = new ArrayList<>();
            for (HippoFacetSelect relDoc : relatedDocs) {
                docs.add(relDoc.getReferencedBean());
            }
            return docs;
        } else {
            return new ArrayList<>();
        }
    }

}
