/*
 * Starts music downloads through FileDownloader and keeps the list of downloads that the UI reads.
 * download builds one task per bean, records the bean under its task id in taskBeans and merges it
 * into downloadedBeans; the NotificationListener callbacks then update that bean, save the list
 * through LocalStore and post sticky DownloadEvents on EventBus with status 0 for queued, 1 for
 * progress, 2 for completed and 3 for error. The singleton constructor seeds downloadedBeans from
 * LocalStore, so stored entries appear only after getInstance has run. Work after each finished
 * task runs on one background thread.
 */
package app.download;

import app.main.MainApplication;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.util.FileUtil;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.MusicBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MusicDownloadManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MusicDownloadManager instance;
    /**
     * Maps a task id to its bean; entries leave only through removeBean, so every later snapshot
     * also carries beans of finished and failed tasks.
     */
    private static volatile Map<Integer, MusicBean> taskBeans = new HashMap<>();
    /**
     * Copy of the taskBeans values taken before each merge into downloadedBeans.
     */
    private static List<MusicBean> beanSnapshot = new ArrayList<>();
    /**
     * The list that is shown and saved; each merge removes and re-adds every tracked bean by
     * MusicBean equality, which moves them to the end, and getBeansReversed flips that order.
     */
    private static ArrayList<MusicBean> downloadedBeans = new ArrayList<>();
    /**
     * Subfolder under whichever base directory getDownloadDir picks; changing it affects only
     * later downloads.
     */
    public static String folderName = "MusicDownloaded";
    /** One worker for what follows each finished task. */
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Runs once through getInstance; because downloadedBeans is static, the stored list is
     * appended to whatever it already holds.
     */
    private MusicDownloadManager() {
        // Init downloadedBeans
        if (LocalStore.getDownloadList() != null) {
            downloadedBeans.addAll(LocalStore.getDownloadList());
        }
    }

    public static MusicDownloadManager getInstance() {
        if (instance == null) {
            synchronized (MusicDownloadManager.class) {
                if (instance == null) {
                    instance = new MusicDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so callers see later merges and can change it.
     */
    public ArrayList<MusicBean> getDownloadedBeans() {
        if (downloadedBeans == null) {
            return new ArrayList<>();
        }
        return downloadedBeans;
    }

    /**
     * On API 29 and above prefers the first external media directory, then the app's music
     * directory, and keeps the shared-storage path only if both are unavailable; below 29 that
     * shared path is always used. A failed mkdirs is not reported here but is caught by the parent
     * check in download.
     */
    public String getDownloadDir() {
        File target = new File(Environment.getExternalStorageDirectory(), folderName);
        if (Build.VERSION.SDK_INT >= 29) {
            File[] externalMediaDirs = MainApplication.getInstance().getExternalMediaDirs();
            if (externalMediaDirs != null && externalMediaDirs.length > 0) {
                target = new File(externalMediaDirs[0], folderName);
            } else {
                File mediaDir = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (mediaDir != null) {
                    target = new File(mediaDir, folderName);
                }
            }
        }
        if (!target.exists()) {
            target.mkdirs();
        }
        return target.getAbsolutePath();
    }

    public void download(MusicBean bean) {
        AnalyticsLogger.logDownloadClick(bean);
        // A null bean or empty URL posts an error event (status 3) and starts no task.
        if (bean == null || TextUtils.isEmpty(bean.downloadUrl)) {
            DownloadEvent event = new DownloadEvent();
            event.status = 3;
            event.progress = 0;
            event.bean = bean;
            EventBus.getDefault().postSticky(event);
            return;
        }

        // For a title Song and artist A/B the name is Song-A_B.mp3; if that exists, the current
        // milliseconds go in parentheses before the extension.
        String baseName = baseFileName(bean);
        String savePath = (getDownloadDir() + File.separator + baseName + ".mp3");
        try {
            // Append a timestamp so an existing file is not overwritten
            File file = new File(savePath);
            if (file.exists()) {
                savePath = (getDownloadDir() + File.separator + baseName + "("+new Date().getTime()+")" + ".mp3");
            }
        } catch (Throwable e) {
        }
        // If the directory could not be created the download is dropped with a toast and no event.
        if (!new File(savePath).getParentFile().exists()) {
            ToastUtils.showShortToast("Sdcard not mounted……");
            return;
        }
        // One automatic retry; forced re-download makes the library fetch again even when a file
        // already sits at the path.
        final BaseDownloadTask baseDownloadTask =
                FileDownloader.getImpl().create(bean.getDownloadUrl())
                        .setPath(savePath)
                        .setAutoRetryTimes(1)
                        .setTag(bean)
                        .setForceReDownload(true);

        // Each task gets its own listener and notification helper, which drive the callbacks
        // below.
        baseDownloadTask.setListener(new NotificationListener(
                new FileDownloadNotificationHelper<NotificationItem>()
        ));

        // Callbacks look the bean up by this id, and any that find no entry return without effect.
        final int taskId = baseDownloadTask.start();
        DownloadCountUtil.decrementDownloadCount();
        ToastUtils.showShortToast(bean.title + " is added queue");
        // location holds the directory until completed replaces it with a content Uri or the file
        // path.
        bean.location = getDownloadDir();
        bean.fileName = new File(savePath).getName();
        taskBeans.put(taskId, bean);
        // Remove then add so a bean already in the list is not listed twice and moves to the end.
        beanSnapshot = new ArrayList<>(taskBeans.values());
        try {
            downloadedBeans.removeAll(beanSnapshot);
        } catch (Throwable e) {

        }
        downloadedBeans.addAll(beanSnapshot);

        // Sticky, so a subscriber registering later still receives the last queued event.
        DownloadEvent event = new DownloadEvent();
        event.status = 0;
        event.progress = 0;
        event.bean = bean;
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Slashes become underscores so a title or artist cannot place the file in a subdirectory.
     */
    private static String baseFileName(MusicBean bean) {
        String name = bean.getTitle() + "-" + bean.artistName;
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Removes the bean from the list and the first task entry equal to it; the change is not saved
     * to LocalStore here, and any running task keeps going.
     */
    public void removeBean(MusicBean musicBean) {
        try {
            if (downloadedBeans != null) {
                downloadedBeans.remove(musicBean);
            }
            Iterator<Map.Entry<Integer, MusicBean>> iterator = taskBeans.entrySet().iterator();
            while (iterator.hasNext()) {
                MusicBean compareBean = iterator.next().getValue();
                if (compareBean.equals(musicBean)) {
                    iterator.remove();
                    break;
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Returns a reversed copy, so the most recently merged beans come first and callers may change
     * it freely.
     */
    public ArrayList<MusicBean> getBeansReversed() {
        if (downloadedBeans == null) {
            return new ArrayList<>();
        }
        ArrayList<MusicBean> copy = new ArrayList<>();
        copy.addAll(downloadedBeans);
        Collections.reverse(copy);
        return copy;
    }

    private class NotificationListener extends FileDownloadNotificationListener {


        public NotificationListener(FileDownloadNotificationHelper<NotificationItem> helper) {
            super(helper);
        }

        /**
         * The notification title is the bean title and the description starts empty; show appends
         * the status word.
         */
        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            return new NotificationItem(task.getId(), ((MusicBean) task.getTag()).getTitle(), "");
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            // Runs when the library drops a task's notification; any final status other than
            // completed deletes the partial file at the task path.
            super.destroyNotification(task);

            FILE_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // -3: completed
                    if (task.getStatus() == -3) {
                        ToastUtils.showLongToast(((MusicBean) task.getTag()).getTitle() + " Download Completed");
                    } else {
                        File file = new File(task.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            });

        }

        /**
         * Expects a bean for the task id, which every caller checks first; sets status 2, merges
         * and saves the list, posts a 100% event and flags local music for a rescan.
         */
        private void markTaskCompleted(BaseDownloadTask task) {
            taskBeans.get(task.getId()).downloadStats = 2;
            beanSnapshot = new ArrayList<>(taskBeans.values());
            downloadedBeans.removeAll(beanSnapshot);
            downloadedBeans.addAll(beanSnapshot);
            LocalStore.saveDownloadList(downloadedBeans);
            DownloadEvent event = new DownloadEvent();
            event.status = 2;
            event.progress = 100;
            event.bean = taskBeans.get(task.getId());
            EventBus.getDefault().postSticky(event);
            LocalStore.rescanLocalMusic = true;
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (taskBeans.get(task.getId()) == null) {
                return;
            }
            String sdcardPath = task.getPath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = new File(sdcardPath);
                Uri uri = FileUtil.publishFile(file, file.getName());
                if (uri != null) {
                    MusicBean bean = taskBeans.get(task.getId());
                    bean.location = uri.toString();
                    bean.sdcardpath = sdcardPath;

                }
                markTaskCompleted(task);
            } else {
                MusicBean bean = taskBeans.get(task.getId());
                bean.location = sdcardPath;
                bean.sdcardpath = sdcardPath;
                markTaskCompleted(task);
                try {
                    Uri uri = Uri.parse("file://" + task.getPath());
                    MainApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (taskBeans.get(task.getId()) == null) {
                return;
            }
            MusicBean bean = taskBeans.get(task.getId());
            bean.downloadStats = 1;
            // For example, 2,500,000 of 10,000,000 bytes gives 25; an unknown total (-1) gives 0.
            int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
            taskBeans.get(task.getId()).progress = progress;
            DownloadEvent event = new DownloadEvent();
            event.status = 1;
            event.progress = progress;
            // Must be computed before soFarBytes is updated below: 2,500,000 then 3,000,000 bytes
            // gives 500,000, and the first callback measures from the bean's starting value.
            event.bytesSinceLast = soFarBytes - bean.soFarBytes;
            event.bean = taskBeans.get(task.getId());
            bean.soFarBytes = soFarBytes;
            EventBus.getDefault().postSticky(event);
        }


        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (taskBeans.get(task.getId()) == null) {
                return;
            }
            taskBeans.get(task.getId()).downloadStats = 3;
            try {
                beanSnapshot = new ArrayList<>(taskBeans.values());
                synchronized (downloadedBeans) {
                    downloadedBeans.removeAll(beanSnapshot);
                }
                downloadedBeans.addAll(beanSnapshot);
                LocalStore.saveDownloadList(downloadedBeans);
            } catch (Throwable throwable) {

            }
            DownloadEvent event = new DownloadEvent();
            event.status = 3;
            event.progress = 0;
            event.bean = taskBeans.get(task.getId());
            EventBus.getDefault().postSticky(event);
            ToastUtils.showLongToast("Please try other Server......");
        }

    }

    /**
     * Holds one builder per task, built once in the constructor and reused by every show call.
     */
    public static class NotificationItem extends BaseNotificationItem {
        PendingIntent contentIntent;
        NotificationCompat.Builder builder;

        /**
         * Tapping opens MainActivity. On Android O and above the items share channel 10001 at
         * minimum importance, and creating it again for each item leaves it in place. If anything
         * here throws, builder stays null and every later show fails inside its own catch, so that
         * task shows no notification.
         */
        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            try {
                Intent intent = Intent.makeMainActivity(new ComponentName(MainApplication.getInstance(), MainActivity.class));
                contentIntent = PendingIntent.getActivity(MainApplication.getInstance(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel
                            ("10001",
                                    FileDownloadHelper.getAppContext().getString(R.string.app_name),
                                    NotificationManager.IMPORTANCE_MIN);
                    getManager().createNotificationChannel(notificationChannel);

                    builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), "10001");
                } else {
                    builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(),
                            FileDownloadHelper.getAppContext().getString(R.string.app_name));
                }

                builder.setDefaults(Notification.DEFAULT_LIGHTS)
                        .setOnlyAlertOnce(true)
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setContentTitle(getTitle())
                        .setContentText(desc)
                        .setContentIntent(contentIntent)
                        .setSmallIcon(android.R.drawable.stat_sys_download);
            } catch (Throwable e) {
            }
        }

        @Override
        public void show(boolean ring, int status, boolean isForeground) {
            try {
                String desc = getDesc();
                switch (status) {
                    case -4:
                        desc += " warn";
                        break;
                    case 1:
                        desc += " pending";
                        break;
                    case 6:
                        desc += " started";
                        break;
                    case 3:
                        desc += " progress";
                        break;
                    case -3:
                        desc += " completed";
                        break;
                    case -2:
                        desc += " paused";
                        break;
                    case -1:
                        desc += " error";
                        break;
                    case 5:
                        desc += " retry";
                        break;
                }

                builder.setContentTitle(getTitle())
                        .setContentText(desc);
                if (ring) {
                    builder.setTicker(desc);
                }

                // The bar is indeterminate unless the task runs in the foreground.
                builder.setProgress(getTotal(), getSofar(),
                        !isForeground);

                Notification notification = builder.build();
                // Notifying with the task id replaces that task's earlier notification rather than
                // adding a new one.
                getManager().notify(getId(), notification);
            } catch (Throwable e) {

            }
        }
    }
}
