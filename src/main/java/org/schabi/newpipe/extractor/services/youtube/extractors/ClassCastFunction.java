package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

public final class ClassCastFunction implements Function {
    public final Class type;

    public ClassCastFunction(final Class type) {
        this.type = type;
    }

    /**
     * Casts the object with the stored class and returns it as a String.
     */
    @Override
    public final Object apply(final Object object) {
        // Throws ClassCastException unless object is both a type instance and a String; null
        // passes.
        return (String) type.cast(object);
    }
}
