/*
 * Stateless raw Predicate that casts each element to Map.Entry and returns the verdict of
 * MediaCCCLiveStreamExtractor.filterEntry.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import java.util.Map;
import java.util.function.Predicate;

public final class MapEntryPredicate implements Predicate {
    @Override
    public final boolean test(final Object entry) {
        return MediaCCCLiveStreamExtractor.filterEntry((Map.Entry)entry);
    }
}
