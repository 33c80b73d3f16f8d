/*
 * Receives a broadcast, pulls a key event out of its extras and reads that event's key code once
 * the key is released.
 */
package izzz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.facebook.common.StringFog;

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(StringFog.decrypt(new byte[]{},
         new byte[]{}));
        // Broadcasts that carry no key event extra are ignored.
        if (event == null) {
            return;
        }
        // Only the key-release half of a press is handled. The key-down event is skipped.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            event.getKeyCode();
        }
    }
}
