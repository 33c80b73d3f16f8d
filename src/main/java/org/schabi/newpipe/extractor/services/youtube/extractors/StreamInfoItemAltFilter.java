/*
 * Stateless predicate that hands each JSON object to
 * YoutubeStreamInfoItemExtractor.filterAltStreamInfoItem, not the filterStreamInfoItem that
 * StreamInfoItemFilter uses. Composition is handled by Predicate$_CC.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class StreamInfoItemAltFilter implements Predicate {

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
        // The input must be a JsonObject or null; any other type throws ClassCastException.
        JsonObject pji = (JsonObject) input;
        return YoutubeStreamInfoItemExtractor.filterAltStreamInfoItem(pji);
    }
}
