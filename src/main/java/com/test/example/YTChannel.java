/*
 * Fetches channel information for a service id and URL through ExtractorHelper and reports the
 * outcome to one stored listener. getchannelinfo stores the listener and subscribes, and
 * handleResult or onError then forwards the outcome to that listener on the main thread.
 */
package com.test.example;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.schabi.newpipe.extractor.channel.ChannelInfo;
import org.schabi.newpipe.extractor.search.SearchExtractor;

public class YTChannel {
    private Disposable searchDisposable;
    private onChannelListener mListener;


    public interface onChannelListener {
        void onError();

        void onSuccess(ChannelInfo result);
    }

    /**
     * Treats the result as failed if it carries any error other than a single
     * NothingFoundException, so a lone NothingFoundException still reaches onSuccess.
     */
    private void handleResult(@NonNull ChannelInfo result) {
        List<Throwable> errors = result.getErrors();
        if (!errors.isEmpty()) {
            if (errors.size() != 1 || !(errors.get(0) instanceof SearchExtractor.NothingFoundException)) {
                if (mListener != null)
                    mListener.onError();
                return;
            }
        }
        if (mListener != null)
            mListener.onSuccess(result);
    }

    private void onError(Throwable error) {
        if (mListener != null)
            mListener.onError();
    }

    public void getchannelinfo(int serviceid, String url, onChannelListener listener) {
        mListener = listener;
        // The fetch runs on the IO scheduler, and both callbacks are delivered on the Android main
        // thread.
        searchDisposable = ExtractorHelper.getChannelInfo(serviceid, url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, this::onError);
    }
}
