/*
 * Raw Function that hands each JsonObject to YoutubeChannelTabExtractor.collectItems, together
 * with an extractor, a collector and a list captured at construction. The same three references
 * are passed on every call, so whatever state they hold is shared by all the elements the function
 * is applied to.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.List;
import java.util.function.Function;

import org.schabi.newpipe.extractor.MultiInfoItemsCollector;

public final class ChannelTabItemsFunction implements Function {
    public final YoutubeChannelTabExtractor tabExtractor;
    public final MultiInfoItemsCollector collector;
    /**
     * The constructor stores the reference the caller passed, so the caller and this function see
     * the same list.
     */
    public final List items;

    public ChannelTabItemsFunction(final YoutubeChannelTabExtractor tabExtractor,
                                   final MultiInfoItemsCollector collector, final List items) {
        this.tabExtractor = tabExtractor;
        this.collector = collector;
        this.items = items;
    }

    @Override
    public final Object apply(final Object json) {
        return YoutubeChannelTabExtractor.collectItems(this.tabExtractor, this.collector,
                this.items, (JsonObject)json);
    }
}
