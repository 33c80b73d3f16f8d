/*
 * Keeps small app state in default SharedPreferences plus a few static flags. The download list is
 * stored as Gson JSON under AdConfig.DOWNLOAD and read back by loadDownloads, which
 * DownloadManager calls once when it is built. A counter and two long values sit under keys built
 * by StringFog. Writes use apply, so they are queued and may not be on disk when the method
 * returns.
 */
package app.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.common.StringFog;
import com.facebook.common.z.MusicBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.check.AdConfig;

import java.lang.reflect.Type;
import java.util.List;

public class MusicStore {

    private static final String reservedKey= StringFog.decrypt(new byte[]{},new byte[]{});
    private static final String countKey=StringFog.decrypt(new byte[]{},new byte[]{});
    private static final String timestampKey=StringFog.decrypt(new byte[]{},new byte[]{});
    private static final String savedTimeKey=StringFog.decrypt(new byte[]{},new byte[]{});
    public static int backAdShowCount=0;
    /**
     * Starts true, and DownloadManager sets it to true again after each finished download.
     */
    public static boolean rescanLocalMusic=true;
    public static boolean pendingFlag=false;
    public static int retryCount=0;

    public static long getCount(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp());
        return prefs.getLong(countKey, 0);
    }

    public static void setTimestamp(long timestamp){
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp())
                .edit()
                .putLong(timestampKey, timestamp)
                .apply();
    }

    public static void setSavedTime(long savedTime){
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp())
                .edit()
                .putLong(savedTimeKey, savedTime)
                .apply();
    }

    /**
     * Locks the list while Gson serializes it, the same lock DownloadManager takes around
     * removeAll.
     */
    public static void saveDownloads(List<MusicBean> downloads){
        synchronized (downloads) {
            PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp())
                    .edit()
                    .putString(AdConfig.DOWNLOAD, new Gson().toJson(downloads))
                    .apply();
        }
    }

    /**
     * Adds one to the stored count, which reads as 0 until first written; for example, a first
     * call stores 1.
     */
    public static void incrementCount() {
        long newCount = getCount() + 1;
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp())
                .edit()
                .putLong(countKey, newCount)
                .apply();
    }

    /**
     * Returns null when nothing or an empty string is stored; otherwise it returns the list parsed
     * by Gson.
     */
    public static List<MusicBean> loadDownloads() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp());
        if (!TextUtils.isEmpty(prefs.getString(AdConfig.DOWNLOAD, ""))) {
            Type listType = new TypeToken<List<MusicBean>>() {}.getType();
            return new Gson().fromJson(prefs.getString(AdConfig.DOWNLOAD, ""), listType);
        }
        return null;
    }

    public static long getTimestamp(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.getApp());
        return prefs.getLong( timestampKey, 0);
    }

}
