/*
 * Drives TagCloudComponent through TagCloudExample.render on example/content.xml and checks the
 * TagCloud it leaves in the "tagcloud" attribute. The tests cover how the tagCloudLocation
 * parameter is resolved (absolute, relative to the document, or absent), the CSS styles given to
 * tags, the links and related documents of custom tags, and the values of ECM tags. A single
 * repository serves the whole class, and each render gets its own request and response.
 */
package org.talvovia.forge.tcmp.hst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.hippoecm.hst.core.component.HstResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.talvovia.forge.tcmp.example.TagCloudExample;
import org.talvovia.forge.tcmp.model.AbstractTag;
import org.talvovia.forge.tcmp.model.CustomTag;
import org.talvovia.forge.tcmp.model.ECMTag;
import org.talvovia.forge.tcmp.model.TagCloud;

/**
 * Runs the component as the example's host does, on the example's content
 */
public class TagCloudComponentTest {

    /**
     * Started once for the class, so every test reads the same imported content.
     */
    private static TagCloudExample host;

    @BeforeClass
    public static void start() throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        host = new TagCloudExample("example/content.xml");
    }

    @AfterClass
    public static void stop() {
        host.close();
    }

    private static TagCloud cloud(String document, String location, HstResponse response) throws Exception {
        return (TagCloud) host.render(document, location, response).getAttribute("tagcloud");
    }

    /**
     * Keyed by label in cloud order; a later tag with the same label would replace an earlier one.
     */
    private static Map<String, AbstractTag> tags(String location) throws Exception {
        Map<String, AbstractTag> tags = new LinkedHashMap<>();
        // "-" gives no document, so only an absolute location finds a cloud here.
        for (AbstractTag tag : cloud("-", location, new HstResponse()).getTags()) {
            tags.put(tag.getLabel(), tag);
        }
        return tags;
    }

    private static List<String> paths(List<? extends HippoBean> beans) {
        List<String> paths = new ArrayList<>();
        beans.forEach(bean -> paths.add(bean.getPath()));
        return paths;
    }

    @Test
    public void absoluteLocationIsReadBelowTheSiteContentBase() throws Exception {
        HstResponse response = new HstResponse();
        // A leading slash is read below the site content base, whatever the document.
        TagCloud cloud = cloud("-", "/tagclouds/cloud", response);
        assertEquals("Topics", cloud.getTitle());
        assertEquals(List.of("Java", "News", "Misc", "Articles", "Events", "Static"), cloud.getTags().stream().map(AbstractTag::getLabel).toList());
        assertNull(response.getContentType());
        // A location with no cloud leaves the attribute unset.
        assertNull(cloud("-", "/tagclouds/none", new HstResponse()));
    }

    @Test
    public void relativeLocationIsResolvedTwoLevelsAboveTheDocument() throws Exception {
        // From news/article, two levels up is the site content base, so tagclouds/cloud reaches
        // the same cloud as the absolute path.
        assertEquals("Topics", cloud("news/article", "tagclouds/cloud", new HstResponse()).getTitle());
        // With no document there is nothing to resolve a relative location against.
        assertNull(cloud("-", "tagclouds/cloud", new HstResponse()));
    }

    @Test
    public void withoutLocationTheRequestsOwnCloudIsRenderedAsXml() throws Exception {
        HstResponse response = new HstResponse();
        // Without a location the request's own document is the cloud, and the response is switched
        // to text/xml.
        assertEquals("Even", cloud("tagclouds/even", null, response).getTitle());
        assertEquals("text/xml", response.getContentType());
        // A document that is not a cloud gives no attribute.
        assertNull(cloud("news/article", null, new HstResponse()));
    }

    @Test
    public void stylesSpreadSizesAndBlendColours() throws Exception {
        Map<String, AbstractTag> tags = tags("/tagclouds/cloud");
        assertEquals("color:#0000ff;font-size:10.0px;", tags.get("Java").getStyle());
        assertEquals("color:#cc0032;font-size:34.0px;", tags.get("Articles").getStyle());
        // Static's 22px is midway between the 10px and 34px extremes, and its colour is midway
        // between #0000ff and #cc0032.
        assertEquals("color:#660099;font-size:22.0px;", tags.get("Static").getStyle());
        assertEquals("color:#0000ff;font-size:20.0px;", tags.get("News").getStyle());
        assertEquals("color:#0000ff;font-size:10.0px;", tags.get("Misc").getStyle());
        // Every tag in the even cloud gets the same style, 40px with the first colour.
        for (AbstractTag tag : tags("/tagclouds/even").values()) {
            assertEquals("color:#0000ff;font-size:40.0px;", tag.getStyle());
        }
    }

    @Test
    public void customTagsLinkAndRelateDocuments() throws Exception {
        Map<String, AbstractTag> tags = tags("/tagclouds/cloud");
        CustomTag java = (CustomTag) tags.get("Java");
        assertEquals("https://example.org/java", java.getLink());
        assertTrue(java.getExternal());
        // Related documents come back in their stored order.
        assertEquals(List.of("/site/news/article", "/site/events/event"), paths(java.getRelatedBeans()));
        // A tag with related documents can still have no single one.
        assertNull(java.getOneBean());
        CustomTag news = (CustomTag) tags.get("News");
        assertFalse(news.getExternal());
        assertEquals("/site/news/article", news.getOneBean().getPath());
        CustomTag misc = (CustomTag) tags.get("Misc");
        // A tag with neither a link nor related documents gives null for both, not empty values.
        assertNull(misc.getLink());
        assertNull(misc.getRelatedBeans());
    }

    @Test
    public void ecmTagsCountTheReferencedNode() throws Exception {
        Map<String, AbstractTag> tags = tags("/tagclouds/cloud");
        ECMTag articles = (ECMTag) tags.get("Articles");
        // The value is the count computed for the referenced node, stored as a string.
        assertEquals("4", articles.getValue());
        assertEquals("/site/news", articles.getReference());
        assertTrue(articles.isUpdate());
        // The difference keeps its sign as text.
        assertEquals("-2", articles.getDifference());
        assertEquals("5", tags.get("Events").getValue());
        // The tag labelled Gone must not reach the cloud.
        assertFalse(tags.containsKey("Gone"));
        ECMTag fixed = (ECMTag) tags.get("Static");
        // With update off, the stored value is used as it is.
        assertEquals("2", fixed.getValue());
        assertFalse(fixed.isUpdate());
    }
}
