/*
 * Adapts MediaCCCLiveStreamExtractor.mapEntry to the raw Function interface, pairing one captured
 * JsonObject with each map entry it is applied to.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import com.grack.nanojson.JsonObject;

import java.util.Map;
import java.util.function.Function;

public final class LiveStreamEntryFunction implements Function {
    public final JsonObject json;

    public LiveStreamEntryFunction(final JsonObject json) {
        this.json = json;
    }

    @Override
    public final Object apply(final Object entry) {
        // The unchecked cast throws ClassCastException if an element is not a Map.Entry.
        return MediaCCCLiveStreamExtractor.mapEntry(this.json, (Map.Entry)entry);
    }
}
