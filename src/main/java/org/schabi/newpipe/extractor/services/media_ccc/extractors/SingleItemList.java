package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import java.util.List;

import org.schabi.newpipe.extractor.Lists;

public final class SingleItemList {
    /**
     * Wraps the given value in a list with this single element.
     */
    public static List toList(final Object value) {
        // The explicit array makes value the sole element, even when it is an array.
        return Lists.listOf(new Object[]{value});
    }
}
