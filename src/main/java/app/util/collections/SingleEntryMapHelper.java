/*
 * Builds a one-entry Map by wrapping the key and value in a SimpleEntry and passing that single
 * entry to EntryMapFactory.ofEntries.
 */
package app.util.collections;

import java.util.AbstractMap;
import java.util.Map;

import app.util.map.EntryMapFactory;

public final class SingleEntryMapHelper {
    public static Map toMap(Object key, Object value) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key, value)});
    }
}
