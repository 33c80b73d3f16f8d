/*
 * Puts six arguments, in the given order, into one array and returns the List that
 * u8778u993au9583u558d.肌緭 builds from them.
 */
package app.util.listing;

import java.util.List;

import org.schabi.newpipe.extractor.u8778u993au9583u558d;

public final class SixArgListHelper {
    public static List toList(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return u8778u993au9583u558d.肌緭(new Object[]{first, second, third, fourth, fifth, sixth});
    }
}
