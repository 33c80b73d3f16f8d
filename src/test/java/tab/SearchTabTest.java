/*
 * One Robolectric test: tapping the home screen's search button with the box left empty raises
 * exactly one toast and starts no activity.
 */
package tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTabTest {

    @Test
    public void emptyQueryOnlyShowsToast() {
        Activity home = AppHost.startToHomeWithConfig();
        // Counting from here leaves out toasts raised during start-up, such as the permission
        // toast.
        int toasts = ShadowToast.shownToastCount();

        home.findViewById(R.id.search_tv).performClick();
        AppHost.idle(100);

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
