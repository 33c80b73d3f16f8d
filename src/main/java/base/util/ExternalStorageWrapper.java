package base.util;

import android.content.Context;

import java.io.File;

public final class ExternalStorageWrapper {

    public static File getOrCreateFilesDir(File filesDir, Context context) {
        if (filesDir == null) {
            filesDir = new File(context.getFilesDir(), "filesDirInternalWrap");
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
        }
        return filesDir;
    }

    public static File getOrCreateCacheDir(File cacheDir, Context context) {
        if (cacheDir == null) {
            cacheDir = new File(context.getCacheDir(), "cacheDirInternalWrap");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

}
