/*
 * Raw Function that maps each JsonObject through YoutubeStreamExtractor.mapJson, with the string
 * captured at construction as the first argument.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

public final class StreamJsonStringFunction implements Function {
    public final String value;

    public StreamJsonStringFunction(final String value) {
        this.value = value;
    }

    @Override
    public final Object apply(final Object json) {
        // Elements that are not JsonObject throw ClassCastException.
        return YoutubeStreamExtractor.mapJson(this.value, (JsonObject)json);
    }
}
