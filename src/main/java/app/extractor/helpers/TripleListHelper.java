/*
 * Puts three arguments, in order, into one array and returns the List that u8778u993au9583u558d.肌緭
 * builds from them.
 */
package app.extractor.helpers;

import java.util.List;

import org.schabi.newpipe.extractor.u8778u993au9583u558d;

public final class TripleListHelper {
    public static List toList(Object first, Object second, Object third) {
        return u8778u993au9583u558d.肌緭(new Object[]{first, second, third});
    }
}
