/*
 * Keeps a download counter and a copied video interval in one private SharedPreferences file. The
 * counter reads as 2 when nothing is stored, and each decrement writes one less than the current
 * value.
 */
package com.facebook.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.common.StringFog;

import app.main.MainApplication;

import app.check.RegionConfigManager;

public class DownloadCountUtil {
    private static SharedPreferences getPreferences() {
        return MainApplication.getApp().getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static int getDownloadCount() {
        SharedPreferences preferences = getPreferences();
        return preferences.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);
    }

    public static void decrementDownloadCount() {
        int count = getDownloadCount();
        // Read then write: with nothing stored, the first call reads 2 and saves 1, and apply()
        // writes to disk asynchronously.
        getPreferences().edit().putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), count-1).apply();
    }

    public static void saveVideoInterval() {
        getPreferences().edit().putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), RegionConfigManager.getInstance().config.videointerval).apply();
    }
}
