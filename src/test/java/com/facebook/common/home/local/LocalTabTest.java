/*
 * Robolectric tests of the Local tab and the device scan behind it. deviceWithTwoSongs writes two
 * silent wav files into the public music folder and registers MediaStoreProvider under the media
 * store authority. It fills the provider's audio table from that folder and grants the audio-read
 * permissions. The first test opens the tab from the home screen and expects the no-permission
 * toast with an empty list. The second calls ScanLocalMusic.scanAll directly, binds the second row
 * through LocalAdapter and follows its tap into the player, whose MediaPlayer must be playing that
 * row's content URI.
 */
package com.facebook.common.home.local;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.z.MusicBean;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalTabTest {

    @Test
    public void localTabWithTwoSongsOnTheDeviceShowsTheNoPermissionToastAndListsNothing() throws IOException {
        deviceWithTwoSongs();
        Activity home = AppHost.startToHome();
        // the home screen's own permission request has its toast too
        ShadowToast.reset();
        // The tab strip's third child is the Local tab; the toast log was reset just before, so
        // only toasts raised from here on count.
        ViewGroup tabs = home.findViewById(R.id.tab);
        tabs.getChildAt(2).performClick();
        AppHost.idle(500);

        assertEquals(home.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        // Searches the attached fragments for the LocalFragment; its list holds zero rows even
        // though the provider has two songs.
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocalFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv);
                assertEquals(0, list.getAdapter().getItemCount());
                return;
            }
        }
        // Reached only when no LocalFragment is attached.
        throw new AssertionError("no Local tab");
    }

    @Test
    public void scanListsTheDevicesSongsAndATapPlaysThatRow() throws IOException {
        deviceWithTwoSongs();
        Activity home = AppHost.startToHome();

        // scanAll queries the provider registered in deviceWithTwoSongs, so it finds exactly the
        // two wav files.
        ArrayList<MusicBean> songs = ScanLocalMusic.scanAll(home);
        assertEquals(2, songs.size());
        LocalAdapter adapter = new LocalAdapter((FragmentActivity) home, songs);
        // Any FrameLayout serves as the parent and view type 0 is passed; binding position 1 sets
        // up the second song's row, whose click starts the player.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        Activity player = AppHost.follow(home);
        AppHost.idle(300);

        assertEquals(songs.get(1).title, ((TextView) player.findViewById(R.id.song_name)).getText().toString());
        // location holds the media store content URI built from the row's id, not the file path,
        // and the shadow MediaPlayer's data source is that same URI.
        Uri song = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs.get(1).id);
        assertEquals(song.toString(), songs.get(1).location);
        assertEquals(DataSource.toDataSource(home, song), AppHost.mediaPlayer().getDataSource());
        // STARTED holds because AppHost.start gives every data source 90 s of media on the shadow
        // player.
        assertEquals(ShadowMediaPlayer.State.STARTED, AppHost.mediaPlayer().getState());
    }

    /** The device's part: two songs in its music folder, in its media store, readable by the app. */
    private static void deviceWithTwoSongs() throws IOException {
        // mkdirs creates the folder when the sandbox has none yet.
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        // Different lengths give different sizes and durations: 3 s makes 48044 bytes and 5 s
        // makes 80044 bytes, header included.
        wav(new File(music, "first song.wav"), 3);
        wav(new File(music, "second song.wav"), 5);
        // setupContentProvider creates the provider, runs its onCreate and registers it under
        // MediaStore.AUTHORITY; scan then fills its table from the folder.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).scan(music);
        // Both names are granted, the newer audio permission and the older storage one, so either
        // check passes.
        Shadows.shadowOf((Application) AppHost.context()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A mono 8 kHz 16-bit PCM wav file of the given length. */
    private static void wav(File file, int seconds) throws IOException {
        // Sample bytes are 8000 samples per second times 2 bytes times the length: 3 s gives
        // 48000.
        int data = 8000 * 2 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 more header bytes plus the
        // data, 48036 for 3 s.
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes long: format 1 (PCM), one channel, 8000 Hz, a byte rate of
        // 16000 (8000 × 2), block align 2 and 16 bits per sample.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // The sample bytes are all zero, so the song is silence of the stated length.
            out.write(new byte[data]);
        }
    }

    /**
     * The device's media store, audio table only: one row per audio file of the folders it scans,
     * kept in SQLite as the platform's media provider keeps it (so a query without a projection
     * returns all columns, and its cursor reads a text column as a number as a device's does).
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory database that lives as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // _id is an INTEGER PRIMARY KEY, so it aliases the rowid and inserted rows get ids in
            // insert order.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, _display_name TEXT,"
                    + " mime_type TEXT, title TEXT, date_added INTEGER, duration INTEGER, artist TEXT, album TEXT,"
                    + " album_id INTEGER, artist_id INTEGER, is_music INTEGER)");
            return true;
        }

        void scan(File folder) {
            // listFiles order depends on the file system, so which song gets id 1 is not fixed;
            // the tests read titles from the scanned list instead.
            for (File file : folder.listFiles()) {
                String name = file.getName();
                ContentValues row = new ContentValues();
                row.put("_data", file.getPath());
                row.put("_size", file.length());
                row.put("_display_name", name);
                row.put("mime_type", "audio/x-wav");
                // The title drops the extension: "first song.wav" becomes "first song".
                row.put("title", name.substring(0, name.lastIndexOf('.')));
                // date_added is stored in seconds, not milliseconds.
                row.put("date_added", file.lastModified() / 1000);
                // Duration in milliseconds from the data bytes at 16000 bytes per second: (48044 −
                // 44) × 1000 / 16000 = 3000 for the 3 s file; multiplying first keeps the division
                // exact.
                row.put("duration", (file.length() - 44) * 1000 / 16000);
                row.put("artist", "<unknown>");
                row.put("album", "Music");
                row.put("album_id", 1);
                row.put("artist_id", 1);
                row.put("is_music", 1);
                db.insert("audio", null, row);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only audio URIs answer, by path prefix, so the table URI and any id appended to it
            // both pass; an appended id does not filter rows, only the caller's selection does.
            if (!uri.getPath().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.getPath())) {
                return null;
            }
            // A null projection returns every column, as SQLite's query does.
            return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same wav type.
            return "audio/x-wav";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update change nothing here: insert returns null and the others
            // report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
