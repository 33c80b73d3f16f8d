/*
 * Stateless raw Predicate that returns true for a non-null ItagInfo and false for null.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.Objects;

import java.util.function.Predicate;

public final class ItagInfoNonNullPredicate implements Predicate {
    @Override
    public final boolean test(final Object itagInfo) {
        // A non-null element of another type throws ClassCastException.
        return Objects.nonNull((ItagInfo)itagInfo);
    }
}
