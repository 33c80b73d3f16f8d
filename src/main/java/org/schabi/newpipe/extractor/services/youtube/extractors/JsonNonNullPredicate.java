/*
 * Stateless raw Predicate that passes only non-null JsonObject elements; a null element yields
 * false because casting null never throws.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.Objects;

import java.util.function.Predicate;

public final class JsonNonNullPredicate implements Predicate {
    @Override
    public final boolean test(final Object json) {
        return Objects.nonNull((JsonObject)json);
    }
}
