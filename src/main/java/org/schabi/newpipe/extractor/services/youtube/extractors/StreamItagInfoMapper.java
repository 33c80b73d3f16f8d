/*
 * Function that maps each ItagInfo through YoutubeStreamExtractor.mapItagInfo, together with the
 * extractor and the includeHidden flag captured at construction. Every item mapped by one instance
 * therefore uses the same flag.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class StreamItagInfoMapper implements Function {
    public final YoutubeStreamExtractor extractor;
    public final boolean includeHidden;

    public StreamItagInfoMapper(YoutubeStreamExtractor extractor, boolean includeHidden) {
        this.extractor = extractor;
        this.includeHidden = includeHidden;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object input) {
        // Input other than an ItagInfo or null throws ClassCastException before mapItagInfo runs.
        return YoutubeStreamExtractor.mapItagInfo(this.extractor, this.includeHidden, (ItagInfo) input);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
