/*
 * Builds a Map from four key-value pairs. Each pair is wrapped in a SimpleEntry, in argument
 * order, and the four entries are passed to EntryMapFactory.ofEntries.
 */
package app.util.map;

import java.util.AbstractMap;
import java.util.Map;

public final class MapFactory {
    public static Map of(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3, Object key4, Object value4) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key1, value1), new AbstractMap.SimpleEntry<>(key2, value2), new AbstractMap.SimpleEntry<>(key3, value3), new AbstractMap.SimpleEntry<>(key4, value4)});
    }
}
