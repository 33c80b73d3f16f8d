// Stand-in for the unserved music player library: playback events, delivered on the main thread.
package com.okhttp.musiclibrary.aidl.listener;

import com.okhttp.musiclibrary.aidl.model.SongInfo;

public interface OnPlayerEventListener {

    void onMusicSwitch(SongInfo music);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayCompletion();

    void onPlayerStop();

    void onError(String errorMsg);

    /**
     * false while the current track is being prepared, true once it is ready.
     */
    void onAsyncLoading(boolean isFinishLoading);
}
