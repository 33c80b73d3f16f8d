/*
 * Raw Predicate that passes the stored key and each tested JsonObject to
 * MediaCCCLiveStreamExtractor.filterJsonByKey and returns its verdict.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class LiveStreamJsonKeyPredicate implements Predicate {
    public final String key;

    public LiveStreamJsonKeyPredicate(final String key) {
        this.key = key;
    }

    @Override
    public final boolean test(final Object json) {
        // An element that is not a JsonObject makes the cast throw ClassCastException.
        return MediaCCCLiveStreamExtractor.filterJsonByKey(this.key, (JsonObject)json);
    }
}
