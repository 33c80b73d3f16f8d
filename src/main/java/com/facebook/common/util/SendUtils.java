/*
 * Builds intents around a URL or text and starts them. openUrl uses a parsed URL, openInApp aims
 * first at one package and falls back to an open intent, and shareText goes through a chooser.
 * Every launch passes through startActivityWithSafeDk, which logs the call and reports the intent
 * to BrandSafetyUtils before starting it.
 */
package com.facebook.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.StringFog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class SendUtils {

    public static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and any failure
            // is silently ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithSafeDk(context, intent);
        }catch (Exception e){

        }
    }

    public static void openInApp(Context context, String text) {
        try {
            if (TextUtils.isEmpty(text)) return;
            // The first attempt pins the intent to one package. If no activity there handles it, a
            // second intent with no package and a different URI prefix is tried.
            try {
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                intent.setPackage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                intent.setData(Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + text));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithSafeDk(context, intent);
            }catch (ActivityNotFoundException ex){
                try {
                    Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}), Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + text));
                    startActivityWithSafeDk(context, intent);
                }catch (Exception ec){
                    ec.printStackTrace();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    public static void shareText(Context context, String text){
        Intent sendIntent = new Intent();
        sendIntent.setAction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        sendIntent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), text);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The chooser wraps the send intent, so the user picks the target each time.
        startActivityWithSafeDk(context, Intent.createChooser(sendIntent, StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after the log line, and the context must be non-null for the
        // launch.
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent , "com.facebook");
        context.startActivity(intent);
    }
}
