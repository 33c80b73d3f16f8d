/*
 * Binds a base image URL so that SoundcloudParsingHelper.肌緭 can be used as a Function over
 * ImageSuffix values, such as a map step over a stream of suffixes.
 */
package app.util.collections;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.schabi.newpipe.extractor.services.soundcloud.SoundcloudParsingHelper;
import org.schabi.newpipe.extractor.utils.ImageSuffix;

public final class SoundcloudImageSuffixFunction implements Function {
    /**
     * Fixed at construction and passed unchanged to every apply call.
     */
    public final String baseUrl;

    public SoundcloudImageSuffixFunction(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * andThen and compose come from the Function$_CC default helpers.
     */
    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object suffix) {
        // An argument that is not an ImageSuffix fails the cast with ClassCastException.
        return SoundcloudParsingHelper.肌緭(this.baseUrl, (ImageSuffix) suffix);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
