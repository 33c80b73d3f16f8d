/*
 * Serializable response holding a state code and a Data block with a list of songs. Each song has
 * song, artist and album ids and names, album and artist logos, a listen file and a lyric. The
 * artist and album ids are long, while song_id is a String.
 */
package com.facebook.common.z.xm;

import base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class XmBean extends BaseBean implements Serializable {
    public int state;
    public Data data;

    public static class Data extends BaseBean implements Serializable {
        public List<Song> songs;
    }

    public static class Song extends BaseBean implements Serializable {
        public String song_id;
        public long artist_id;
        public long album_id;
        public String song_name;
        public String album_name;
        public String artist_name;
        public String album_logo;
        public String artist_logo;
        public String listen_file;
        public String lyric;
    }
}
