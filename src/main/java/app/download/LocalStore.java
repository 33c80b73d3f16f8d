/*
 * Persists counters, flags and the download list in the application's default SharedPreferences,
 * fetched through MainApplication.getInstance() on every call, so the application instance must
 * exist before any method runs. Setters use apply(), which updates the in-memory preferences at
 * once and writes to disk in the background. The download list round-trips as a Gson JSON string
 * under the AdConfig.DOWNLOAD key.
 */
package app.download;

import app.main.MainApplication;
import app.check.AdConfig;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.common.z.MusicBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;


import java.util.List;

public class LocalStore {

    /**
     * Kept in memory only; unlike "alldownloadcount" it is not saved here, so it resets to 0 with
     * the process.
     */
    public static int downloadCount = 0;
    /**
     * Starts as true on each process start; nothing in this class changes it.
     */
    public static boolean rescanLocalMusic = true;


    /**
     * Returns 0 until setOpenCount has stored a value.
     */
    public static long getOpenCount() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        return preferences.getLong("opencount", 0);
    }

    public static long getAllDownloadCount() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        return preferences.getLong("alldownloadcount", 0);
    }

    /**
     * Reads the stored total and writes it back plus one, so 4 becomes 5. Because apply() updates
     * memory immediately, a following getAllDownloadCount already returns 5.
     */
    public static void incrementDownloadCount() {
        long downloadcount = getAllDownloadCount() + 1;
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        preferences.edit().putLong("alldownloadcount", downloadcount).apply();

    }


    /**
     * Defaults to false when setShortcut has never been called.
     */
    public static boolean isShortcut() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        return preferences.getBoolean("shortcut", false);
    }

    public static void setShortcut(boolean isExists) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        preferences.edit().putBoolean("shortcut", isExists).apply();
    }

    /**
     * Holds the list's monitor while Gson serializes it, so code that synchronizes on the same
     * list cannot change it mid-serialization. The new JSON replaces the whole previously saved
     * list.
     */
    public static void saveDownloadList(List<MusicBean> musicBeanList) {
        synchronized (musicBeanList) {
            final SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
            preferences.edit().putString(AdConfig.DOWNLOAD, new Gson().toJson
                    (musicBeanList)).apply();
        }
    }


    /**
     * Returns null, not an empty list, when nothing was saved or the stored string is empty, so
     * callers must check for null. Otherwise Gson rebuilds a List<MusicBean>, and the TypeToken
     * supplies the element type that erasure would lose.
     */
    public static List<MusicBean> getDownloadList() {
        final SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        if (TextUtils.isEmpty(preferences.getString(AdConfig.DOWNLOAD, ""))) {
            return null;
        }
        List<MusicBean> musicBeanList = new Gson().fromJson(
                preferences.getString(AdConfig.DOWNLOAD, ""), new TypeToken<List<MusicBean>>() {
                }.getType()
        );
        return musicBeanList;
    }



    public static void setOpenCount(long count) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        preferences.edit().putLong("opencount", count).apply();
    }


    /**
     * Stores the caller's long under "opentime" without changing it.
     */
    public static void setOpenTime(long time) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
        preferences.edit().putLong("opentime", time).apply();
    }

}
