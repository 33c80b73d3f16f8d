/*
 * Maps four broadcast actions to playback commands on the controller reached through the running
 * PlaybackService. The broadcast is dropped if the action is null or empty or if the service, its
 * play control or its controller is null.
 */
package izzz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.okhttp.musiclibrary.control.PlayControl;
import com.okhttp.musiclibrary.control.PlayControlImpl;

import playback.service.PlaybackService;

public class PlayerControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        PlaybackService service = PlaybackService.getInstance();
        if (service == null) {
            return;
        }
        PlayControl control = service.getPlayControl();
        if (control == null) {
            return;
        }
        PlayControlImpl controller = control.getController();
        if (controller == null) {
            return;
        }
        // Actions outside the four cases match no branch and do nothing.
        switch (action) {
            case "com.lzx.nicemusic.play_pause":
                // The toggle acts only in the playing or paused state; in any other state this
                // action has no effect.
                if (controller.getState() == PlayControlImpl.STATE_PLAYING) {
                    controller.pauseMusic();
                } else if (controller.getState() == PlayControlImpl.STATE_PAUSED) {
                    controller.resumeMusic();
                }
                break;
            case "com.lzx.nicemusic.prev":
                controller.playPre();
                break;
            case "com.lzx.nicemusic.next":
                controller.playNext();
                break;
            case "com.lzx.nicemusic.close":
                // Playback is stopped before the notification is removed.
                controller.stopMusic();
                controller.stopNotification();
                break;
        }
    }
}
