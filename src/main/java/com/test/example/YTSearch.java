/*
 * Runs a search through ExtractorHelper for a service, a query and one content filter, then tells
 * a listener whether it failed, found nothing, or found playable streams. search stores the
 * listener, disposes the previous request and subscribes. The result comes back on the main thread
 * to handleResult, which checks errors first, then emptiness, and keeps only audio and video
 * stream items. isLoading is cleared when each request ends.
 */
package com.test.example;

import androidx.annotation.NonNull;

import com.facebook.common.StringFog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class YTSearch {

    /**
     * Content-filter names that callers pass as the mode argument of search.
     */
    public static final String ALL = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String VIDEOS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String CHANNELS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String PLAYLISTS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String MUSIC_SONGS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String MUSIC_VIDEOS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String MUSIC_ALBUMS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String MUSIC_PLAYLISTS = StringFog.decrypt(new byte[]{},new byte[]{});
    public static final String MUSIC_ARTISTS = StringFog.decrypt(new byte[]{},new byte[]{});

    private Disposable searchDisposable;

    private final CompositeDisposable searchdisposables = new CompositeDisposable();

    /**
     * Set to false when a search emits either a result or an error.
     */
    public AtomicBoolean isLoading = new AtomicBoolean();
    private onSearchListener mListener;

    public interface onSearchListener {
        void onEmpty();

        void onError();

        void onSuccess(List<StreamInfoItem> result);
    }

    private void handleResult(@NonNull SearchInfo result) {
        List<Throwable> errors = result.getErrors();
        if (!errors.isEmpty()) {
            // Any error list other than exactly one NothingFoundException is reported as onError;
            // with one NothingFoundException the code goes on to the empty check, where an empty
            // item list yields onEmpty.
            if (errors.size() != 1 || !(errors.get(0) instanceof SearchExtractor.NothingFoundException)) {
                if (mListener != null)
                    mListener.onError();
                return;
            }
        }

        List<InfoItem> items = result.getRelatedItems();
        // A null or empty item list reports onEmpty instead of onSuccess.
        if (items == null || items.size() == 0) {
            if (mListener != null)
                mListener.onEmpty();
            return;
        }

        if (mListener != null) {
            // keep only plain audio and video streams
            List<StreamInfoItem> streamInfoItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof StreamInfoItem) {
                    StreamInfoItem infoItem = (StreamInfoItem)items.get(i);
                    // Non-stream items and other stream types are dropped, so onSuccess can
                    // receive an empty list when every item is filtered out.
                    if (infoItem.getStreamType() == StreamType.AUDIO_STREAM || infoItem.getStreamType() == StreamType.VIDEO_STREAM) {
                        streamInfoItems.add(infoItem);
                    }
                }
            }
            mListener.onSuccess(streamInfoItems);
        }
    }

    private void onError(Throwable error) {
        if (mListener != null)
            mListener.onError();
    }

    public void search(int serviceId, String query, String mode, onSearchListener listener) {
        mListener = listener;
        List<String> contentFilters = new ArrayList<>(1);
        contentFilters.add(mode);

        if (searchdisposables != null)
            searchdisposables.clear();
        // Disposing the previous request keeps its late result from reaching the listener just
        // stored.
        if (searchDisposable != null)
            searchDisposable.dispose();
        searchDisposable = ExtractorHelper.searchFor(serviceId, query, contentFilters, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent((result, throwable) -> {
                    isLoading.set(false);
                })
                .subscribe(this::handleResult, this::onError);
    }
}
