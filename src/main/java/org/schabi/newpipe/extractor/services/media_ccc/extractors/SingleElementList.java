package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import java.util.List;

import org.schabi.newpipe.extractor.Lists;

public final class SingleElementList {
    /**
     * Wraps the given value in a list with this single element.
     */
    public static List toList(final Object value) {
        // The explicit array keeps value as the only element, even if it is an array.
        return Lists.listOf(new Object[]{value});
    }
}
