// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): kinds of stream.
package org.schabi.newpipe.extractor.stream;

public enum StreamType {
    NONE,
    VIDEO_STREAM,
    AUDIO_STREAM,
    LIVE_STREAM
}
