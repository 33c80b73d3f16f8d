/*
 * Builds search and channel requests on the extractor. Nothing runs until a caller subscribes, and
 * every subscription runs the call again.
 */
package com.test.example;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import org.schabi.newpipe.extractor.channel.ChannelInfo;
import org.schabi.newpipe.extractor.search.SearchInfo;

/** Wraps the extractor's blocking calls in Singles; the callers choose the threads. */
public final class ExtractorHelper {
    private ExtractorHelper() {
    }

    public static Single<SearchInfo> searchFor(final int serviceId, final String query,
                                               final List<String> contentFilters, final String sortFilter) {
        return Single.fromCallable(new Callable<SearchInfo>() {
            @Override
            public SearchInfo call() throws Exception {
                // The filters and sort value are passed to the extractor unchanged, so their
                // values must be ones that service accepts.
                return SearchInfo.getInfo(serviceId, query, contentFilters, sortFilter);
            }
        });
    }

    // Nothing is cached, so every load is a forced load.
    public static Single<ChannelInfo> getChannelInfo(final int serviceId, final String url, boolean forceLoad) {
        return Single.fromCallable(new Callable<ChannelInfo>() {
            @Override
            public ChannelInfo call() throws Exception {
                return ChannelInfo.getInfo(serviceId, url);
            }
        });
    }
}
