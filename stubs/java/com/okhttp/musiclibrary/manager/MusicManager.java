// Stand-in for the unserved music player library: the app's entry point to the player.
package com.okhttp.musiclibrary.manager;

import android.content.Context;

import com.okhttp.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.okhttp.musiclibrary.aidl.model.SongInfo;
import com.okhttp.musiclibrary.control.PlayControlImpl;

import java.util.List;

public class MusicManager {

    private static MusicManager instance;

    private Context context;
    private PlayControlImpl controller;

    public static synchronized MusicManager get() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    public static boolean isPlaying() {
        return get().controller().isPlaying();
    }

    void setContext(Context context) {
        this.context = context;
    }

    // called when the playback service is bound; usable before that too
    void setController(PlayControlImpl controller) {
        this.controller = controller;
    }

    /**
     * This stub sends every call straight to the process's single controller, creating it on
     * demand even before the service binds, unlike the library, which reaches its player through
     * the playback service's AIDL interface.
     */
    private PlayControlImpl controller() {
        if (controller == null) {
            controller = PlayControlImpl.getInstance(context);
        }
        return controller;
    }

    public void playMusic(List<SongInfo> list, int index) {
        controller().playMusic(list, index);
    }

    public void pauseMusic() {
        controller().pauseMusic();
    }

    public void resumeMusic() {
        controller().resumeMusic();
    }

    public boolean hasPre() {
        return controller().hasPre();
    }

    public void playPre() {
        controller().playPre();
    }

    public boolean hasNext() {
        return controller().hasNext();
    }

    public void playNext() {
        controller().playNext();
    }

    public void seekTo(int position) {
        controller().seekTo(position);
    }

    public long getProgress() {
        return controller().getProgress();
    }

    public int getDuration() {
        return controller().getDuration();
    }

    public long getBufferedPosition() {
        return controller().getBufferedPosition();
    }

    public int getCurrPlayingIndex() {
        return controller().getCurrPlayingIndex();
    }

    public List<SongInfo> getPlayList() {
        return controller().getPlayList();
    }

    public SongInfo getCurrPlayingMusic() {
        return controller().getCurrPlayingMusic();
    }

    public void setPlayMode(int mode) {
        controller().setPlayMode(mode);
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        controller().addPlayerEventListener(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        controller().removePlayerEventListener(listener);
    }
}
