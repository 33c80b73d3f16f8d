/*
 * Packs first and second, in that order, into a two-element array and returns Lists.of applied to
 * it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

import org.schabi.newpipe.extractor.Lists;

public final class PairListFactory {
    public static List toList(Object first, Object second) {
        return Lists.of(new Object[]{first, second});
    }
}
