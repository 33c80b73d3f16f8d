/*
 * Chooses where a track from a list is played: the built-in player, the external app named by the
 * region config's player_feature entry, or a prompt that offers that app. playMusic reads the
 * config and checks whether that package is installed. It then hands the track to the package
 * through sendToPackage or a FileProvider intent, or falls back to openDefaultPlayer.
 * ViaDialogCountUtil decides, from state it keeps, whether the prompt or a direct redirect is
 * used. Launches go through tryStartActivity, which turns any throwable from startActivityLogged
 * into false.
 */
package com.android.support.referrer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import base.BaseApplication;

import com.android.support.ad.util.AppUtil;
import com.facebook.common.StringFog;
import com.facebook.common.dialog.PlayMusicViaDialog;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ViaDialogCountUtil;
import com.facebook.common.z.MusicBean;
import com.safedk.android.utils.Logger;

import app.main.MainApplication;
import app.download.PlayingDetailActivity;

import app.check.RegionConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Diversion {

    /**
     * Target of the dialog's built-in-play callback; it behaves the same as openDefaultPlayer.
     */
    private static void playMusicAt(Activity activity, ArrayList<MusicBean> musicBeans, int position) {
        openDefaultPlayer(activity, musicBeans, position);
    }

    /**
     * The intent's data is a fixed URI, and the path travels only as a one-element string list
     * extra. CLEAR_TASK with NEW_TASK starts the target in a fresh task from the application
     * context. The grant flags pass read and write access for the URI in the data. Returns whether
     * the start did not throw.
     */
    public static boolean sendToPackage(String pkgName, String path) {
        MainApplication context = (MainApplication) BaseApplication.getInstance();
        Intent i = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        i.setPackage(pkgName);
        Uri.Builder builder = new Uri.Builder();
        Uri uri = builder.scheme(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .authority(StringFog.decrypt(new byte[]{}, new byte[]{})).path(StringFog.decrypt(new byte[]{}, new byte[]{})).build();
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(path);
        i.putStringArrayListExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), pathList);
        i.setData(uri);
        if (tryStartActivity(context, i)) {
            return true;
        }

        return false;
    }

    /**
     * A null intent also yields true, because startActivityLogged skips it without throwing.
     */
    private static boolean tryStartActivity(Context context, Intent intent) {
        try {
            startActivityLogged(context, intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any throwable from launching the built-in player is printed and swallowed, so this last
     * fallback never fails for its callers.
     */
    private static void openDefaultPlayer(Activity activity, ArrayList<MusicBean> musicBeans, int position) {
        try {
            PlayingDetailActivity.launchLocal(activity, musicBeans, position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Plays through the referrer app when it is installed, otherwise via a prompt or the built-in player
    public static void playMusic(Activity activity, ArrayList<MusicBean> musics, int position, String from) {
        // position must be a valid index into musics; get throws otherwise, before the config is
        // read.
        MusicBean musicBean = musics.get(position);
        ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
        BaseReferrer item;
        // The assignment inside the condition sets item. A missing config or a missing
        // player_feature both lead to the built-in player.
        if (referrerStream == null || (item = referrerStream.player_feature) == null) {
            openDefaultPlayer(activity, musics, position);
        } else if (!AppUtil.isPackageInstalled(item.pkg)) {
            // The package is absent here. A caller whose from equals a fixed tag may get the
            // prompt, whose built-in option plays locally. Other callers may be sent straight to
            // the package's page through SendUtils.openInApp.
            if (TextUtils.equals(from, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (ViaDialogCountUtil.shouldShowViaDialog()) {
                    PlayMusicViaDialog dialog = new PlayMusicViaDialog(activity, musics, position);
                    dialog.setBuiltInPlayListener(() -> playMusicAt(activity, musics, position));
                    dialog.show();
                } else {
                    openDefaultPlayer(activity, musics, position);
                }
            } else if (ViaDialogCountUtil.checkAndSetShownFlag()) {
                // The count is decremented only after checkAndSetShownFlag allows the redirect.
                ViaDialogCountUtil.decrementCount();
                SendUtils.openInApp(activity, referrerStream.player_feature.getPkg(true));
            } else {
                openDefaultPlayer(activity, musics, position);
            }
        } else {
            String path = musicBean.location;
            // A location with a fixed prefix is passed to the package unchanged; anything else is
            // treated as a local file path.
            if (path.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                sendToPackage(item.pkg, path);
            } else {
                File file = new File(path);
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    if (contentUri != null) {
                        // A media-store URI is used only when its string matches a fixed pattern;
                        // otherwise the code falls through to a FileProvider URI.
                        Pattern pattern = Pattern.compile(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        Matcher matcher = pattern.matcher(contentUri.toString());
                        if (matcher.find()) {
                            sendToPackage(item.pkg, contentUri.toString());
                            return;
                        }
                    }
                    // The authority is this app's package name plus a fixed suffix, and must match
                    // a FileProvider declared for this app.
                    Uri fileUri = FileProvider.getUriForFile(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName() + StringFog.decrypt(new byte[]{}, new byte[]{}), file);
                    if (fileUri != null) {
                        try {
                            Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            intent.setPackage(item.pkg);
                            intent.setDataAndType(fileUri, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // A failed start, or an exception while building this intent, falls
                            // back to the built-in player.
                            if (!tryStartActivity(activity, intent)) {
                                openDefaultPlayer(activity, musics, position);
                            }
                        } catch (Exception e) {
                            openDefaultPlayer(activity, musics, position);
                        }
                    } else {
                        openDefaultPlayer(activity, musics, position);
                    }
                } else {
                    sendToPackage(item.pkg, file.getAbsolutePath());
                }
            }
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
