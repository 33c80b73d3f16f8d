/*
 * Adapts SoundcloudStreamExtractor.肌緭 into a java.util.function.Predicate over JSON objects, so it
 * can be passed to filtering code.
 */
package app.extractor.helpers;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.services.soundcloud.extractors.SoundcloudStreamExtractor;

public final class SoundcloudStreamFilter implements Predicate {
    /**
     * and, negate and or are built by the Predicate$_CC default helpers, which combine this
     * instance's test with the other predicate.
     */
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
    public final boolean test(Object streamItem) {
        // An element that is not a JsonObject fails the cast with ClassCastException; otherwise
        // the static check's answer is returned as is.
        return SoundcloudStreamExtractor.肌緭((JsonObject) streamItem);
    }
}
