/*
 * Stateless raw Predicate that casts each element to JsonObject and returns the result of
 * YoutubeMusicSearchExtractor.filterJson.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class MusicSearchJsonPredicate implements Predicate {
    @Override
    public final boolean test(final Object json) {
        return YoutubeMusicSearchExtractor.filterJson((JsonObject)json);
    }
}
