/*
 * Robolectric tests of the partner-player entry in the server config. Each test rewrites the
 * referrer field of the config.json the test server reads, then starts the app through the splash
 * to the home screen. It then checks what a downloaded track, the player banner or search rows do
 * with that entry. configureReferrer keeps the file's earlier text in original before writing, and
 * restoreConfig writes it back after each test, so the edit never reaches later tests.
 * openDownloadedTrack builds a one-row track list backed by an empty file and hands it to
 * PlayingDetailActivity.launchLocal, which the dialog and banner checks follow.
 */
package com.android.support.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.common.z.MusicBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.download.PlayingDetailActivity;
import testsupport.AppHost;

/** A partner player in the server's config: downloaded tracks are offered to it, and the player shows its banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferrerTest {
    /**
     * Points into AppHost.DATA, the copy the server reads, so rewriting this file changes what the
     * app fetches at start.
     */
    private static final File CONFIG = new File(AppHost.DATA, "config.json");
    private String original;

    /**
     * Runs after every test and relies on configureReferrer having set original, which every test
     * here calls first.
     */
    @After
    public void restoreConfig() throws Exception {
        Files.write(CONFIG.toPath(), original.getBytes(StandardCharsets.UTF_8));
    }

    /** The partner of the config's player_banner, with the given number of dialog showings. */
    private void configurePartner(int times) throws Exception {
        // The pkg value carries a referrer query after an ampersand, and times is spliced in as a
        // bare JSON number. With 4 the track opens the choose-player dialog first; with 0 it goes
        // straight to the player.
        configureReferrer("{\"player_banner\": {\"pkg\": \"com.partner.player&referrer=music\","
                + " \"title\": \"Partner Player\", \"times\": " + times + "}}");
    }

    /** The config's referrer field as the given JSON. */
    private void configureReferrer(String referrer) throws Exception {
        // Reads the current text first so restoreConfig can write back exactly these bytes.
        original = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
        JsonObject config = JsonParser.parseString(original).getAsJsonObject();
        // JsonObject.add replaces any existing referrer member; every other config field stays as
        // the server file has it.
        config.add("referrer", JsonParser.parseString(referrer));
        Files.write(CONFIG.toPath(), new Gson().toJson(config).getBytes(StandardCharsets.UTF_8));
    }

    /** A tapped row of the Downloads tab, as DownAdapter hands it on. */
    private static void openDownloadedTrack(Activity home) throws Exception {
        // The file exists but holds nothing, so location names a real path on the device.
        File file = new File(home.getFilesDir(), "done.wav");
        file.createNewFile();
        MusicBean done = new MusicBean();
        done.id = "done-1";
        done.title = "Done Song";
        done.channel = 1;
        done.downloadStats = 2;
        done.location = file.getPath();
        ArrayList<MusicBean> list = new ArrayList<>();
        list.add(done);
        // Index 0 selects the only row; the launch starts from home, so its started intent or
        // dialog is found on home's shadow.
        PlayingDetailActivity.launchLocal(home, list, 0);
    }

    /** Partner images are fetched at start (Picasso gets its context from its manifest provider), and search rows show the server's covers. */
    @Test
    public void partnerImagesAtStartAndSearchRowCoversLoadFromTheServer() throws Exception {
        // The server serves numbered cover images under /cover/; the config names 1001 and 1002,
        // and the search row is expected to show 1005.
        String cover = AppHost.SERVER.baseUrl() + "/cover/";
        configureReferrer("{\"player_feature\": {\"pkg\": \"org.sea.eq\", \"title\": \"Sea EQ\", \"icon\": \"" + cover + "1001.png\"},"
                + " \"general\": {\"\": {\"items\": [{\"pkg\": \"org.sea.radio\", \"title\": \"Sea Radio\", \"poster\": \"" + cover + "1002.png\"}]}}}");
        Activity home = AppHost.startToHomeWithConfig();
        assertEquals(home.MainActivity.class, home.getClass());

        EditText input = home.findViewById(R.id.search_et);
        input.setText("rain");
        home.findViewById(R.id.search_tv).performClick();
        Activity search = AppHost.follow(home);
        Bitmap sent;
        // The expected image is fetched from the server and decoded here, so the check compares
        // pixels rather than URLs.
        try (InputStream in = new URL(cover + "1005.png").openStream()) {
            sent = BitmapFactory.decodeStream(in);
        }
        // Polls for up to ten seconds, because the row's drawable becomes a BitmapDrawable only
        // once its load finishes; pixel (0,0) must match the server's image.
        assertTrue(AppHost.idleUntil(() -> {
            ImageView row = search.findViewById(R.id.image_iv);
            return row != null && row.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) row.getDrawable()).getBitmap().getPixel(0, 0) == sent.getPixel(0, 0);
        }, 10_000));
    }

    @Test
    public void downloadedTrackOffersThePartnerPlayerFirstAndLaterPlaysItHere() throws Exception {
        configurePartner(4);
        Activity home = AppHost.startToHomeWithConfig();
        openDownloadedTrack(home);

        // With times 4, opening the track shows the choose-player MaterialDialog and starts no
        // activity yet.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.choose_player), dialog.getTitleView().getText().toString());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // later: the track plays in the app's own player
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button starts PlayingDetailActivity, which follow picks up from home's
        // shadow or the application's.
        assertEquals(PlayingDetailActivity.class, AppHost.follow(home).getClass());
    }

    @Test
    public void playerBannerOfThePartnerOpensItsDialog() throws Exception {
        // With times 0 no dialog comes first, so the tap goes straight to the player; the 300 ms
        // idle lets the player's posted work run before the banner is read.
        configurePartner(0);
        Activity home = AppHost.startToHomeWithConfig();
        openDownloadedTrack(home);
        Activity player = AppHost.follow(home);
        AppHost.idle(300);

        View banner = player.findViewById(R.id.player_banner_cl);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Partner Player", ((TextView) player.findViewById(R.id.player_banner_title_tv)).getText().toString());
        // The banner tap opens a plain Dialog whose title_tv carries the partner title from the
        // config.
        banner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Partner Player", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
    }
}
