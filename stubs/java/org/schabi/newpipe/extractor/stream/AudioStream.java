// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): a direct audio file of a stream.
package org.schabi.newpipe.extractor.stream;

public class AudioStream {
    private final String url;
    private final String format;
    private final int averageBitrate;

    public AudioStream(String url, String format, int averageBitrate) {
        this.url = url;
        this.format = format;
        this.averageBitrate = averageBitrate;
    }

    public String getUrl() {
        return url;
    }

    /** File suffix of the audio, e.g. "wav". */
    public String getFormat() {
        return format;
    }

    /** Bits per second, -1 when unknown. */
    public int getAverageBitrate() {
        return averageBitrate;
    }
}
