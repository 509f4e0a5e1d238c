package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the material servers the app names (listing and material hosts), which cannot be
 * reached here. It serves on 127.0.0.1, and the JVM's http proxy setting points the app's own URLs
 * at it. A request is answered by host and path: a listing registered for the path is built from
 * the files under stubs/server, otherwise the file stubs/server/HOST/PATH is sent, else 404.
 *
 * The material library listing (ConnectivityUtil.getOnlineLibraryUrl) is built from the folders
 * HOST/library/GROUP/TYPE-SECTION/ID-NAME.fzip (the material's zip) with ID-NAME.png (its icon);
 * "_" in a folder name reads as a space and TYPE is an EOnlineResType name.
 */
public final class MaterialServer {
    private static final String LIBRARY_HOST = "cdn.global.photoapi.example";

    private static final Map<String, Listing> LISTINGS = new HashMap<String, Listing>();

    private static HttpServer server;

    /** Builds a listing from the files of the host's folder. */
    public interface Listing {
        JSONObject build(File hostFolder, String host) throws Exception;

        /** The listing for a request with this query; most listings ignore it. */
        default JSONObject build(File hostFolder, String host, String query) throws Exception {
            return build(hostFolder, host);
        }
    }

    static {
        LISTINGS.put("/home/material/getAllMaterialList", new Listing() {
            @Override
            public JSONObject build(File hostFolder, String host) throws Exception {
                return materialLibrary(hostFolder, host);
            }
        });
        TagListings.register();
        LISTINGS.put("/home/material/getMaterialInfo", new StyleListing());
        CaptionListings.register();
    }

    private MaterialServer() {
    }

    /** Adds the listing answered at this path. */
    public static synchronized void addListing(String path, Listing listing) {
        LISTINGS.put(path, listing);
    }

    /** Starts the server once, points the JVM's http proxy at it and returns its port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.start();
        }
        String port = String.valueOf(server.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        return server.getAddress().getPort();
    }

    /** The folder of the server's files: stubs/server, or the system property stubs.server. */
    public static File root() {
        return new File(System.getProperty("stubs.server", "stubs/server"));
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestURI().getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        host = host == null ? "" : host.replaceAll(":.*", "");
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        int status = 200;
        try {
            Listing listing = LISTINGS.get(path);
            File file = new File(new File(root(), host), path);
            if (listing != null) {
                body = listing.build(new File(root(), host), host, exchange.getRequestURI().getRawQuery()).toString().getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else if (file.isFile() && !path.contains("..")) {
                body = Files.readAllBytes(file.toPath());
            }
        } catch (Exception e) {
            status = 500;
        }
        if (body == null) {
            status = status == 200 ? 404 : status;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** {"data": [groups {"title", "sections": [{"title", "type", "icon", "updateTime", "materials"}]}]} */
    static JSONObject materialLibrary(File hostFolder, String host) throws Exception {
        JSONArray groups = new JSONArray();
        for (File groupFolder : sorted(new File(hostFolder, "library"))) {
            JSONArray sections = new JSONArray();
            for (File sectionFolder : sorted(groupFolder)) {
                String[] typeAndTitle = sectionFolder.getName().split("-", 2);
                JSONArray materials = new JSONArray();
                long updateTime = 0;
                for (File zip : sorted(sectionFolder)) {
                    if (!zip.getName().endsWith(".fzip")) {
                        continue;
                    }
                    String baseName = zip.getName().substring(0, zip.getName().length() - ".fzip".length());
                    String[] idAndName = baseName.split("-", 2);
                    String folderUrl = "http://" + host + "/library/" + groupFolder.getName() + "/" + sectionFolder.getName() + "/";
                    materials.put(new JSONObject().put("resId", Integer.parseInt(idAndName[0])).put("name", idAndName[1])
                            .put("icon", folderUrl + baseName + ".png").put("zipUrl", folderUrl + zip.getName())
                            .put("version", "1").put("needSharing", false).put("otherAppStoreId", ""));
                    updateTime = Math.max(updateTime, zip.lastModified());
                }
                if (materials.length() > 0) {
                    sections.put(new JSONObject().put("title", typeAndTitle[1].replace('_', ' ')).put("type", typeAndTitle[0])
                            .put("icon", materials.getJSONObject(0).getString("icon")).put("updateTime", updateTime)
                            .put("materials", materials));
                }
            }
            groups.put(new JSONObject().put("title", groupFolder.getName().replace('_', ' ')).put("sections", sections));
        }
        return new JSONObject().put("status", 1).put("data", groups);
    }

    static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }
}
