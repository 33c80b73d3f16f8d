/*
 * Stateless predicate over strings that returns YoutubeSuggestionExtractor.filterSuggestion for
 * each one. The combinators forward to Predicate$_CC.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SuggestionTextFilter implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object input) {
        // The input must be a String or null, or this cast throws ClassCastException.
        String str = (String) input;
        return YoutubeSuggestionExtractor.filterSuggestion(str);
    }
}
