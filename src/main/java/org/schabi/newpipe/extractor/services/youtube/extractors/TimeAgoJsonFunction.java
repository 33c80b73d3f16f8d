/*
 * Raw Function that maps each JsonObject through YoutubeMixPlaylistExtractor.mapJson, always
 * supplying the TimeAgoParser given at construction.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;

public final class TimeAgoJsonFunction implements Function {
    /**
     * One parser is shared by every apply call on this instance.
     */
    public final TimeAgoParser timeAgoParser;

    public TimeAgoJsonFunction(final TimeAgoParser timeAgoParser) {
        this.timeAgoParser = timeAgoParser;
    }

    @Override
    public final Object apply(final Object json) {
        return YoutubeMixPlaylistExtractor.mapJson(this.timeAgoParser, (JsonObject)json);
    }
}
