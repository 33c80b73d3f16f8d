/*
 * Stateless raw Predicate that casts each element to JsonObject and leaves the decision to
 * YoutubeChannelTabExtractor.filterJson.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class ChannelTabJsonPredicate implements Predicate {
    @Override
    public final boolean test(final Object json) {
        return YoutubeChannelTabExtractor.filterJson((JsonObject)json);
    }
}
