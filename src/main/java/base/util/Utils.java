/*
 * Holds a small I/O helper.
 */
package base.util;

import java.io.Closeable;

public class Utils {

    /**
     * Null is ignored, and any Exception from close is swallowed, but an Error still propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
