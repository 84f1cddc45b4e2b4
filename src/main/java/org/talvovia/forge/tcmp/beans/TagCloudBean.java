/*
 * Maps a tcmp:tagcloud document and reads its title, its style name and value arrays, and its tag
 * child nodes. Tags are collected through a TagCloud model: getTagBeans(TagCloud) stores the model
 * in a field, then the no-argument getTagBeans walks the child nodes. Each custom or ECM tag node
 * is converted to a bean, prepared and checked by the model's style manager, and kept only while
 * it is still marked as there.
 */
package org.talvovia.forge.tcmp.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.NodeIterator;

import org.hippoecm.hst.content.beans.Node;
import org.hippoecm.hst.content.beans.standard.HippoDocument;
import org.talvovia.forge.tcmp.model.TagCloud;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Document for storing TagCloud data / tags and their mapped settings
 */
@Node(jcrType = "tcmp:tagcloud")
public class TagCloudBean extends HippoDocument {

    private static final Logger LOGGER = LoggerFactory.getLogger(TagCloudBean.class);
    /**
     * Serves as a set of accepted primary node type names; only its keys are looked up.
     */
    private static final Map<String, String> namespaces;

    private TagCloud tagcloud;

    static {
        namespaces = new HashMap<>();
        namespaces.put("tcmp:customtag", "tcmp:customtag");
        namespaces.put("tcmp:ecmtag", "tcmp:ecmtag");
    }

    /**
     * @return a list of the tag beans configured in this tag cloud that are still available
     */
    public List<AbstractTagBean> getTagBeans() {
        List<AbstractTagBean> beans = new ArrayList<>();
        try {
            NodeIterator nodeIterator = node.getNodes();
            while (nodeIterator.hasNext()) {
                javax.jcr.Node node = nodeIterator.nextNode();
                if (node != null) {
                    // Child nodes of any other type are skipped, and a hippo:handle child only
                    // produces a warning.
                    if (namespaces.containsKey(node.getPrimaryNodeType().getName())) {
                        Object bean = objectConverter.getObject(node);
                        if (bean != null) {
                            // The bean returned by getPreparedTag, not the converted one, is the
                            // one tested, checked and kept.
                            AbstractTagBean tagbean = tagcloud.getStyle().getPreparedTag((AbstractTagBean) bean);
                            if (tagbean.isThere()) {
                                beans.add(tagbean);
                                tagcloud.getStyle().checkValue(tagbean);
                            } else {
                                LOGGER.warn("tag not available anymore, will not be shown");
                            }
                        }
                    } else if (node.isNodeType("hippo:handle")) {
                        LOGGER.warn("should not be there");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the walk, but the beans collected up to that point are still
            // returned.
            LOGGER.error("Error retrieving tag bean nodes", e);
        }
        return beans;
    }

    public String[] getStyleNames() {
        return (String[]) getProperty("tcmp:stylenames");
    }

    public String[] getStyleValues() {
        return (String[]) getProperty("tcmp:stylevalues");
    }

    public String getTitle() {
        return (String) getProperty("tcmp:title");
    }

    public List<AbstractTagBean> getTagBeans(TagCloud tagcloud) {
        this.tagcloud = tagcloud;
        return getTagBeans();
    }

}
