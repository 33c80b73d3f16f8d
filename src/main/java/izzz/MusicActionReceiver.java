/*
 * Maps broadcast action strings to playback commands on the controller held by the running
 * playback service. The receiver looks up the service singleton, then its play control, then that
 * control's controller. If any of them is missing, the broadcast is dropped. Each recognised
 * action then selects one command: stop, a pause/resume toggle, previous track or next track.
 */
package izzz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.common.StringFog;
import com.okhttp.musiclibrary.control.PlayControl;
import com.okhttp.musiclibrary.control.PlayControlImpl;

import playback.service.PlaybackService;

public class MusicActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        PlaybackService service = PlaybackService.getInstance();
        // getInstance returns null before the service's onCreate runs and after its onDestroy, so
        // a broadcast sent at those times is ignored.
        if (service == null) {
            return;
        }
        // The play control is only built when the service is bound, so it is null until then.
        PlayControl playControl = service.getPlayControl();
        if (playControl == null) {
            return;
        }
        PlayControlImpl controller = playControl.getController();
        if (controller == null) {
            return;
        }
        if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // Stopping also removes the playback notification, so this action ends both the sound
            // and the shown controls.
            controller.stopMusic();
            controller.stopNotification();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            // toggle between playing and paused
            if (controller.getState() == PlayControlImpl.STATE_PLAYING) {
                controller.pauseMusic();
            } else if (controller.getState() == PlayControlImpl.STATE_PAUSED) {
                // Resuming applies only from the paused state. In any state other than playing or
                // paused, the toggle does nothing.
                controller.resumeMusic();
            }
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            controller.playPre();
        } else if (action.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            controller.playNext();
        }
    }
}
