/*
 * Serializable pair of a Bitrate, which holds a file link, and a SongInfo, which holds author,
 * small picture, song id and title. Both start null until filled.
 */
package com.facebook.common.z.bd;

import base.bean.BaseBean;

import java.io.Serializable;

public class BDSongBean extends BaseBean implements Serializable {
    public Bitrate bitrate;
    public SongInfo songinfo;

    public static class SongInfo extends BaseBean implements Serializable {
        public String author;
        public String pic_small;
        public String song_id;
        public String title;
    }

    public static class Bitrate extends BaseBean implements Serializable {
        public String file_link;
    }
}
