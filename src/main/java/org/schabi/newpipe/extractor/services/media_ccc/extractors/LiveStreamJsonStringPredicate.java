/*
 * Raw Predicate that forwards each JsonObject, together with the string fixed at construction, to
 * MediaCCCLiveStreamExtractor.filterJsonByValue.
 */
package org.schabi.newpipe.extractor.services.media_ccc.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class LiveStreamJsonStringPredicate implements Predicate {
    /**
     * The same value is used for every test call, and because it is final one instance can be
     * reused across elements.
     */
    public final String value;

    public LiveStreamJsonStringPredicate(final String value) {
        this.value = value;
    }

    @Override
    public final boolean test(final Object json) {
        return MediaCCCLiveStreamExtractor.filterJsonByValue(this.value, (JsonObject)json);
    }
}
