/*
 * Hands work to another app and shows a promotional dialog built from a BaseReferrer.
 * launchAppPath and launchFileViewer build intents aimed at a given package and start them from
 * the application context through the logging wrappers at the bottom, so launch failures are
 * caught rather than thrown. showReferrerDialog fills a custom dialog layout from the referrer's
 * fields and routes the action button to an ActionCallback. prefetchImages warms the Picasso cache
 * for the region config's referrer images, and shouldShow keeps a call counter in shared
 * preferences to cap showings.
 */
package com.android.support.referrer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.common.StringFog;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.main.MainApplication;

import app.check.RegionConfigManager;

import java.io.File;
import java.util.ArrayList;

public class ReferrerUtil {
    /**
     * Builds a URI whose path is a decrypted prefix followed by parameter and starts it in the
     * target package; FLAG_ACTIVITY_NEW_TASK is required because the application context is not an
     * activity, and any failure, such as no matching activity, is printed and swallowed.
     */
    public static void launchAppPath(String target, String parameter) {
        Application app = MainApplication.getInstance();
        Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(target);
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder.scheme(StringFog.decrypt(new byte[]{}, new byte[]{})).authority(StringFog.decrypt(new byte[]{}, new byte[]{})).path(StringFog.decrypt(new byte[]{}, new byte[]{}) + parameter).build();
        intent.setData(uri);
        try {
            startActivityFromApplication(app, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Views missing from the layout are skipped and empty referrer fields keep the layout's own
     * content, so one method serves several layouts; the dialog is not cancelled by an outside
     * touch, and only close_iv dismisses it here.
     */
    public static void showReferrerDialog(Context context, int dialog_layout_id, BaseReferrer referrer, ActionCallback actionCallback) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context).customView(dialog_layout_id, false)
                .canceledOnTouchOutside(false).build();
        ImageView poster_iv = (ImageView) dialog.findViewById(R.id.poster_iv);
        ImageView icon_iv = (ImageView) dialog.findViewById(R.id.icon_iv);
        TextView title_tv = (TextView) dialog.findViewById(R.id.title_tv);
        TextView subtitle_tv = (TextView) dialog.findViewById(R.id.subtitle_tv);
        TextView action_btn = (TextView) dialog.findViewById(R.id.action_btn);

        if (poster_iv != null && !TextUtils.isEmpty(referrer.poster)) {
            Picasso.get().load(referrer.poster).into(poster_iv);
        }
        if (icon_iv != null && !TextUtils.isEmpty(referrer.icon)) {
            Picasso.get().load(referrer.icon).into(icon_iv);
        }
        if (title_tv != null && !TextUtils.isEmpty(referrer.title)) {
            title_tv.setText(referrer.title);
        }
        if (subtitle_tv != null && !TextUtils.isEmpty(referrer.subtitle)) {
            subtitle_tv.setText(referrer.subtitle);
        }
        if (action_btn != null) {
            if (!TextUtils.isEmpty(referrer.action)) {
                action_btn.setText(referrer.action);
            }
            // The open dialog is passed so the callback decides whether to dismiss it; with a null
            // callback the button does nothing.
            action_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionCallback != null) {
                        actionCallback.onAction(dialog);
                    }
                }
            });
        }

        View close_iv = dialog.findViewById(R.id.close_iv);
        if (close_iv != null) {
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
    }

    /**
     * fetch() downloads into Picasso's cache without a target, so later loads of the same URLs can
     * come from cache; returns early when the config has no referrer stream.
     */
    public static void prefetchImages() {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
        if (referrerStream == null) {
            return;
        }
        for (String imgUrl : referrerStream.getAllImage()) {
            if (!TextUtils.isEmpty(imgUrl)) {
                Picasso.get().load(imgUrl).fetch();
            }
        }
    }

    /**
     * The old count is compared after count+1 is stored, so this call itself counts as a showing:
     * with threshold 2 the first two calls return true (0<2, 1<2) and every later call false, and
     * a threshold of 0 or less always returns false.
     */
    public static boolean shouldShow(int threshold) {
        SharedPreferences sharedPreferences = MainApplication.getInstance().getSharedPreferences(StringFog.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        int counter = sharedPreferences.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        sharedPreferences.edit().putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), counter + 1).apply();
        return counter < threshold;
    }

    /**
     * Turns a thrown launch failure into false so launchFileViewer can try its intent shapes in
     * turn.
     */
    private static boolean tryStartActivity(Context context, Intent intent) {
        try {
            startActivityFromContext(context, intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tries up to three intent shapes against the target package and returns true at the first
     * that starts.
     */
    public static boolean launchFileViewer(String target, String filepath) {
        Application app = MainApplication.getInstance();
        Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(target);
        Uri.Builder builder = new Uri.Builder();
        Uri mediaUri = builder.scheme(StringFog.decrypt(new byte[]{}, new byte[]{})).authority(StringFog.decrypt(new byte[]{}, new byte[]{})).path(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
        // First attempt: a fixed built URI, with the file path sent as a one-element string list
        // extra.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(filepath);
        intent.putStringArrayListExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), paths);
        intent.setData(mediaUri);
        if (tryStartActivity(app, intent)) {
            return true;
        }
        // Clear the first attempt's extra and data so the retries carry only the new URI.
        intent.removeExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        intent.setData(null);
        try {
            // Prefer a MediaStore audio content URI for the path; a null result or exception falls
            // through to the FileProvider URI.
            mediaUri = MediaStore.Audio.Media.getContentUriForPath(filepath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mediaUri == null) {
            try {
                // The authority, package name plus a suffix, must match a FileProvider the app
                // declares; getUriForFile throws for files outside its configured paths, leaving
                // mediaUri null.
                mediaUri = FileProvider.getUriForFile(app, app.getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}), new File(filepath));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (mediaUri == null) {
            return false;
        }
        // Second attempt sends the URI together with a MIME type.
        intent.setDataAndType(mediaUri, StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (tryStartActivity(app, intent)) {
            return true;
        }
        // Third attempt: setData clears the type set above, so this retries the same URI with no
        // MIME type.
        intent.setData(mediaUri);
        return tryStartActivity(app, intent);
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityFromApplication(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        application.startActivity(intent);
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Receives the open dialog when its action button is tapped.
     */
    public interface ActionCallback {
        void onAction(MaterialDialog dialog);
    }
}
