/*
 * Function that converts each JSON object through YoutubeStreamExtractor.mapStreamItem, passing
 * the extractor, itag type, content id and source URL stored at construction. The same four values
 * apply to every element mapped by one instance. The andThen and compose combinators are produced
 * by Function$_CC helpers.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.youtube.ItagItem;

public final class StreamItemMapper implements Function {
    public final YoutubeStreamExtractor extractor;
    public final ItagItem.ItagType itagType;
    public final String contentId;
    public final String sourceUrl;

    public StreamItemMapper(YoutubeStreamExtractor extractor, ItagItem.ItagType itagType, String contentId, String sourceUrl) {
        this.extractor = extractor;
        this.itagType = itagType;
        this.contentId = contentId;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object input) {
        // Unlike in ItagPairMapper, itagType comes before contentId and sourceUrl here, following
        // this constructor's order; the input must be a JsonObject or null.
        return YoutubeStreamExtractor.mapStreamItem(this.extractor, this.itagType, this.contentId, this.sourceUrl, (JsonObject) input);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
