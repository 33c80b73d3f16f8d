/*
 * Stateless predicate that accepts or rejects a channel header by handing it to
 * YoutubeChannelExtractor.filterChannelHeader. The and, negate and or combinators are forwarded to
 * static helpers in Predicate$_CC, with this as the first argument.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.services.youtube.YoutubeChannelHelper;

public final class ChannelHeaderFilter implements Predicate {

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
        // Input that is not a YoutubeChannelHelper.ChannelHeader fails here with
        // ClassCastException, while null passes the cast and reaches the extractor unchanged.
        YoutubeChannelHelper.ChannelHeader header = (YoutubeChannelHelper.ChannelHeader) input;
        return YoutubeChannelExtractor.filterChannelHeader(header);
    }
}
