/*
 * Function that casts its input through the Class given at construction and then to JsonArray,
 * returning the same object typed as an array.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;

import java.util.function.Function;

public final class JsonArrayCaster implements Function {
    public final Class type;

    public JsonArrayCaster(Class type) {
        this.type = type;
    }

    @Override
    public Function andThen(Function function) {
        // This uses the java.util.function.Function default directly, unlike the other mappers
        // here, which go through Function$_CC helpers.
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object input) {
        // Class.cast throws ClassCastException when the input is not an instance of type, and the
        // JsonArray cast throws if the object is not an array; null passes both casts.
        return (JsonArray) this.type.cast(input);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
