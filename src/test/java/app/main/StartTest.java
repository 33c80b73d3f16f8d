/*
 * Launches the app through AppHost to its home screen and checks what the other tests rely on:
 * MainApplication is set up, the home pager has three pages, the bottom tab strip has children and
 * the search field exists.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesHomeWithThreeTabs() {
        Activity home = AppHost.startToHome();

        assertEquals(home.MainActivity.class, home.getClass());
        assertNotNull(MainApplication.getApp());
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The download tests use page 1 of this pager as the Downloads list.
        assertEquals(3, pager.getAdapter().getCount());
        PageNavigationView tabs = home.findViewById(R.id.tab);
        assertTrue(tabs.getChildCount() > 0);
        EditText search = home.findViewById(R.id.search_et);
        assertNotNull(search);
        AppHost.show(home, "home");
    }
}
