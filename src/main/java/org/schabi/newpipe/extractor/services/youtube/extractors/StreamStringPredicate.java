/*
 * Stateless raw Predicate that casts each element to String and returns the result of
 * YoutubeStreamExtractor.filterString.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate;

public final class StreamStringPredicate implements Predicate {
    @Override
    public final boolean test(final Object value) {
        return YoutubeStreamExtractor.filterString((String)value);
    }
}
