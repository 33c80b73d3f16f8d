// Stand-in for the unserved music player library: starts and binds the playback service.
package com.okhttp.musiclibrary.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.okhttp.musiclibrary.cache.CacheConfig;
import com.okhttp.musiclibrary.control.PlayControl;
import com.okhttp.musiclibrary.notification.NotificationCreater;

import playback.service.PlaybackService;

public class MusicLibrary {

    private static final String KEY_USE_MEDIA_PLAYER = "com.okhttp.musiclibrary.USE_MEDIA_PLAYER";
    private static final String KEY_NOTIFICATION_CREATER = "com.okhttp.musiclibrary.NOTIFICATION_CREATER";
    private static final String KEY_CACHE_CONFIG = "com.okhttp.musiclibrary.CACHE_CONFIG";

    private final Context context;
    private final NotificationCreater notificationCreater;
    private final CacheConfig cacheConfig;
    private final boolean useMediaPlayer;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof PlayControl) {
                MusicManager.get().setController(((PlayControl) service).getController());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private MusicLibrary(Builder builder) {
        context = builder.context.getApplicationContext();
        notificationCreater = builder.notificationCreater;
        cacheConfig = builder.cacheConfig;
        useMediaPlayer = builder.useMediaPlayer;
    }

    public void init() {
        MusicManager.get().setContext(context);
        Intent intent = new Intent(context, PlaybackService.class);
        intent.putExtra(KEY_USE_MEDIA_PLAYER, useMediaPlayer);
        if (notificationCreater != null) {
            intent.putExtra(KEY_NOTIFICATION_CREATER, notificationCreater);
        }
        if (cacheConfig != null) {
            intent.putExtra(KEY_CACHE_CONFIG, cacheConfig);
        }
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // a start from the background is refused on Android 8+; the binding below still creates it
        }
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static class Builder {
        private final Context context;
        private NotificationCreater notificationCreater;
        private CacheConfig cacheConfig;
        private boolean useMediaPlayer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationCreater(NotificationCreater notificationCreater) {
            this.notificationCreater = notificationCreater;
            return this;
        }

        public Builder setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder setUseMediaPlayer(boolean useMediaPlayer) {
            this.useMediaPlayer = useMediaPlayer;
            return this;
        }

        public MusicLibrary build() {
            return new MusicLibrary(this);
        }
    }
}
