// Stand-in for the unserved music player library: the binder the playback service returns from onBind.
package com.okhttp.musiclibrary.control;

import android.content.Context;
import android.os.Binder;

import com.okhttp.musiclibrary.cache.CacheConfig;
import com.okhttp.musiclibrary.notification.NotificationCreater;

public class PlayControl extends Binder {

    private final PlayControlImpl controller;

    /**
     * Only the context and autoPlayNext reach the controller; the media player choice, audio focus
     * flag, notification and cache settings are stored but never used, unlike the library, which
     * applies them.
     */
    private PlayControl(Builder builder) {
        // the same controller MusicManager drives
        controller = PlayControlImpl.getInstance(builder.context);
        controller.setAutoPlayNext(builder.autoPlayNext);
    }

    public PlayControlImpl getController() {
        return controller;
    }

    public void stopMusic() {
        controller.stopMusic();
    }

    public void releaseMediaSession() {
        controller.release();
    }

    public static class Builder {
        private final Context context;
        private boolean autoPlayNext = true;
        private boolean useMediaPlayer;
        private boolean giveUpAudioFocusManager;
        // may be null
        private NotificationCreater notificationCreater;
        private CacheConfig cacheConfig;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAutoPlayNext(boolean autoPlayNext) {
            this.autoPlayNext = autoPlayNext;
            return this;
        }

        public Builder setUseMediaPlayer(boolean useMediaPlayer) {
            this.useMediaPlayer = useMediaPlayer;
            return this;
        }

        public Builder setGiveUpAudioFocusManager(boolean giveUpAudioFocusManager) {
            this.giveUpAudioFocusManager = giveUpAudioFocusManager;
            return this;
        }

        public Builder setNotificationCreater(NotificationCreater notificationCreater) {
            this.notificationCreater = notificationCreater;
            return this;
        }

        public Builder setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public PlayControl build() {
            return new PlayControl(this);
        }
    }
}
