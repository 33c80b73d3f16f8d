/*
 * Predicate that checks JSON objects against a video id fixed at construction by passing both to
 * YoutubeStreamExtractor.filterByVideoId. The id is final, so each id needs its own filter
 * instance.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class StreamIdFilter implements Predicate {

    public final String videoId;

    public StreamIdFilter(String videoId) {
        this.videoId = videoId;
    }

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
        JsonObject playerOverlay = (JsonObject) input;
        // videoId is passed first and the cast object second; a non-JsonObject input throws
        // ClassCastException at the cast above.
        return YoutubeStreamExtractor.filterByVideoId(videoId, playerOverlay);
    }
}
