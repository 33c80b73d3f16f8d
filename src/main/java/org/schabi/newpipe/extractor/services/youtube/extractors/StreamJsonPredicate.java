/*
 * Stateless raw Predicate that casts each element to JsonObject and delegates the test to
 * YoutubeStreamExtractor.filterJson.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StreamJsonPredicate implements Predicate {
    @Override
    public final boolean test(final Object json) {
        return YoutubeStreamExtractor.filterJson((JsonObject)json);
    }
}
