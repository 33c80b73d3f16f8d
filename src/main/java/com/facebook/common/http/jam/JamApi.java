/*
 * Searches a remote track service page by page and turns the returned tracks into MusicBean items.
 * searchJam enqueues the request asynchronously and returns the Call at once, and results arrive
 * later through JamCallback. Tracks flagged unavailable are dropped. A reply with no usable tracks
 * is reported as onResult(true), while an HTTP error or a network failure is reported as
 * onResult(false).
 */
package com.facebook.common.http.jam;

import base.util.Timeutils;

import com.facebook.common.StringFog;
import com.facebook.common.http.HttpManager;
import com.facebook.common.z.MusicBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JamApi {

    /**
     * Given a non-null listener, one of the two methods fires per request: onSuccess with a
     * non-empty list, or onResult with true for an empty result and false for a failure.
     */
    public interface JamCallback {
        void onResult(boolean succesful);
        void onSuccess(ArrayList<MusicBean> musics);
    }
    public static Call<List<JamTrack>> searchJam(String query, int page, int size, final JamCallback listener) {
        // page * size is passed after size, so pages are zero-based: page 2 with size 20 gives 40,
        // and page 0 gives 0.
        Call<List<JamTrack>> call = HttpManager.createService().searchjamnew(query, size, page * size, StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        call.enqueue(new Callback<List<JamTrack>>() {
            @Override
            public void onResponse(Call<List<JamTrack>> call, Response<List<JamTrack>> response) {
                if (response.isSuccessful() && response.body()!=null) {
                    List<JamTrack> list = response.body();
                    if (list==null || list.isEmpty()){
                        if (call!=null && listener!=null){
                            listener.onResult(true);
                        }
                        return;
                    }

                    ArrayList<MusicBean> mems = new ArrayList<>();
                    for (JamTrack jamTrack : list){
                        // 跳过不可用音频
                        if (jamTrack.isUnavailable()) {
                            continue;
                        }
                        MusicBean mem = new MusicBean();
                        mem.channel = MusicBean.CHANNEL_JAMENDO;
                        mem.id = String.valueOf(jamTrack.id);
                        mem.setTitle(jamTrack.name);
                        mem.setImage(jamTrack.getCover());
                        // The same stream URL serves as both the download URL and the listen URL.
                        mem.setDownloadUrl(jamTrack.getStreamUrl());
                        mem.setListenUrl(jamTrack.getStreamUrl());

                        // 设置时长
                        mem.setDurationstr(Timeutils.formatDuration(jamTrack.duration));
                        mems.add(mem);
                    }
                    // This is reached when every track was unavailable, and it is reported like an
                    // empty reply rather than as an error.
                    if (mems.isEmpty()){
                        if (call!=null && listener!=null){
                            listener.onResult(true);
                        }
                        return;
                    }
                    if (call!=null && listener!=null){
                        listener.onSuccess(mems);
                    }
                }else {
                    if (listener!=null){
                        listener.onResult(false);
                    }
                }
            }
            @Override
            public void onFailure(Call<List<JamTrack>> call, Throwable t) {
                if (listener!=null){
                    listener.onResult(false);
                }
            }
        });
        // The Call is returned so the caller can cancel the pending request.
        return call;
    }
}
