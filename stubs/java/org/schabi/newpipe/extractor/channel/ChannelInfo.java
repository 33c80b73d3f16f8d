// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): a channel page of the stream site.
package org.schabi.newpipe.extractor.channel;

import com.google.gson.JsonObject;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.StreamSite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChannelInfo {
    private final String url;
    private final String name;
    private final List<InfoItem> relatedItems;
    private final List<Throwable> errors = new ArrayList<>();

    private ChannelInfo(String url, String name, List<InfoItem> relatedItems) {
        this.url = url;
        this.name = name;
        this.relatedItems = relatedItems;
    }

    public static ChannelInfo getInfo(int serviceId, String url) throws IOException {
        JsonObject answer = StreamSite.get("/stream/channel", "service", String.valueOf(serviceId), "url", url);
        return new ChannelInfo(StreamSite.string(answer, "url"), StreamSite.string(answer, "name"),
                StreamSite.items(answer.getAsJsonArray("items")));
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }

    public List<Throwable> getErrors() {
        return errors;
    }
}
