/*
 * Raw Function that converts each ItagInfo by calling YoutubeStreamExtractor.mapItagInfo with the
 * extractor instance captured at construction.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

public final class StreamItagFunction implements Function {
    /**
     * The same instance is handed to every mapItagInfo call this function makes.
     */
    public final YoutubeStreamExtractor streamExtractor;

    public StreamItagFunction(final YoutubeStreamExtractor streamExtractor) {
        this.streamExtractor = streamExtractor;
    }

    @Override
    public final Object apply(final Object itagInfo) {
        return YoutubeStreamExtractor.mapItagInfo(this.streamExtractor, (ItagInfo)itagInfo);
    }
}
