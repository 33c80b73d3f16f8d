/*
 * A single Robolectric walk that starts each activity, service and receiver directly by class or
 * broadcast and checks that it comes up. It covers main.MainActivity with its three-page pager and
 * resumed search tab, and six feature screens by their title text. It also covers both player
 * screens with no track list, two services started and then bound, and the install-referrer
 * broadcast. Each feature screen is matched to its title by array position, so screens and titles
 * must stay the same length and order.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.DeviceUtils;
import testsupport.AppHost;

/** The screens, services and receivers that the system starts from the manifest or an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class ScreensWalkTest {

    @Before
    public void freshProcess() {
        AppHost.freshProcess();
    }

    @Test
    public void everyScreenServiceAndReceiverStarts() {
        Context context = AppHost.context();

        // the other version's home screen, with its search tab
        Activity home = AppHost.start(new Intent(context, main.MainActivity.class));
        // 500 ms lets the pager's first fragments attach and resume before they are inspected.
        AppHost.idle(500);
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        boolean searchTab = false;
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // The flag ORs over all fragments, so it is true when any resumed SearchTabFragment
            // exists.
            searchTab |= fragment instanceof tabs.SearchTabFragment && fragment.isResumed();
        }
        assertTrue(searchTab);

        Class<?>[] screens = {app.main.Mp3Activity.class, app.main.Mp4Activity.class, AiMusicActivity.class,
                LookActivity.class, LyricActivity.class, PodcastActivity.class};
        int[] titles = {R.string.screen_mp3, R.string.screen_mp4, R.string.screen_aimusic,
                R.string.screen_look, R.string.screen_lyric, R.string.screen_podcast};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = AppHost.start(new Intent(context, screens[i]));
            List<String> texts = AppHost.visibleTexts(screen.getWindow().getDecorView());
            // The class name is the assertion message, so a failure names the screen whose title
            // is missing.
            assertTrue(screens[i].getName(), texts.contains(context.getString(titles[i])));
        }

        // both players, opened without a list as the notification opens them
        AppHost.start(new Intent(context, app.download.PlayingDetailActivity.class));
        AppHost.start(new Intent(context, app.main.PlayingDetailActivity.class));

        // started, they run; bound, they throw, as their code says
        Robolectric.buildService(PlaceholderService.class).create().startCommand(0, 1).destroy();
        Robolectric.buildService(app.stub.StubService.class).create().startCommand(0, 1).destroy();
        // Each lambda builds a fresh service, so the bind check is independent of the started one
        // above.
        assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildService(PlaceholderService.class).create().bind());
        assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildService(app.stub.StubService.class).create().bind());

        // the install referrer broadcast is handled once
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=walk"));
        // 200 ms lets the broadcast reach its receiver before the flag is read.
        AppHost.idle(200);
        assertTrue(DeviceUtils.isReferrerHandled());
    }
}
