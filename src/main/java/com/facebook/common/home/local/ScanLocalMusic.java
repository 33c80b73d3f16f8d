/*
 * Reads the device's audio entries from MediaStore and turns each cursor row into a MusicBean.
 * scanAll runs queryMusic with no filter, which goes through queryAudio with a fixed sort order.
 * It then hands the cursor to buildMusicList, which also closes it. For every row, buildMusicList
 * looks up the album art with a separate, synchronized query, so one scan issues one extra query
 * per track.
 */
package com.facebook.common.home.local;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import base.util.Timeutils;

import com.facebook.common.StringFog;
import com.facebook.common.z.MusicBean;

import java.io.File;
import java.util.ArrayList;

public class ScanLocalMusic {

    public static ArrayList<MusicBean> scanAll(Context context) {
        Cursor cursor = queryMusic(context, null, null);
        return buildMusicList(context, cursor);
    }

    /**
     * Returns null instead of throwing when the query fails, so callers must accept a null cursor.
     * A non-empty selection is appended to the fixed base clause after a joining string, while a
     * null or empty one leaves the base clause alone.
     */
    private static Cursor queryAudio(Context context, String selection, String[] selectionArgs, String sortOrder) {
        try {
            String selectionClause = StringFog.decrypt(new byte[]{}, new byte[]{});
            if (!TextUtils.isEmpty(selection)) {
                selectionClause = selectionClause + StringFog.decrypt(new byte[]{}, new byte[]{}) + selection;
            }
            return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{}, selectionClause, selectionArgs, sortOrder);
        } catch (Throwable e) {
            return null;
        }

    }

    /**
     * Gives the first column of the first row for the album id. It gives null when the resolver
     * returns no cursor or the cursor has no rows or columns, and an empty string when any
     * exception is thrown.
     */
    private static synchronized String queryAlbumArt(Context context, String albumId) {
        String albumArt;
        Cursor cursor;
        try {
            String[] projection = new String[]{};
            Uri artUri = Uri.parse(StringFog.decrypt(new byte[]{}, new byte[]{}) + MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI.getPath() + StringFog.decrypt(new byte[]{}, new byte[]{}) + albumId);
            cursor = context.getContentResolver().query(artUri, projection, null, null, null);
            if (cursor == null) {
                return null;
            } else if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
                cursor.moveToNext();
                albumArt = cursor.getString(0);
            } else {
                albumArt = null;
            }
            cursor.close();
            return albumArt;
        } catch (Throwable e) {
            return "";
        }

    }

    /**
     * Columns 0 to 9 are read by position, so the cursor's projection must keep this order;
     * columns 3, 5, 6 and 9 are read and discarded. A null or empty cursor yields an empty list. A
     * row that fails while its MusicBean is built is logged and skipped instead of ending the
     * scan.
     */
    public static ArrayList<MusicBean> buildMusicList(Context context, Cursor cursor) {
        ArrayList<MusicBean> musicList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String displayName = cursor.getString(1);
                String album = cursor.getString(2);
                cursor.getString(3);
                int duration = cursor.getInt(4);
                cursor.getInt(5);
                cursor.getInt(6);
                long albumId = cursor.getLong(7);
                String path = cursor.getString(8);
                cursor.getLong(9);
                try {
                    // From Android 10 on, play through the content URI instead of the file path
                    String playPath = Build.VERSION.SDK_INT >= 29
                            ? ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString()
                            : path;
                    // The cursor duration is divided by 1000 before formatting, so 185000 becomes
                    // 185. The file name always comes from the path column, even when playPath is
                    // a content URI.
                    musicList.add(new MusicBean(String.valueOf(id), displayName, queryAlbumArt(context, String.valueOf(albumId)), album, Timeutils.formatDuration(duration / 1000), playPath, new File(path).getName(), true));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed here in every case, so a caller must not reuse it after this method
        // returns.
        if (cursor != null) {
            cursor.close();
        }
        return musicList;
    }

    /**
     * constraint becomes the extra selection appended in queryAudio; a null constraint leaves only
     * the base clause.
     */
    public static Cursor queryMusic(Context context, String constraint, String[] selectionArgs) {
        return queryAudio(context, constraint, selectionArgs, StringFog.decrypt(new byte[]{}, new byte[]{}));

    }
}
