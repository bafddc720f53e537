// Stand-in for the app's PHP backend: one request as its PHP scripts would see it.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: its query parameters and JSON body; s(key) reads the body first, then the query. */
class Req {
    final Map<String, String> query = new HashMap<>();
    final JsonObject body;
    final String b2;

    Req(String rawQuery, String body, String b2) {
        this.b2 = b2;
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        JsonObject parsed;
        try {
            parsed = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            parsed = new JsonObject();
        }
        this.body = parsed;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    String s(String key) {
        if (body.has(key) && body.get(key).isJsonPrimitive()) return body.get(key).getAsString();
        return query.getOrDefault(key, "");
    }

    /** A page name from the data file as a B2 URL; absolute URLs stay as they are. */
    String url(String page) { return page.startsWith("http") ? page : b2 + page; }
}
