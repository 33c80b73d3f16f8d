/*
 * Holds one process-wide tap count in a public static mutable field.
 */
package misc;

// Taps counted on the Downloads tab; the search screen reads the same count.
public class ClickCounter {
    public static int counter;
}
