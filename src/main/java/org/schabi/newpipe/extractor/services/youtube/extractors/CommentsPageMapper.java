/*
 * Function that turns each JSON object into whatever YoutubeCommentsExtractor.mapCommentItem
 * builds, supplying the extractor and URL captured at construction. Both fields are final, so one
 * mapper serves a single extractor and URL for its whole life.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class CommentsPageMapper implements Function {
    public final YoutubeCommentsExtractor extractor;
    public final String url;

    public CommentsPageMapper(YoutubeCommentsExtractor extractor, String url) {
        this.extractor = extractor;
        this.url = url;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object input) {
        // The input is cast to JsonObject, so other types throw ClassCastException, and the result
        // is returned as Object without further checks.
        return YoutubeCommentsExtractor.mapCommentItem(this.extractor, this.url, (JsonObject) input);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
