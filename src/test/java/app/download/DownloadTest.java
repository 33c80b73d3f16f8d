/*
 * Drives the download flow end to end under Robolectric: it searches, taps a row's download icon,
 * picks a quality in QualityDialog, then polls MusicDownloadManager until a bean's downloadStats
 * reaches the expected value, and checks the saved files and the Downloads tab. Nothing starts
 * FileDownloader's service on its own here, so every wait loop calls runStartedServices to create
 * it. restartProcess empties MusicDownloadManager's singleton and static lists and EventBus's
 * sticky events before each test, and again mid-test so the stored list is read back. Saved files
 * are compared byte for byte with what AppHost.SERVER serves.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.common.views.QualityDialog;
import com.facebook.common.z.MusicBean;
import com.test.example.YTAudioBean;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        // JUnit does not reset MusicDownloadManager's static fields or EventBus's default instance
        // between tests, so each test clears them here first.
        restartProcess();
    }

    /** The process ends: the library's connection to its service goes with it. */
    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void searchRowDownloadIconSavesTracksAndDownloadsTabListsThemDone() throws Exception {
        Activity home = AppHost.startToHomeWithConfig();
        FragmentActivity results = searchBlueHarbor(home);
        RecyclerView rows = currentPage(results).getView().findViewById(R.id.rv);

        // common1_ll is the dialog's first quality. Each call blocks until its bean reaches
        // downloadStats 2, so the second download starts only after the first is done.
        downloadRow(results, rows, 0, R.id.common1_ll);
        downloadRow(results, rows, 1, R.id.common1_ll);

        // Files are found by title, so a mismatch here means the wrong stream was saved or the
        // file was cut short.
        assertArrayEquals(serverBytes("ocean-drift.wav"), savedBytes("Ocean Drift"));
        assertArrayEquals(serverBytes("night-river.wav"), savedBytes("Night River"));

        PageNavigationView tabs = home.findViewById(R.id.tab);
        // Tab child 1 is Downloads: its badge reads 2 after the two downloads, and opening the tab
        // clears it, leaving no visible text.
        assertEquals(List.of("2"), AppHost.visibleTexts(tabs.getChildAt(1)));
        tabs.getChildAt(1).performClick();
        AppHost.idle(300);
        assertEquals(List.of(), AppHost.visibleTexts(tabs.getChildAt(1)));
        // doneIcon also requires the progress bar to be gone, so a visible result icon means the
        // row is shown as finished.
        assertEquals(View.VISIBLE, doneIcon(home, "Ocean Drift").getVisibility());
        assertEquals(View.VISIBLE, doneIcon(home, "Night River").getVisibility());
    }

    /** A row whose qualities were fetched: the dialog's second quality downloads the second stream. */
    @Test
    @SuppressWarnings("unchecked")
    public void chosenQualityIsTheStreamDownloaded() throws Exception {
        FragmentActivity results = searchBlueHarbor(AppHost.startToHomeWithConfig());
        Fragment page = currentPage(results);
        // The page's private musics list is reached by reflection so that the first row has three
        // qualities before its dialog opens.
        Field musics = page.getClass().getDeclaredField("musics");
        musics.setAccessible(true);
        MusicBean first = ((List<MusicBean>) musics.get(page)).get(0);
        for (String audio : new String[]{"ocean-drift.wav", "night-river.wav", "city-rain.wav"}) {
            YTAudioBean quality = new YTAudioBean();
            quality.url = AppHost.SERVER.baseUrl() + "/audio/" + audio;
            first.ytlist.add(quality);
        }

        // common2_ll picks the second quality, night-river.wav. The file is still saved under the
        // row's title, Ocean Drift, and that file is what the assertion reads.
        downloadRow(results, page.getView().findViewById(R.id.rv), 0, R.id.common2_ll);
        assertArrayEquals(serverBytes("night-river.wav"), savedBytes("Ocean Drift"));
    }

    @Test
    public void failingUrlShowsFailedRowAndToast() {
        Activity home = AppHost.startToHome();
        // The test relies on AppHost.SERVER having no missing.wav, so the request fails.
        MusicBean bean = bean("Lost Song", AppHost.SERVER.baseUrl() + "/audio/missing.wav");

        RecyclerView list = downloadList(home);

        MusicDownloadManager.getInstance().download(bean);
        // Right after download is called, the row already shows its progress bar, before any
        // service has run.
        assertEquals(View.VISIBLE, row(list, "Lost Song").findViewById(R.id.pb).getVisibility());
        // downloadStats 3 is the value this test waits for on failure, as 2 is on success.
        waitFor(bean, 3);

        assertEquals("Please try other Server......", ShadowToast.getTextOfLatestToast());
        View row = row(list, "Lost Song");
        assertEquals(View.VISIBLE, row.findViewById(R.id.result_iv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pb).getVisibility());
    }

    /** A server that sends no size (chunked): the download completes, and its progress is never below zero meanwhile. */
    @Test
    public void downloadOfUnknownSizeCompletesWithoutNegativeProgress() throws Exception {
        // 512 KiB sent as eight 64 KiB chunks with 50 ms pauses, so the transfer takes at least
        // about 400 ms and progress is sampled several times while it runs.
        byte[] audio = new byte[512 * 1024];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A response length of 0 makes HttpServer use chunked encoding, so the client gets no
            // Content-Length and the total size is unknown.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < audio.length; i += 64 * 1024) {
                    out.write(audio, i, 64 * 1024);
                    out.flush();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });
        server.start();
        try {
            AppHost.startToHome();
            MusicBean bean = bean("Long Song", "http://127.0.0.1:" + server.getAddress().getPort() + "/long.wav");
            MusicDownloadManager.getInstance().download(bean);
            // lowest starts at 0 and can only go down, so the later assertEquals(0, lowest) proves
            // no sampled progress was negative.
            int lowest = 0;
            long end = System.currentTimeMillis() + 20_000;
            while (bean.downloadStats != 2 && System.currentTimeMillis() < end) {
                runStartedServices();
                AppHost.idle(50);
                lowest = Math.min(lowest, bean.progress);
            }
            assertEquals(2, bean.downloadStats);
            assertEquals(0, lowest);
            // The file must hold all 524 288 bytes even though no size was announced.
            assertEquals(audio.length, new File(MusicDownloadManager.getInstance().getDownloadDir(), bean.fileName).length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void listSurvivesRestartAndDeleteAfterConfirmRemovesRow() throws Exception {
        // Two downloads are finished before the restart, so that one can be kept and the other
        // deleted.
        MusicBean keep = bean("City Rain", AppHost.SERVER.baseUrl() + "/audio/city-rain.wav");
        MusicBean drop = bean("Golden Hour", AppHost.SERVER.baseUrl() + "/audio/golden-hour.wav");
        AppHost.startToHome();
        MusicDownloadManager.getInstance().download(keep);
        waitFor(keep, 2);
        MusicDownloadManager.getInstance().download(drop);
        waitFor(drop, 2);

        // After the restart the list comes only from stored data, so the done icon shows that the
        // finished state was persisted.
        restartProcess();
        Activity home = AppHost.startToHome();
        assertEquals(View.VISIBLE, doneIcon(home, "City Rain").getVisibility());
        // item_del only opens a confirmation dialog. The row must still be listed until its
        // positive button is pressed, and the next row lookup throws if it has already gone.
        row(home, "Golden Hour").findViewById(R.id.item_del).performClick();
        AppHost.idle(100);
        row(home, "Golden Hour");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.idle(300);
        assertFalse(AppHost.visibleTexts(downloadList(home)).contains("Golden Hour"));

        // The second restart checks that the deletion was stored, not just taken off the screen.
        restartProcess();
        home = AppHost.startToHome();
        assertTrue(AppHost.visibleTexts(downloadList(home)).contains("City Rain"));
        assertFalse(AppHost.visibleTexts(downloadList(home)).contains("Golden Hour"));
    }

    /** Types the query in the search tab and opens the result page; waits for its two rows. */
    private static FragmentActivity searchBlueHarbor(Activity home) {
        EditText search = home.findViewById(R.id.search_et);
        search.setText("Blue Harbor");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FragmentActivity results = AppHost.follow(home);
        RecyclerView rows = currentPage(results).getView().findViewById(R.id.rv);
        // Waits up to 10 s for exactly two rows. The tests treat rows 0 and 1 as Ocean Drift and
        // Night River.
        assertTrue(AppHost.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
        return results;
    }

    /** The row's download icon, then the given quality in the dialog; waits for the download to end. */
    private static void downloadRow(FragmentActivity activity, RecyclerView rows, int position, int quality) {
        // Without this layout pass, findViewHolderForAdapterPosition returns null for rows that
        // are not yet bound.
        layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.download_iv).performClick();
        AppHost.idle(1000);
        QualityDialog dialog = null;
        // The last QualityDialog among the fragments wins. If none is shown, dialog stays null and
        // the next line throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QualityDialog) {
                dialog = (QualityDialog) fragment;
            }
        }
        // The dialog's title is what links the tap to the bean the manager adds, because that bean
        // is looked up by title.
        String title = ((android.widget.TextView) dialog.getView().findViewById(R.id.title_tv)).getText().toString();
        dialog.getView().findViewById(quality).performClick();
        AppHost.idle(200);
        MusicBean started = null;
        // If no listed bean has this title, started stays null and waitFor throws a
        // NullPointerException.
        for (MusicBean bean : MusicDownloadManager.getInstance().getDownloadedBeans()) {
            if (title.equals(bean.title)) {
                started = bean;
            }
        }
        waitFor(started, 2);
    }

    /** The file of the listed download with this title, in the app's music folder, named after title and artist. */
    private static byte[] savedBytes(String title) throws Exception {
        for (MusicBean bean : MusicDownloadManager.getInstance().getDownloadedBeans()) {
            if (title.equals(bean.title)) {
                // Every saved name ends in -Blue Harbor.mp3, so the extension is mp3 even though
                // the server sends wav files.
                assertEquals(title + "-Blue Harbor.mp3", bean.fileName);
                File dir = new File(MusicDownloadManager.getInstance().getDownloadDir());
                return Files.readAllBytes(new File(dir, bean.fileName).toPath());
            }
        }
        throw new AssertionError("not listed: " + title);
    }

    private static Fragment currentPage(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // For the current position, instantiateItem returns the fragment the pager already holds,
        // so its view and fields are the ones on screen.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    private static RecyclerView downloadList(Activity home) {
        // The home pager's id is viewPager, not the results screen's viewpager; page 1 holds the
        // Downloads list.
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        AppHost.idle(200);
        RecyclerView list = null;
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // The Downloads page is the fragment whose view holds R.id.list; if several do, the
            // last one is used.
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.list) != null) {
                list = fragment.getView().findViewById(R.id.list);
            }
        }
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // An exact 1080 × 1920 measure and layout makes the RecyclerView create and bind the rows
        // that fit; row lookups see only those rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The Downloads tab's row that shows this title. */
    private static View row(Activity home, String title) {
        return row(downloadList(home), title);
    }

    private static View row(RecyclerView list, String title) {
        layOut(list);
        // Only rows attached by the layout are searched, so a title below the first screen is
        // reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.visibleTexts(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + AppHost.visibleTexts(list));
    }

    private static View doneIcon(Activity home, String title) {
        View row = row(home, title);
        assertEquals(View.GONE, row.findViewById(R.id.pb).getVisibility());
        return row.findViewById(R.id.result_iv);
    }

    private static MusicBean bean(String title, String url) {
        MusicBean bean = new MusicBean();
        // The title doubles as the id, so two beans in one test need different titles.
        bean.id = title;
        bean.channel = 1;
        bean.title = title;
        bean.artistName = "Test";
        bean.downloadUrl = url;
        return bean;
    }

    private static void waitFor(MusicBean bean, int stats) {
        long end = System.currentTimeMillis() + 20_000;
        // Waits up to 20 s of wall-clock time, running any started download service and idling 100
        // ms each round. If time runs out, the assert reports the state that was reached.
        while (bean.downloadStats != stats && System.currentTimeMillis() < end) {
            runStartedServices();
            AppHost.idle(100);
        }
        assertEquals(stats, bean.downloadStats);
    }

    private static byte[] serverBytes(String audio) throws Exception {
        // The expected bytes are read straight from AppHost.SERVER, so the comparisons hold
        // whatever audio it serves.
        try (InputStream in = new URL(AppHost.SERVER.baseUrl() + "/audio/" + audio).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The system's part for FileDownloader's download service: the app starts it on its first
     * download, and Robolectric creates and starts what was asked for.
     */
    private static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Drains every queued start. Intents for other services are dropped, not delivered.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null
                    && FileDownloadService.SharedMainProcessService.class.getName().equals(intent.getComponent().getClassName())) {
                // create runs before startCommand, as the system would do; startCommand(0, 1)
                // passes no flags and start id 1.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent)
                        .create().startCommand(0, 1);
            }
        }
    }

    /**
     * What a new process starts from: no sticky events, and the download manager not yet built, so
     * it reads its list from the stored preferences again.
     */
    private static void restartProcess() throws Exception {
        // Otherwise sticky events from before would reach new subscribers as soon as they
        // register.
        EventBus.getDefault().removeAllStickyEvents();
        Field instance = MusicDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // downloadedBeans and taskBeans are static and keep their contents when the instance is
        // dropped, so they are emptied as well.
        Field beans = MusicDownloadManager.class.getDeclaredField("downloadedBeans");
        beans.setAccessible(true);
        ((List<?>) beans.get(null)).clear();
        Field tasks = MusicDownloadManager.class.getDeclaredField("taskBeans");
        tasks.setAccessible(true);
        ((Map<?, ?>) tasks.get(null)).clear();
    }
}
