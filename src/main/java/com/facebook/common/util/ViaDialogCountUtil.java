/*
 * Decides whether a prompt dialog should appear, from the region config's referrer icon and a
 * counter kept in private SharedPreferences. The counter reads as 3 when unset and is lowered by
 * decrementCount. checkAndSetShownFlag returns true while the counter is at least 1. Once it falls
 * below 1, it stores a boolean flag so later checks return false without reading the counter.
 */
package com.facebook.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import base.BaseApplication;

import com.android.support.referrer.ReferrerStream;
import com.facebook.common.StringFog;

import app.check.RegionConfigManager;

public class ViaDialogCountUtil {

    /**
     * 判断是否应该弹出提示窗
     */
    public static boolean shouldShowViaDialog() {
        // 如果没有配置图标 就不显示提示窗
        ReferrerStream referrer = RegionConfigManager.getInstance().config.referrer;
        if (referrer == null || referrer.player_feature == null || TextUtils.isEmpty(referrer.player_feature.icon)) {
            return false;
        }
        // 判断窗口显示条件
        return checkAndSetShownFlag();
    }

    /**
     * Read, subtract, write with no lower bound: from the default 3, three calls reach 0 and a
     * fourth stores -1.
     */
    public static void decrementCount() {
        int currentCount = getCount() - 1;
        getPrefs().edit().putInt(StringFog.decrypt(new byte[]{},
                new byte[]{}), currentCount).apply();
    }

    public static int getCount() {
        return getPrefs().getInt(StringFog.decrypt(new byte[]{},
                new byte[]{}), 3);
    }

    private static SharedPreferences getPrefs() {
        return BaseApplication.getInstance().getSharedPreferences(StringFog.decrypt(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Once stored, the flag is permanent here, since nothing in this class clears it, so raising
     * the count later has no effect.
     */
    public static boolean checkAndSetShownFlag() {
        SharedPreferences pref = getPrefs();
        // Check if the flag is already set
        if (pref.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false)) {
            return false;
        }

        // Check if count >= 1
        int count = getCount();
        // Example: a count of 3, 2 or 1 returns true each time; a count of 0 writes the flag and
        // returns false.
        if (count >= 1) {
            return true; // Show dialog but don't set flag yet
        }

        // Count < 1, set flag and return false
        pref.edit().putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true).apply();
        return false;

    }
}
