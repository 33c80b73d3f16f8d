/*
 * Runs as a foreground Android service that builds and holds the playback control and exposes
 * itself through a static instance. onCreate records the instance and starts a foreground
 * notification. onBind reads playback options from the binding intent and builds the play control,
 * which it returns as the binder. onDestroy clears the instance and stops and releases that
 * control. Receivers reach the control through getInstance and getPlayControl, which return null
 * before creation, after destruction or before any bind.
 */
package playback.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.facebook.common.StringFog;
import com.okhttp.musiclibrary.cache.CacheConfig;
import com.okhttp.musiclibrary.control.PlayControl;
import com.okhttp.musiclibrary.notification.NotificationCreater;

public class PlaybackService extends Service {

    private PlayControl playControl;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static PlaybackService instance;

    private NotificationManager notificationManager;

    private void startForegroundNotification() {
        try {
            // On Android 8.0 and later a notification must belong to a channel, so a silent,
            // light-free, badge-free channel is registered first. Its id is the package name plus
            // a suffix, and the builder below uses the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationChannel chan = new NotificationChannel(getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                new byte[]{}),
                        NotificationManager.IMPORTANCE_DEFAULT);
                chan.enableLights(false);
                chan.setShowBadge(false);
                chan.setSound(null, null);
                chan.enableVibration(false);
                // The manager is fetched in onCreate before this runs. If it is null, no channel
                // is created.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(chan);
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName() + StringFog.decrypt(new byte[]{},
            new byte[]{}));
            // The notification id is the current time modulo 10000, a value from 0 to 9999, so
            // each call may use a different id.
            startForeground((int) (System.currentTimeMillis() % 10000), builder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static PlaybackService getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Missing extras fall back to defaults: media player off, auto-play-next on and giving up
        // audio focus off. The notification creator and cache config are null when absent.
        boolean useMediaPlayer = intent.getBooleanExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
        boolean autoPlayNext = intent.getBooleanExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        boolean giveUpAudioFocusManager = intent.getBooleanExtra(StringFog.decrypt(
                new byte[]{},
                new byte[]{}),false);
        NotificationCreater notificationCreater = intent.getParcelableExtra(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        CacheConfig cacheConfig = intent.getParcelableExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Each bind builds a new play control and replaces the field.
        playControl = new PlayControl.Builder(this).setAutoPlayNext(autoPlayNext).setUseMediaPlayer(useMediaPlayer)
                .setGiveUpAudioFocusManager(giveUpAudioFocusManager).setNotificationCreater(notificationCreater).setCacheConfig(cacheConfig)
                .build();
        return playControl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(StringFog.decrypt(new byte[]{},
        new byte[]{}));
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        // stopForeground(true) also removes the notification. Music is stopped and the media
        // session released only if a bind has built a control.
        stopForeground(true);
        if (playControl != null) {
            playControl.stopMusic();
            playControl.releaseMediaSession();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed, and each start
        // command posts the foreground notification again.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task stops the service, which leads to onDestroy releasing the play
        // control.
        super.onTaskRemoved(rootIntent);
        //移除任务
        this.stopSelf();
    }

    public PlayControl getPlayControl() {
        return playControl;
    }
}
