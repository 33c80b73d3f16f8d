/*
 * Stateless raw Predicate that casts each element to MediaCCCRecentKioskExtractor and returns the
 * result of MediaCCCRecentKiosk.filterExtractor for it.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import java.util.function.Predicate;

public final class RecentKioskExtractorPredicate implements Predicate {
    @Override
    public final boolean test(final Object extractor) {
        return MediaCCCRecentKiosk.filterExtractor((MediaCCCRecentKioskExtractor)extractor);
    }
}
