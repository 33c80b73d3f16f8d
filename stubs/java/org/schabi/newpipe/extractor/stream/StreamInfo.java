// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): a stream's page,
// resolved to its direct audio files.
package org.schabi.newpipe.extractor.stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.schabi.newpipe.extractor.StreamSite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamInfo {
    private final List<AudioStream> audioStreams = new ArrayList<>();

    public static StreamInfo getInfo(int serviceId, String url) throws IOException {
        JsonObject answer = StreamSite.get("/stream/info", "service", String.valueOf(serviceId), "url", url);
        StreamInfo info = new StreamInfo();
        if (answer.has("audioStreams")) {
            for (JsonElement e : answer.getAsJsonArray("audioStreams")) {
                JsonObject o = e.getAsJsonObject();
                info.audioStreams.add(new AudioStream(StreamSite.string(o, "url"), StreamSite.string(o, "format"),
                        o.has("bitrate") ? o.get("bitrate").getAsInt() : -1));
            }
        }
        return info;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }
}
