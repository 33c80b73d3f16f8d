/*
 * Raw Predicate that tests each JsonObject by calling YoutubeChannelTabExtractor.filterJsonByValue
 * with the string fixed at construction.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class ChannelTabStringPredicate implements Predicate {
    public final String value;

    public ChannelTabStringPredicate(final String value) {
        this.value = value;
    }

    @Override
    public final boolean test(final Object json) {
        // This throws ClassCastException if an element is not a JsonObject.
        return YoutubeChannelTabExtractor.filterJsonByValue(this.value, (JsonObject)json);
    }
}
