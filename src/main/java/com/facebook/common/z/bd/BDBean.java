/*
 * Serializable tree for one response: an error code and a Result that holds song, artist and album
 * sections, each wrapping a list. Each entry keeps only the fields named here: author, song_id,
 * pic_small and title for songs, country for artists, and company for albums.
 */
package com.facebook.common.z.bd;

import base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BDBean extends BaseBean implements Serializable {
    public int error_code;
    public Result result;

    /**
     * Object fields default to null, so each section, and each list inside it, may be null until
     * filled.
     */
    public static class Result extends BaseBean implements Serializable{
        public Song_info song_info;
        public Artist_info artist_info;
        public Album_info album_info;
    }

    public static class Album_info extends BaseBean implements Serializable{
        public List<Album> album_list;
    }

    public static class Album extends BaseBean implements Serializable{
        public String company;
    }

    public static class Artist_info extends BaseBean implements Serializable{
        public List<Artist> artist_list;
    }

    public static class Artist extends BaseBean implements Serializable{
        public String country;
    }

    public static class Song_info extends BaseBean implements Serializable{
        public List<Song> song_list;
    }

    public static class Song extends BaseBean implements Serializable{
        public String author;
        public String song_id;
        public String pic_small;
        public String title;
    }
}
