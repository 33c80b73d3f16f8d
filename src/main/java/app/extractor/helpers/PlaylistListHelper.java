/*
 * Puts one item in a one-element array and returns the List that u8778u993au9583u558d.肌緭 builds
 * from it.
 */
package app.extractor.helpers;

import java.util.List;

import org.schabi.newpipe.extractor.u8778u993au9583u558d;

public final class PlaylistListHelper {
    public static List toList(Object item) {
        return u8778u993au9583u558d.肌緭(new Object[]{item});
    }
}
