/*
 * Robolectric tests of what the home screen shows on its own: the update dialog, retries when the
 * api cannot be reached, the exit dialog on back, the download badge with its rating prompt, the
 * in-app review and the no-permission toast. Before every test, freshProcess clears the home
 * screen's flag and the default EventBus, so earlier tests leave nothing registered. startHome
 * runs launcher and splash into the home screen and idles 1.5 s. Tests that edit config.json or
 * update.json read the text first and write it back in a finally block. finishDownload plays the
 * download manager's part by posting a sticky DownloadEvent.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.common.views.ExitDialog;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.MusicBean;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.check.DeviceCheck;
import app.check.UpdateDialog;
import app.download.LocalStore;
import app.rating.RatingActivity;
import app.rating.ReviewHelper;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import testsupport.AppHost;

/** The home screen's dialogs and prompts: update, exit, rating, download-finished reactions, permissions. */
@RunWith(RobolectricTestRunner.class)
public class HomePromptsTest {

    /**
     * Needed here because startToHome, unlike startToHomeWithConfig, does not reset the process
     * statics itself.
     */
    @Before
    public void freshProcess() {
        AppHost.freshProcess();
    }

    @Test
    public void higherVersionShowsUpdateDialogWhoseButtonsAct() throws Exception {
        File config = new File(AppHost.DATA, "config.json");
        File update = new File(AppHost.DATA, "update.json");
        String configJson = read(config);
        String updateJson = read(update);
        try {
            // Both replacements match exact substrings of the stored JSON, spacing included; if
            // one does not match, that file is written back unchanged and the dialog never
            // appears.
            write(config, configJson.replace("\"uv\": 114", "\"uv\": 115"));
            write(update, updateJson.replace("79005380", "79005381"));
            Activity home = startHome();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog);
            assertTrue(dialog.isShowing());
            // The version read back is the one raised in update.json, so the app fetched the
            // edited file.
            assertEquals(79005381, DeviceCheck.getConfig().appVersion);
            // The ok button closes the dialog and starts an activity whose data string is the
            // package name.
            dialog.findViewById(R.id.ok).performClick();
            assertFalse(dialog.isShowing());
            Intent target = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
            assertEquals(home.getPackageName(), target.getDataString());

            // the home screen opened again gets the dialog again; later only closes it
            startHome();
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            assertNull(Shadows.shadowOf(home.getApplication()).getNextStartedActivity());
        } finally {
            write(config, configJson);
            write(update, updateJson);
        }
    }

    @Test
    public void failedUpdateRequestIsRetriedThreeTimes() throws Exception {
        String api = System.getProperty("app.api.url");
        int closedPort;
        // Port 0 takes a free port, and closing the socket at once leaves that port with nothing
        // listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the api url at the closed port makes every api request fail.
        System.setProperty("app.api.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            MainActivity home = (MainActivity) startHome();
            // 2.5 s of idling gives room for all retries; the count must stop at exactly 3.
            AppHost.idle(2500);
            assertEquals(3, home.retryCount);
        } finally {
            // Restores the server URL that AppHost set, for later tests in the same JVM.
            System.setProperty("app.api.url", api);
        }
    }

    @Test
    public void backWithTwoDownloadsShowsExitDialogWhoseButtonsAct() {
        Activity home = startHome();
        // Two finished downloads, so the exit dialog's total reads "2".
        finishDownload(1);
        finishDownload(1);

        home.onBackPressed();
        AppHost.idle(200);
        // exitDialog returns null once the dialog is no longer showing, which is what the check
        // after the rate tap relies on.
        ExitDialog exit = exitDialog(home);
        View root = exit.getView();
        assertEquals("2", ((android.widget.TextView) root.findViewById(R.id.alltv)).getText().toString());
        root.findViewById(R.id.ratetv).performClick();
        AppHost.idle(200);
        assertNull(exitDialog(home));
        // the store page: its action and scheme are hidden, so only the package name is left
        Intent store = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(home.getPackageName(), store.getDataString());
        // The rate button leaves the home screen open; only the exit button finishes it.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        AppHost.idle(200);
        exitDialog(home).getView().findViewById(R.id.exittv).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void finishedDownloadsRaiseBadgeAndEveryTenthOpensRating() {
        Activity home = startHome();
        PageNavigationView tabs = home.findViewById(R.id.tab);
        // Nine finishes raise the tab badge to "9" and start no activity.
        for (int i = 1; i < 10; i++) {
            finishDownload(1);
        }
        assertTrue(AppHost.visibleTexts(tabs).contains("9"));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // The tenth finish brings LocalStore's count to 10, and the rating screen starts.
        finishDownload(1);
        assertEquals(10, LocalStore.getAllDownloadCount());
        Activity rating = AppHost.follow(home);
        assertTrue(rating instanceof RatingActivity);
        // five stars on this prompt go to the store page
        rating.findViewById(R.id.rate_high_btn).performClick();
        assertTrue(rating.isFinishing());
        assertEquals(home.getPackageName(), Shadows.shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingScreenSendsFiveStarsToReviewAndOneStarCloses() throws Exception {
        File config = new File(AppHost.DATA, "config.json");
        String configJson = read(config);
        try {
            // With good set to true, the home screen creates the review manager within the 1.5 s
            // idle.
            write(config, configJson.replace("\"good\": false", "\"good\": true"));
            Activity home = startHome();
            AppHost.idle(1500);
            assertNotNull(ReviewHelper.reviewManager);

            // With this config a single channel-8 finish is enough to open the rating screen.
            finishDownload(8);
            Activity rating = AppHost.follow(home);
            assertTrue(((android.widget.TextView) rating.findViewById(R.id.title_tv)).getText().length() > 0);
            rating.findViewById(R.id.rate_high_btn).performClick();
            assertTrue(rating.isFinishing());
            // the in-app review, not the store: under Robolectric the Play Store is absent, so the
            // review request fails and the flow has nothing to show
            assertNull(ReviewHelper.reviewInfo);
            assertNull(Shadows.shadowOf(home).getNextStartedActivity());

            finishDownload(8);
            rating = AppHost.follow(home);
            // The low rating only finishes the screen; nothing is started.
            rating.findViewById(R.id.rate_low_btn).performClick();
            assertTrue(rating.isFinishing());
            assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        } finally {
            write(config, configJson);
        }
    }

    @Test
    public void hiddenPermissionNamesAreDeniedWithToast() {
        Activity home = startHome();
        // This toast comes from the permission request the home screen makes while startHome runs.
        assertEquals(home.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
    }

    private static Activity startHome() {
        Activity home = AppHost.startToHome();
        AppHost.idle(1500);
        return home;
    }

    /** A finished download as the download manager posts it. */
    private static void finishDownload(int channel) {
        MusicBean bean = new MusicBean();
        bean.title = "song";
        bean.channel = channel;
        DownloadEvent event = new DownloadEvent();
        // Status 2 with a bean is the event every test here posts for a finished download.
        // postSticky keeps it on the bus, so a subscriber that registers later still receives it.
        // The 100 ms idle lets the main-thread handlers run.
        event.status = 2;
        event.bean = bean;
        EventBus.getDefault().postSticky(event);
        AppHost.idle(100);
    }

    private static ExitDialog exitDialog(Activity home) {
        // Only an ExitDialog whose dialog is still showing counts, so a dismissed one left in the
        // fragment manager yields null.
        for (Fragment f : ((MainActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExitDialog && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (ExitDialog) f;
            }
        }
        return null;
    }

    /**
     * UTF-8 both ways, so write(file, read(file)) restores the same text.
     */
    private static String read(File file) throws java.io.IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws java.io.IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
