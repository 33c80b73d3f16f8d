/*
 * Does the same as TripleArgsListFactory: the three arguments go, in order, into an array that is
 * passed to Lists.of.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

import org.schabi.newpipe.extractor.Lists;

public final class TripleArgsListFactoryAlt {
    public static List toList(Object first, Object second, Object third) {
        return Lists.of(new Object[]{first, second, third});
    }
}
