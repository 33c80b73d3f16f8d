/*
 * Function that maps JSON objects through YoutubeStreamExtractor.mapTimeAgo using the
 * TimeAgoParser captured at construction. All values mapped by one instance are read with the same
 * parser.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;

public final class TimeAgoMapper implements Function {
    public final TimeAgoParser parser;

    public TimeAgoMapper(TimeAgoParser parser) {
        this.parser = parser;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object timeAgoText) {
        // The argument is cast to JsonObject, so only JsonObject or null inputs reach mapTimeAgo;
        // a plain String throws ClassCastException.
        return YoutubeStreamExtractor.mapTimeAgo(this.parser, (JsonObject) timeAgoText);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
