/*
 * Raw BinaryOperator, usable as a stream reduction step, that combines two j$.util.Optional values
 * through YoutubeChannelTabExtractor.mergeOptionals.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import j$.util.Optional;

import java.util.function.BinaryOperator;

public final class OptionalMergeOperator implements BinaryOperator {
    @Override
    public final Object apply(final Object first, final Object second) {
        return YoutubeChannelTabExtractor.mergeOptionals((Optional)first, (Optional)second);
    }
}
