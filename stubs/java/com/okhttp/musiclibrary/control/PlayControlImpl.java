// Stand-in for the unserved music player library: the player itself, a play list over android.media.MediaPlayer.
package com.okhttp.musiclibrary.control;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.okhttp.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.okhttp.musiclibrary.aidl.model.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayControlImpl implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 6;

    /** After the last track comes the first (any other mode stops after the last track). */
    public static final int PLAY_MODE_LIST_LOOP = 3;

    private static PlayControlImpl instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private MediaPlayer mediaPlayer;
    private List<SongInfo> playList;
    private int currentIndex;
    private int state = STATE_IDLE;
    private boolean prepared;
    private int bufferedPercent;
    private int playMode;
    private boolean autoPlayNext = true;

    private PlayControlImpl(Context context) {
        this.context = context;
    }

    /**
     * The one controller of the process, shared by MusicManager and the playback service.
     */
    public static synchronized PlayControlImpl getInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (instance == null) {
            instance = new PlayControlImpl(app);
        } else if (instance.context == null) {
            instance.context = app;
        }
        return instance;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void playMusic(List<SongInfo> list, int index) {
        if (list == null || list.isEmpty()) {
            return;
        }
        playList = new ArrayList<>(list);
        playAt(Math.max(0, Math.min(index, playList.size() - 1)));
    }

    private void playAt(int index) {
        currentIndex = index;
        final SongInfo song = playList.get(index);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        bufferedPercent = 0;
        state = STATE_BUFFERING;
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onMusicSwitch(song);
                l.onAsyncLoading(false);
            }
        });
        try {
            String url = song.getSongUrl();
            if (url != null && url.contains("://") && !url.startsWith("http") && !url.startsWith("file") && context != null) {
                // content:// and similar need a resolver
                mediaPlayer.setDataSource(context, Uri.parse(url));
            } else {
                mediaPlayer.setDataSource(url);
            }
            // This stub streams each track straight from its url and never writes it to a cache,
            // unlike the library, which caches while playing when its CacheConfig turns that on.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void fail(final String message) {
        state = STATE_ERROR;
        prepared = false;
        try {
            mediaPlayer.reset();
        } catch (Exception ignored) {
        }
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onError(message);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        SongInfo song = getCurrPlayingMusic();
        if (song != null) {
            song.setDuration(mp.getDuration());
        }
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onAsyncLoading(true);
            }
        });
        // a pause while preparing keeps the track paused
        if (state == STATE_BUFFERING) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = STATE_STOPPED;
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onPlayCompletion();
            }
        });
        if (autoPlayNext && hasNext()) {
            playNext();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail("MediaPlayer error " + what + ", " + extra);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferedPercent = percent;
    }

    private void start() {
        mediaPlayer.start();
        state = STATE_PLAYING;
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onPlayerStart();
            }
        });
    }

    public void pauseMusic() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
        } else if (state != STATE_BUFFERING) {
            return;
        }
        state = STATE_PAUSED;
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onPlayerPause();
            }
        });
    }

    public void resumeMusic() {
        if ((state == STATE_PAUSED || state == STATE_STOPPED) && prepared) {
            start();
        } else if (state == STATE_PAUSED) {
            // still preparing: onPrepared starts it
            state = STATE_BUFFERING;
        } else if ((state == STATE_STOPPED || state == STATE_ERROR) && playList != null) {
            playAt(currentIndex);
        }
    }

    public void stopMusic() {
        if (state == STATE_IDLE || state == STATE_STOPPED) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        prepared = false;
        state = STATE_STOPPED;
        dispatch(new Event() {
            @Override
            public void send(OnPlayerEventListener l) {
                l.onPlayerStop();
            }
        });
    }

    /**
     * Removes the player notification. This stand-in posts none, so there is nothing to remove.
     */
    public void stopNotification() {
    }

    /**
     * Frees the MediaPlayer; the next playMusic creates a new one.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        if (state != STATE_IDLE) {
            state = STATE_STOPPED;
        }
    }

    public boolean hasPre() {
        if (playList == null) {
            return false;
        }
        return playMode == PLAY_MODE_LIST_LOOP ? playList.size() > 1 : currentIndex > 0;
    }

    public boolean hasNext() {
        if (playList == null) {
            return false;
        }
        return playMode == PLAY_MODE_LIST_LOOP ? playList.size() > 1 : currentIndex < playList.size() - 1;
    }

    public void playPre() {
        if (hasPre()) {
            playAt((currentIndex - 1 + playList.size()) % playList.size());
        }
    }

    public void playNext() {
        if (hasNext()) {
            playAt((currentIndex + 1) % playList.size());
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public long getProgress() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getBufferedPosition() {
        if (!prepared) {
            return 0;
        }
        String url = getCurrPlayingMusic().getSongUrl();
        // only network sources report buffering; local ones are all there
        if (url != null && url.startsWith("http")) {
            return (long) mediaPlayer.getDuration() * bufferedPercent / 100;
        }
        return mediaPlayer.getDuration();
    }

    public int getCurrPlayingIndex() {
        return currentIndex;
    }

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public SongInfo getCurrPlayingMusic() {
        return playList == null ? null : playList.get(currentIndex);
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    private interface Event {
        void send(OnPlayerEventListener l);
    }

    // Posted, so a listener added right after playMusic still hears that track's first events.
    private void dispatch(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnPlayerEventListener l : listeners) {
                    event.send(l);
                }
            }
        });
    }
}
