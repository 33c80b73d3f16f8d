/*
 * Stateless raw Predicate that casts each element to JsonObject and returns the answer of
 * YoutubeCommentsExtractor.filterJson for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class CommentsJsonPredicate implements Predicate {
    @Override
    public final boolean test(final Object json) {
        return YoutubeCommentsExtractor.filterJson((JsonObject)json);
    }
}
