/*
 * Stateless raw Predicate that casts each element to MediaCCCLiveStreamMapperDTO and delegates the
 * test to MediaCCCLiveStreamExtractor.filterMapper.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import java.util.function.Predicate;

public final class LiveStreamMapperDtoPredicate implements Predicate {
    @Override
    public final boolean test(final Object mapper) {
        return MediaCCCLiveStreamExtractor.filterMapper((MediaCCCLiveStreamExtractor.MediaCCCLiveStreamMapperDTO)mapper);
    }
}
