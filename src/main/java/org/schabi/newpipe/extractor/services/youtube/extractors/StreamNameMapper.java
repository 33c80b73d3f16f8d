/*
 * Function that hands each JSON object, together with the name captured at construction, to
 * YoutubeStreamExtractor.mapStreamName and returns the result.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class StreamNameMapper implements Function {

    public final String name;

    public StreamNameMapper(String name) {
        this.name = name;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object json) {
        // name is passed first and the cast object second; a non-JsonObject argument throws
        // ClassCastException.
        return YoutubeStreamExtractor.mapStreamName(name, (JsonObject) json);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
