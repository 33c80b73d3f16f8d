// Stand-in for the unserved music player library: runs the progress task about once a second on the main thread.
package com.okhttp.musiclibrary.manager;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private static final long UPDATE_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable updateProgressTask;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (updateProgressTask != null) {
                updateProgressTask.run();
            }
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        updateProgressTask = task;
    }

    public void scheduleSeekBarUpdate() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopSeekBarUpdate() {
        handler.removeCallbacks(tick);
    }

    public void onRemoveUpdateProgressTask() {
        stopSeekBarUpdate();
        updateProgressTask = null;
    }
}
