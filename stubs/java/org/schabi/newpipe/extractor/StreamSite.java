// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): HTTP access to the
// stream site, whose base address is the setting app.stream.url (the code names no address: default "").
package org.schabi.newpipe.extractor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class StreamSite {
    private static volatile String userAgent = "";

    private StreamSite() {
    }

    public static String baseUrl() {
        return System.getProperty("app.stream.url", "");
    }

    /** User agent sent with every request; empty means the platform default. */
    public static void setUserAgent(String ua) {
        userAgent = ua == null ? "" : ua;
    }

    /** GET baseUrl + path with the given name/value query pairs; the answer must be a JSON object. */
    public static JsonObject get(String path, String... params) throws IOException {
        StringBuilder url = new StringBuilder(baseUrl()).append(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (!userAgent.isEmpty()) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        } finally {
            conn.disconnect();
        }
    }

    /** The stream items of a search or channel answer. */
    public static List<InfoItem> items(JsonArray array) {
        List<InfoItem> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            items.add(new StreamInfoItem(string(o, "url"), string(o, "name"), string(o, "thumbnailUrl"),
                    StreamType.valueOf(string(o, "streamType")), string(o, "uploaderName"),
                    o.has("duration") ? o.get("duration").getAsLong() : -1));
        }
        return items;
    }

    public static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
