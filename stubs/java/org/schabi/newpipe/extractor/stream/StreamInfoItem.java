// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): a stream in a result list.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
    private final StreamType streamType;
    private final String uploaderName;
    private final long duration;

    public StreamInfoItem(String url, String name, String thumbnailUrl, StreamType streamType,
                          String uploaderName, long duration) {
        super(url, name, thumbnailUrl);
        this.streamType = streamType;
        this.uploaderName = uploaderName;
        this.duration = duration;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    /** Length in seconds, -1 when unknown. */
    public long getDuration() {
        return duration;
    }
}
