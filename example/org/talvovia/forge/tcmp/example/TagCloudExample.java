/*
 * Runs TagCloudComponent outside a live site: the constructor starts a Jackrabbit
 * TransientRepository in a new temporary folder, registers the node types from two CND resources,
 * imports a system-view XML file and turns the last top-level node into the site content base
 * bean. render can then be called any number of times; each call builds a new request and context
 * over the shared session and lets a new component fill in its "tagcloud" attribute and the
 * response. print writes that result out, and close logs out, stops the repository and deletes the
 * folder, so it must come last. main joins these steps for one command-line run.
 */
package org.talvovia.forge.tcmp.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.jcr.ImportUUIDBehavior;
import javax.jcr.NodeIterator;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.commons.io.FileUtils;
import org.apache.jackrabbit.commons.cnd.CndImporter;
import org.apache.jackrabbit.core.TransientRepository;
import org.hippoecm.hst.content.beans.standard.HippoBean;
import org.hippoecm.hst.content.beans.standard.HippoDocument;
import org.hippoecm.hst.content.beans.standard.HippoFacetSelect;
import org.hippoecm.hst.content.beans.standard.HippoFolder;
import org.hippoecm.hst.content.beans.standard.ObjectConverter;
import org.hippoecm.hst.core.component.HstComponentException;
import org.hippoecm.hst.core.component.HstRequest;
import org.hippoecm.hst.core.component.HstResponse;
import org.hippoecm.hst.core.request.HstRequestContext;
import org.talvovia.forge.tcmp.beans.CustomTagBean;
import org.talvovia.forge.tcmp.beans.ECMTagBean;
import org.talvovia.forge.tcmp.beans.RelatedDocs;
import org.talvovia.forge.tcmp.beans.TagCloudBean;
import org.talvovia.forge.tcmp.hst.TagCloudComponent;
import org.talvovia.forge.tcmp.model.AbstractTag;
import org.talvovia.forge.tcmp.model.CustomTag;
import org.talvovia.forge.tcmp.model.ECMTag;
import org.talvovia.forge.tcmp.model.TagCloud;

/**
 * The start: plays the host for TagCloudComponent on a Jackrabbit repository holding a content file.
 * Usage: CONTENT DOCUMENT [LOCATION], DOCUMENT relative to the site content base or - for none.
 */
public class TagCloudExample implements AutoCloseable {

    /**
     * Holds the repository's files; close deletes it, so nothing survives between runs.
     */
    private final File folder;
    private final TransientRepository repository;
    private final Session session;
    private final HippoBean siteContentBase;

    /**
     * Starts a repository in a new folder and imports the system-view file, whose top node is the
     * site content base
     */
    public TagCloudExample(String contentFile) throws Exception {
        folder = Files.createTempDirectory("tcmp").toFile();
        repository = new TransientRepository(folder);
        // TransientRepository starts the repository on this first login; the session stays open
        // until close and is shared by every render call.
        session = repository.login(new SimpleCredentials("admin", "admin".toCharArray()));
        // The node types must be registered before the import, because importXML rejects nodes
        // whose primary type the repository does not know.
        for (String cnd : new String[] {"/hippo.cnd", "/tcmp.cnd"}) {
            try (InputStream in = TagCloudExample.class.getResourceAsStream(cnd)) {
                // Each CND file must be on the classpath, or the stream is null and the reader
                // cannot be built.
                CndImporter.registerNodeTypes(new InputStreamReader(in, StandardCharsets.UTF_8), session);
            }
        }
        try (InputStream in = new FileInputStream(contentFile)) {
            // IMPORT_UUID_COLLISION_THROW makes the import fail if an identifier in the file
            // already exists; the repository is new, so only repeats inside the file can collide.
            session.importXML("/", in, ImportUUIDBehavior.IMPORT_UUID_COLLISION_THROW);
        }
        // importXML on a session only stages the nodes, and save writes them to the workspace.
        session.save();
        // Only nodes whose primary type matches one of these seven classes become beans; any other
        // node gives null, so the top imported node must map here or siteContentBase is null.
        ObjectConverter objectConverter = new ObjectConverter(TagCloudBean.class, CustomTagBean.class,
                ECMTagBean.class, RelatedDocs.class, HippoDocument.class, HippoFolder.class, HippoFacetSelect.class);
        // the imported node comes after the repository's own
        NodeIterator top = session.getRootNode().getNodes();
        // nextNode throws if the root has no children; the loop keeps the last child, e.g. with
        // jcr:system first and the imported node second, base ends as the imported node.
        javax.jcr.Node base = top.nextNode();
        while (top.hasNext()) {
            base = top.nextNode();
        }
        siteContentBase = (HippoBean) objectConverter.getObject(base);
    }

