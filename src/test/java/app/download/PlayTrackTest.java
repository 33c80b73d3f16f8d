/*
 * Plays a search result on the full player screen and checks that the on-screen controls, the seek
 * bar and the notification's broadcast actions all act on Robolectric's shadow MediaPlayer.
 * searchResults stores the results screen in the static rowsActivity, and callers pass it to
 * AppHost.follow to reach the player, so searchResults must run first. PlayerRulesTest reuses
 * these helpers. startPlaybackService plays the system's part by creating and binding the service
 * the app asked for.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fzzz.SearchResultFragment;
import playback.service.PlaybackService;
import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTrackTest {

    @Test
    public void searchRowPlaysAndTheControlsAndNotificationButtonsDriveIt() {
        Activity home = AppHost.startToHome();
        startPlaybackService();
        RecyclerView rows = searchResults(home, "Blue");
        rows.getChildAt(0).performClick();
        // Follows from the results screen that searchResults saved, not from home.
        Activity player = AppHost.follow(rowsActivity);
        AppHost.idle(500);

        assertEquals("Ocean Drift", text(player, R.id.song_name));
        // 01:30 is the total length the player shows for ocean-drift.wav; the seek check below
        // depends on it.
        assertEquals("01:30", text(player, R.id.total_time));
        // no partner in the config: no banner
        assertEquals(android.view.View.GONE, player.findViewById(R.id.player_banner_cl).getVisibility());
        ShadowMediaPlayer media = AppHost.mediaPlayer();
        assertEquals(DataSource.toDataSource(AppHost.SERVER.baseUrl() + "/audio/ocean-drift.wav"), media.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());

        player.findViewById(R.id.btn_play_pause).performClick();
        AppHost.idle(300);
        assertEquals(ShadowMediaPlayer.State.PAUSED, media.getState());
        // The notification's play_pause action, sent as a broadcast, resumes playback that the
        // on-screen button paused.
        notificationButton("com.lzx.nicemusic.play_pause");
        assertEquals(ShadowMediaPlayer.State.STARTED, media.getState());

        player.findViewById(R.id.btn_next).performClick();
        AppHost.idle(300);
        assertEquals("Night River", text(player, R.id.song_name));
        // mediaPlayer() is fetched again rather than reusing the earlier reference.
        assertEquals(DataSource.toDataSource(AppHost.SERVER.baseUrl() + "/audio/night-river.wav"), AppHost.mediaPlayer().getDataSource());
        player.findViewById(R.id.btn_pre).performClick();
        AppHost.idle(300);
        assertEquals("Ocean Drift", text(player, R.id.song_name));

        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // A tap at the bar's middle sets progress to about half: on the 90 s track that is near 45
        // 000 ms. That falls inside the 40 000 to 60 000 window, which leaves room for playback
        // during the 1500 ms idle.
        touch(seekBar, MotionEvent.ACTION_DOWN);
        touch(seekBar, MotionEvent.ACTION_UP);
        AppHost.idle(1500);
        int position = AppHost.mediaPlayer().getCurrentPositionRaw();
        assertTrue("position " + position, position >= 40_000 && position < 60_000);
        // start_time must show the progress formatted the way
        // PlayingDetailActivity.formatMusicTime formats it.
        assertEquals(PlayingDetailActivity.formatMusicTime(seekBar.getProgress()), text(player, R.id.start_time));

        player.findViewById(R.id.back_btn).performClick();
        assertTrue(player.isFinishing());
        AppHost.idle(100);
    }

    /**
     * Written by searchResults and read after it returns. It holds the last results screen opened,
     * even across tests.
     */
    static Activity rowsActivity;

    /** Types the keyword on the home screen's search tab and returns the results list on the screen that opens. */
    static RecyclerView searchResults(Activity home, String keyword) {
        EditText search = home.findViewById(R.id.search_et);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rowsActivity = AppHost.follow(home);
        // the tab of channel 1 (the app's own catalogue)
        TabLayout tabs = rowsActivity.findViewById(R.id.tabLayout);
        ViewPager pages = rowsActivity.findViewById(R.id.viewpager);
        // Pages are matched by channel, not by position, so the tab order does not matter.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            SearchResultFragment page = (SearchResultFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            if (page.getChannel() == 1) {
                tabs.getTabAt(i).select();
                // Up to 50 rounds of 100 ms idle. If the channel 1 page stays empty, the loop
                // moves on to later pages and finally throws.
                for (int wait = 0; wait < 50; wait++) {
                    AppHost.idle(100);
                    RecyclerView rows = page.getView().findViewById(R.id.rv);
                    if (rows.getChildCount() > 0) {
                        return rows;
                    }
                }
            }
        }
        throw new AssertionError("no search results of channel 1");
    }

    /** The system's part: creates the playback service that the app started and bound. */
    static void startPlaybackService() {
        Intent intent;
        // Skips queued start intents for other services until the PlaybackService one turns up;
        // skipped intents are lost from the queue.
        do {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !PlaybackService.class.getName().equals(intent.getComponent().getClassName()));
        // create followed by bind matches a service that was started and then bound.
        Robolectric.buildService(PlaybackService.class, intent).create().bind();
    }

    /** What the notification's button sends. */
    static void notificationButton(String action) {
        // setPackage limits delivery to the app's own receivers, and the idle gives them time to
        // act.
        AppHost.context().sendBroadcast(new Intent(action).setPackage(AppHost.context().getPackageName()));
        AppHost.idle(300);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(SeekBar seekBar, int action) {
        long now = SystemClock.uptimeMillis();
        // Both events carry the same time stamp and hit the bar's centre point.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seekBar.getWidth() / 2f, seekBar.getHeight() / 2f, 0));
    }
}
