/*
 * Shows toast messages through ToastCompat with the application context from MainApplication, in
 * short or long duration, from a literal string or a string resource. Each method swallows any
 * Throwable, so a failed toast never reaches the caller.
 */
package com.facebook.common.util;

import android.widget.Toast;

import app.main.MainApplication;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils
{
    public static void showShortToast(String description) {
        try
        {
            ToastCompat.makeText(MainApplication.getApp(), description, Toast.LENGTH_SHORT).show();
        }
        catch (Throwable e)
        {
            // ignored
        }
    }

    public static void showLongToast(String description) {
        try
        {
            ToastCompat.makeText(MainApplication.getApp(), description, Toast.LENGTH_LONG).show();
        }
        catch (Throwable e)
        {
            // ignored
        }
    }

    public static void showLongToastRes(int resId) {
        try
        {
            // The resource lookup sits inside the try, so an unknown resId is swallowed too and no
            // toast appears.
            String description = MainApplication.getApp().getResources().getString(resId);
            ToastCompat.makeText(MainApplication.getApp(), description, Toast.LENGTH_LONG).show();
        }
        catch (Throwable e)
        {
            // ignored
        }
    }
}
