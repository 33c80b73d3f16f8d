/*
 * Raw Function that maps each ImageSuffix through YoutubeMixPlaylistExtractor.mapImageSuffix,
 * passing the thumbnail key stored at construction as the first argument on every call.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

import org.schabi.newpipe.extractor.utils.ImageSuffix;

public final class MixPlaylistThumbnailFunction implements Function {
    public final String thumbnailKey;

    public MixPlaylistThumbnailFunction(final String thumbnailKey) {
        this.thumbnailKey = thumbnailKey;
    }

    @Override
    public final Object apply(final Object imageSuffix) {
        // An element that is not an ImageSuffix throws ClassCastException here.
        return YoutubeMixPlaylistExtractor.mapImageSuffix(this.thumbnailKey, (ImageSuffix)imageSuffix);
    }
}
