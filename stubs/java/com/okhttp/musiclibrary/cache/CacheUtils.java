// Stand-in for the unserved music player library: where played tracks may be cached.
package com.okhttp.musiclibrary.cache;

import android.content.Context;

import java.io.File;

public class CacheUtils {

    /**
     * The app's external cache folder (internal cache folder when there is no external storage),
     * with a trailing separator.
     */
    public static String getStorageDirectoryPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
