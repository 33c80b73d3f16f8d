/*
 * Keeps a process-wide list of downloaded songs and drives their downloads through the
 * FileDownloader library. startDownload picks an output file, starts a task with the shared
 * listener and records the song in tasksById under the returned task id. The listener callbacks
 * then look the song up by that id, update its status, progress and location, and post sticky
 * DownloadEvent objects on the default EventBus. After an update, downloads is refreshed with
 * every tracked song, and on completion or error it is saved through MusicStore. Saved entries
 * only appear in downloads once getInstance has built the singleton.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.common.StringFog;
import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.util.FileUtil;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.MusicBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager {

    /**
     * Built lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to other threads.
     */
    private static volatile DownloadManager instance;
    /**
     * Maps each task id returned by start() to the song it downloads. Callbacks ignore ids that
     * are absent, such as after removeSong. Entries are not removed on completion or error, so
     * later snapshots hold every song started in this process.
     */
    private static volatile Map<Integer, MusicBean> tasksById = new HashMap<>();
    /**
     * Fixed copy of tasksById.values(), taken before each refresh so that removeAll and addAll
     * work from the same set.
     */
    private static List<MusicBean> beanSnapshot = new ArrayList<>();
    /**
     * The list that is shown and saved. getDownloadList returns it directly, so callers see later
     * changes.
     */
    private static ArrayList<MusicBean> downloads = new ArrayList<>();
    public static String folderName = StringFog.decrypt(new byte[]{},new byte[]{});

    /**
     * Seeds downloads with the list MusicStore saved earlier; a null result, meaning nothing was
     * saved, leaves it empty.
     */
    private DownloadManager() {
        List<MusicBean> loadedDownloads = MusicStore.loadDownloads();
        if (loadedDownloads != null) {
            downloads.addAll(loadedDownloads);
        }
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the song from downloads, then drops the first tasksById entry whose song equals it, so
     * later callbacks for that task are ignored. Any exception is swallowed, and the saved list is
     * not rewritten here.
     */
    public void removeSong(MusicBean song) {
        try {
            if (downloads != null) {
                downloads.remove(song);
            }

            // Removal goes through the iterator so the map is not changed behind the loop, which
            // would throw ConcurrentModificationException.
            for (Iterator<Map.Entry<Integer, MusicBean>> iter = tasksById.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<Integer, MusicBean> entry = iter.next();
                if (entry.getValue().equals(song)) {
                    iter.remove();
                    break;
                }
            }
        }catch (Throwable e){

        }

    }


    /**
     * A null item or an empty URL posts a sticky failure event (status 3) and returns before any
     * task is created or tracked. Otherwise the name is the sanitized title plus a suffix.
     */
    public void startDownload(MusicBean item) {
        EventTracker.trackDownloadStart(item);

        if (item==null || TextUtils.isEmpty(item.downloadUrl)) {
            DownloadEvent event = new DownloadEvent();
            event.status = 3;
            event.progress = 0;
            event.bean = item;
            EventBus.getDefault().postSticky(event);
            return;
        }

        // 初始化存储路径
        String savePath = getSavePath();
        String baseName = toFileName(item.getTitle());
        String outFile= savePath + File.separator + baseName + StringFog.decrypt(new byte[]{},new byte[]{});


        try {
            // If that file already exists, the millisecond clock value is put into the name so the
            // old file is kept. Any error from this check is swallowed and the first path stays.
            if ((new File(outFile)).exists()){
                outFile = getSavePath() + File.separator + baseName + StringFog.decrypt(new byte[]{},new byte[]{})
                        + new Date().getTime() + StringFog.decrypt(new byte[]{},new byte[]{});
            }


        }catch (Throwable e){

        }
        // getSavePath tries to create the folder, so a missing parent means creation failed; a
        // toast is shown and no task starts.
        if (!new File(outFile).getParentFile().exists()) {
            ToastUtils.showShortToast(StringFog.decrypt(new byte[]{},new byte[]{}));
            return;
        }

        // The song is the task tag and the shared listener gets every callback; auto-retry allows
        // one retry before error is called.
        int taskId = FileDownloader.getImpl()
                .create(item.getDownloadUrl())
                .setPath(outFile)
                .setAutoRetryTimes(1)
                .setTag(item)
                .setListener(downloadListener)
                .setForceReDownload(true)
                .start();

        DownloadCountUtil.decrementDownloadCount();

        ToastUtils.showShortToast(item.title+(StringFog.decrypt(new byte[]{},new byte[]{})));
        // location starts as the folder path. completed replaces it with the file path, or on
        // Android Q and later with the published URI, but only when publishing returns one.
        item.location = getSavePath();
        item.fileName = new File(outFile).getName();
        // Callbacks can find this song only once this entry exists.
        tasksById.put(taskId, item);

        // removeAll then addAll moves every tracked song to the end without duplicates, as far as
        // equals matches. For example, [A,B] with tracked {B,C} becomes [A], then [A,B,C]. The
        // list is not saved here.
        beanSnapshot = new ArrayList<>(tasksById.values());
         try {
             downloads.removeAll(beanSnapshot);
         }catch (Throwable e){

         }

        downloads.addAll(beanSnapshot);

        // Status 0 marks a started download. Sticky posting lets a subscriber that registers later
        // still receive the latest event.
        DownloadEvent event = new DownloadEvent();
        event.status = 0;
        event.progress = 0;
        event.bean = item;
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Shared by all tasks; each callback finds its song by task id and ignores ids not in
     * tasksById. pending, paused and warn do nothing.
     */
    final FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(final BaseDownloadTask task) {

            if (tasksById.get(task.getId()) != null) {
                final String filePath = task.getPath();
                // From Android Q the file is published through FileUtil, location becomes the URI
                // and sdcardpath the file path. A null URI leaves both unchanged, but the task is
                // still finished.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    File file = new File(filePath);
                    Uri uri = FileUtil.publishFile(file, file.getName());
                    if (uri != null) {
                        tasksById.get(task.getId()).location = uri.toString();
                        tasksById.get(task.getId()).sdcardpath = filePath;
                    }
                    finishTask(task);
                } else {
                    // Below Q, location is the plain path. After saving, a broadcast intent with a
                    // URI built from the path is sent; any failure there is only printed.
                    tasksById.get(task.getId()).location = filePath;
                            tasksById.get(task.getId())
                                    .sdcardpath = filePath;
                    finishTask(task);
                    try {
                        Uri uri = Uri.parse(StringFog.decrypt(new byte[]{},new byte[]{}) + task.getPath());
                        Intent scanIntent = new Intent(StringFog.decrypt(new byte[]{},new byte[]{}), uri);
                        MainApplication.getApp().sendBroadcast(scanIntent);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void error(final BaseDownloadTask task, Throwable e) {
            // A failure sets downloadStats to 3, refreshes and saves the list, then posts a status
            // 3 event and shows a long toast. A failing refresh is swallowed, and the event is
            // still posted.
            if (tasksById.get(task.getId()) != null) {
                tasksById.get(task.getId()).downloadStats = 3;

                try {
                    beanSnapshot = new ArrayList<>(tasksById.values());
                    // Only removeAll runs under the list's lock, which saveDownloads also takes
                    // while serializing.
                    synchronized (downloads){
                        downloads.removeAll(beanSnapshot);
                    }
                    downloads.addAll(beanSnapshot);
                    MusicStore.saveDownloads(downloads);
                }catch (Throwable throwable){}
                DownloadEvent event = new DownloadEvent();
                event.status = 3;
                event.progress = 0;
                event.bean = tasksById.get(task.getId());
                EventBus.getDefault().postSticky(event);
                ToastUtils.showLongToast(StringFog.decrypt(new byte[]{},new byte[]{}));
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (tasksById.get(task.getId()) != null) {
                MusicBean song = tasksById.get(task.getId());
                song.downloadStats = 1;
                // Computed in long so large files do not overflow int. For example, 30,000,000 of
                // 40,000,000 bytes gives 3,000,000,000 / 40,000,000 = 75. A total of 0 or less
                // reports 0.
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                tasksById.get(task.getId()).progress = progress;
                DownloadEvent event = new DownloadEvent();
                event.status = 1;
                event.progress = progress;
                // Bytes since this song's previous callback, measured from the soFarBytes it held.
                // The value is stored afterwards so the next delta starts from here.
                event.bytesSinceLast = soFarBytes-song.soFarBytes;
                event.bean = tasksById.get(task.getId());
                song.soFarBytes = soFarBytes;
                EventBus.getDefault().postSticky(event);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    /**
     * Marks the song done (2), refreshes and saves downloads, posts a status 2 event at 100
     * percent and sets rescanLocalMusic. The task id must be in tasksById, or the first line
     * throws NullPointerException.
     */
    private void finishTask(BaseDownloadTask task) {
        tasksById.get(task.getId()).downloadStats = 2;
        beanSnapshot = new ArrayList<>(tasksById.values());
                downloads.removeAll(beanSnapshot);
        downloads.addAll(beanSnapshot);
                MusicStore.saveDownloads(downloads);
        DownloadEvent event = new DownloadEvent();
        event.status = 2;
        event.progress = 100;
        event.bean = tasksById.get(task.getId());
        EventBus.getDefault().postSticky(event);
        MusicStore.rescanLocalMusic=true;

    }

    /**
     * String.valueOf turns a null title into the text null. Both slash kinds and the platform
     * separator become underscores, so a/b\c becomes a_b_c.
     */
    private static String toFileName(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    public ArrayList<MusicBean> getDownloadList() {
        return downloads != null ?downloads  : new ArrayList<>();
    }

    /**
     * Returns a reversed copy, so the most recently added songs come first; changing it leaves
     * downloads untouched.
     */
    public ArrayList<MusicBean> getReversedDownloads() {
        if (downloads == null)
            return new ArrayList<>();
        ArrayList<MusicBean> reversedList = new ArrayList<>();
        reversedList.addAll(downloads);
        Collections.reverse(reversedList);
        return reversedList;
    }

    /**
     * The external-storage path is only a default. When getCacheDir returns a folder, folderName
     * inside it is used, or the cache folder itself if that cannot be created. The last mkdirs
     * result is unchecked, so the path may not exist; startDownload checks for that.
     */
    public String getSavePath() {
        File path = new File(Environment.getExternalStorageDirectory(), folderName);
        File cacheDir = MainApplication.getApp().getCacheDir();
        if (cacheDir != null) {
            path = new File(cacheDir, folderName);
            if (!path.exists()) {
                if (!path.mkdirs()) {
                    path = cacheDir;
                }
            }
        }
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

}
