package stubserver;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for the material server's info of one magazine style (resourceInfoUrl, "&ID=" the
 * style's id): HOST/styles/ID.json is the style, sent as {"status": 1, "data": style + "rid"};
 * an id with no file gets {"status": 0}.
 */
final class StyleListing implements MaterialServer.Listing {

    @Override
    public JSONObject build(File hostFolder, String host) throws Exception {
        return build(hostFolder, host, "");
    }

    @Override
    public JSONObject build(File hostFolder, String host, String query) throws Exception {
        for (String parameter : (query == null ? "" : query).split("&")) {
            File style = new File(hostFolder, "styles/" + parameter.substring(parameter.indexOf('=') + 1) + ".json");
            if (parameter.startsWith("ID=") && style.isFile()) {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(style.toPath()), StandardCharsets.UTF_8));
                return new JSONObject().put("status", 1).put("data", data.put("rid", Integer.parseInt(parameter.substring(3))));
            }
        }
        return new JSONObject().put("status", 0);
    }
}
