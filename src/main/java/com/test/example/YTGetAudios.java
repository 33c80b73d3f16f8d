/*
 * Turns one page address into the list of its audio addresses. get fetches the stream information
 * off the main thread, copies each audio stream's url into a bean, and calls the listener on the
 * main thread. Any error, including a network failure in the extractor, arrives only as onError
 * with no details.
 */
package com.test.example;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

/** Resolves a stream page url to its audio files on a background thread; answers on the main thread. */
public class YTGetAudios {

    public interface onAudiosListener {
        void onError();

        void onSuccess(List<YTAudioBean> list);
    }

    private final int serviceId;
    private final String pageUrl;

    /**
     * Both values are fixed per object; one object serves one page.
     */
    public YTGetAudios(int serviceId, String pageUrl) {
        this.serviceId = serviceId;
        this.pageUrl = pageUrl;
    }

    /**
     * The returned Disposable is the only way to cancel the request before the listener is called.
     */
    public Disposable get(final onAudiosListener listener) {
        return Single.fromCallable(new Callable<List<YTAudioBean>>() {
            @Override
            public List<YTAudioBean> call() throws Exception {
                List<YTAudioBean> list = new ArrayList<>();
                // The extractor call blocks on the network, so it runs only inside the io
                // scheduler. A page with no audio streams gives an empty list through onSuccess,
                // not onError.
                for (AudioStream stream : StreamInfo.getInfo(serviceId, pageUrl).getAudioStreams()) {
                    YTAudioBean bean = new YTAudioBean();
                    bean.url = stream.getUrl();
                    list.add(bean);
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YTAudioBean>>() {
                    @Override
                    public void accept(List<YTAudioBean> list) {
                        // A null listener is allowed; the result is then dropped.
                        if (listener != null)
                            listener.onSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (listener != null)
                            listener.onError();
                    }
                });
    }
}
