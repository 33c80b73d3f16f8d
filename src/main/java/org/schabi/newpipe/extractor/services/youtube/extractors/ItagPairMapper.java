/*
 * Function that maps each Pair input through YoutubeStreamExtractor.mapItagPair, adding four
 * values fixed at construction: the extractor, the content id, the source URL and the itag type.
 * Because these fields are final, every pair mapped by one instance shares the same context. The
 * andThen and compose combinators are built by Function$_CC helpers.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.youtube.ItagItem;
import org.schabi.newpipe.extractor.utils.Pair;

public final class ItagPairMapper implements Function {
    public final YoutubeStreamExtractor extractor;
    public final String contentId;
    public final String sourceUrl;
    public final ItagItem.ItagType itagType;

    public ItagPairMapper(YoutubeStreamExtractor extractor, String contentId, String sourceUrl, ItagItem.ItagType itagType) {
        this.extractor = extractor;
        this.contentId = contentId;
        this.sourceUrl = sourceUrl;
        this.itagType = itagType;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object input) {
        // Arguments reach mapItagPair in constructor order, with the Pair last; an input that is
        // not a Pair throws ClassCastException.
        return YoutubeStreamExtractor.mapItagPair(this.extractor, this.contentId, this.sourceUrl, this.itagType, (Pair) input);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
