/*
 * Stateless raw Predicate that casts each element to JsonObject, passes it to
 * YoutubeChannelTabExtractor.filterTabJson and returns the result.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class ChannelTabJsonFilter implements Predicate {
    @Override
    public final boolean test(final Object json) {
        return YoutubeChannelTabExtractor.filterTabJson((JsonObject)json);
    }
}
