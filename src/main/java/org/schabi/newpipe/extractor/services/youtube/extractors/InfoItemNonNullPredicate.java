/*
 * Stateless raw Predicate that keeps only non-null InfoItemExtractor elements, using
 * Objects.nonNull from j$.util.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.Objects;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.InfoItemExtractor;

public final class InfoItemNonNullPredicate implements Predicate {
    @Override
    public final boolean test(final Object extractor) {
        // Casting null succeeds, so a null element returns false instead of throwing.
        return Objects.nonNull((InfoItemExtractor)extractor);
    }
}
