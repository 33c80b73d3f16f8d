/*
 * Does the same as SingleArgListFactory: the single element goes into a one-element array that is
 * handed to Lists.of.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

import org.schabi.newpipe.extractor.Lists;

public final class SingleArgListFactoryAlt {
    public static List toList(Object element) {
        return Lists.of(new Object[]{element});
    }
}
