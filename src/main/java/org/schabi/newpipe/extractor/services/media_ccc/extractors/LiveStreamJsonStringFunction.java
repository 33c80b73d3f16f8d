/*
 * Raw Function that maps each JsonObject through MediaCCCLiveStreamExtractor.mapJson, supplying
 * the string captured at construction as the first argument.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

public final class LiveStreamJsonStringFunction implements Function {
    public final String value;

    public LiveStreamJsonStringFunction(final String value) {
        this.value = value;
    }

    @Override
    public final Object apply(final Object json) {
        // Elements that are not JsonObject make the cast fail with ClassCastException.
        return MediaCCCLiveStreamExtractor.mapJson(this.value, (JsonObject)json);
    }
}