    /**
     * Runs a new TagCloudComponent for the document ("-" for none) and location (null for none)
     *
     * @return the request, holding the "tagcloud" attribute when the component set one
     */
    public HstRequest render(String document, String location, HstResponse response) throws HstComponentException {
        // A path that does not exist also gives a null content bean, which looks the same to the
        // component as "-".
        HippoBean contentBean = "-".equals(document) ? null : siteContentBase.getBean(document);
        // A new request per call keeps attributes from one render out of the next.
        HstRequest request = new HstRequest(new HstRequestContext(session, siteContentBase, contentBean));
        TagCloudComponent component = new TagCloudComponent();
        // A null location is stored as null, so the component reads no location.
        component.setComponentParameter("tagCloudLocation", location);
        component.doBeforeRender(request, response);
        return request;
    }

    /**
     * Prints the content type, if set, and the cloud with one line per tag
     */
    public static void print(HstRequest request, HstResponse response, PrintStream out) {
        // The content type stays null unless the component set one on this response.
        if (response.getContentType() != null) {
            out.println("content type: " + response.getContentType());
        }
        // The cast expects the component to store a TagCloud; a missing attribute gives null.
        TagCloud tagCloud = (TagCloud) request.getAttribute("tagcloud");
        if (tagCloud == null) {
            out.println("no tag cloud");
            return;
        }
        out.println("tag cloud: " + tagCloud.getTitle());
        for (AbstractTag tag : tagCloud.getTags()) {
            String line = tag.getType() + " " + tag.getLabel() + " value=" + tag.getValue() + " style=" + tag.getStyle();
            if (tag instanceof CustomTag) {
                CustomTag custom = (CustomTag) tag;
                // Lists and single beans print as paths, or "none" when null.
                line += " link=" + custom.getLink() + " external=" + custom.getExternal()
                        + " related=" + paths(custom.getRelatedBeans()) + " onebean=" + paths(custom.getOneBean());
            } else if (tag instanceof ECMTag) {
                ECMTag ecm = (ECMTag) tag;
                line += " reference=" + ecm.getReference() + " update=" + ecm.isUpdate()
                        + " difference=" + ecm.getDifference();
            }
            out.println(line);
        }
    }

    /**
     * Gives "none" for a null list, otherwise the paths in the list's order, e.g.
     * "[/site/news/article, /site/events/event]".
     */
    private static String paths(List<? extends HippoBean> beans) {
        if (beans == null) {
            return "none";
        }
        List<String> paths = new ArrayList<>();
        for (HippoBean bean : beans) {
            paths.add(bean.getPath());
        }
        return paths.toString();
    }

    private static String paths(HippoBean bean) {
        return bean == null ? "none" : bean.getPath();
    }

    @Override
    public void close() {
        // Logout comes first so the repository has no open session when it shuts down;
        // deleteQuietly ignores a folder it cannot remove.
        session.logout();
        repository.shutdown();
        FileUtils.deleteQuietly(folder);
    }

    /**
     * Expects the content file and the document path as the first two arguments, or indexing
     * fails; a third argument, when present, is the location.
     */
    public static void main(String[] args) throws Exception {
        try (TagCloudExample host = new TagCloudExample(args[0])) {
            HstResponse response = new HstResponse();
            HstRequest request = host.render(args[1], args.length > 2 ? args[2] : null, response);
            print(request, response, System.out);
        }
    }
}
