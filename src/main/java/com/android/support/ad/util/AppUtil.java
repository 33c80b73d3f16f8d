/*
 * Opens a URI in another app and checks whether a package is installed, both through the
 * application context from MainApplication.getApp(). openUri builds an intent with a fixed action,
 * a fixed target package and a fixed prefix placed before the given string. On any throwable it
 * retries with the same action and prefix but no target package. Both attempts launch through
 * startActivityLogged.
 */
package com.android.support.ad.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.main.MainApplication;

import com.facebook.common.StringFog;
import com.safedk.android.utils.Logger;

public class AppUtil {

    public static void openUri(String s) {
        // Null or empty input returns before any intent is built, so nothing is launched.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        MainApplication context = MainApplication.getApp();
        try {
            Intent local = new Intent(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            local.setPackage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            local.setData(Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + s));
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            local.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityLogged(context, local);
        } catch (Throwable e) {
            e.printStackTrace();
            // Falls back to an intent without a fixed target package
            try {
                Intent local = new Intent(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                local.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                local.setData(Uri.parse(StringFog.decrypt(new byte[]{},
                        new byte[]{}) + s));
                startActivityLogged(context, local);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    public static boolean isPackageInstalled(String pkgName) {
        // Only NameNotFoundException maps to false; any other exception from the lookup reaches
        // the caller.
        PackageManager manager = MainApplication.getApp().getPackageManager();
        try {
            manager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Logs the call and skips a null intent
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
