/*
 * Stateless predicate over JSON objects that defers to
 * YoutubeTrendingExtractor.filterTrendingItem. The combinators are built by Predicate$_CC helpers.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class TrendingItemFilter implements Predicate {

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
        // Only JsonObject or null inputs pass this cast; others throw ClassCastException.
        JsonObject json = (JsonObject) input;
        return YoutubeTrendingExtractor.filterTrendingItem(json);
    }
}
