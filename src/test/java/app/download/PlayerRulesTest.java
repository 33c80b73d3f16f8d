/*
 * Checks two player rules. A finished download plays from its local file, and a one-track list
 * answers next and previous with toasts. The notification's next, prev and close broadcasts move
 * through the search results and then stop playback. PlayTrackTest's helpers are reused, so
 * searchResults sets rowsActivity before the player is followed.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.common.z.MusicBean;
import com.okhttp.musiclibrary.manager.MusicManager;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerRulesTest {

    @Test
    public void doneDownloadRowPlaysItsFileAndOneTrackToastsAtBothEnds() throws Exception {
        Activity home = AppHost.startToHome();
        File file = new File(home.getFilesDir(), "done.wav");
        // An empty file is enough, because only the data source given to the player is checked,
        // not the audio.
        file.createNewFile();
        MusicBean done = new MusicBean();
        done.id = "done-1";
        done.title = "Done Song";
        done.channel = 1;
        // downloadUrl points to a served file, yet the assertion below requires the player to use
        // location instead.
        done.downloadUrl = AppHost.SERVER.baseUrl() + "/audio/city-rain.wav";
        done.downloadStats = 2;
        done.location = file.getPath();
        ArrayList<MusicBean> list = new ArrayList<>();
        list.add(done);

        // as DownAdapter does for a tapped Downloads row
        PlayingDetailActivity.launchLocal(home, list, 0);
        Activity player = AppHost.follow(home);
        AppHost.idle(300);

        assertEquals("Done Song", ((TextView) player.findViewById(R.id.song_name)).getText().toString());
        assertEquals(DataSource.toDataSource(file.getPath()), AppHost.mediaPlayer().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, AppHost.mediaPlayer().getState());
        player.findViewById(R.id.btn_next).performClick();
        // With a single track, next and previous have nowhere to go and only show a toast; the
        // toast is read before idling.
        assertEquals("no next song", ShadowToast.getTextOfLatestToast());
        AppHost.idle(100);
        player.findViewById(R.id.btn_pre).performClick();
        assertEquals("no last song", ShadowToast.getTextOfLatestToast());
        AppHost.idle(100);
    }

    @Test
    public void notificationButtonsSkipAndClose() {
        Activity home = AppHost.startToHome();
        PlayTrackTest.startPlaybackService();
        PlayTrackTest.searchResults(home, "Clara").getChildAt(0).performClick();
        Activity player = AppHost.follow(PlayTrackTest.rowsActivity);
        AppHost.idle(300);
        // The Clara search lists Morning Light first and City Rain second, and next and prev move
        // between them.
        assertEquals("Morning Light", ((TextView) player.findViewById(R.id.song_name)).getText().toString());

        PlayTrackTest.notificationButton("com.lzx.nicemusic.next");
        assertEquals("City Rain", ((TextView) player.findViewById(R.id.song_name)).getText().toString());
        PlayTrackTest.notificationButton("com.lzx.nicemusic.prev");
        assertEquals("Morning Light", ((TextView) player.findViewById(R.id.song_name)).getText().toString());
        PlayTrackTest.notificationButton("com.lzx.nicemusic.close");
        // close must both clear MusicManager's playing flag and return the shadow player to IDLE.
        assertFalse(MusicManager.isPlaying());
        assertEquals(ShadowMediaPlayer.State.IDLE, AppHost.mediaPlayer().getState());
    }
}
