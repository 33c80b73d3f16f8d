/*
 * Serializable record for one track: its ids and names, its artist and album, release date,
 * duration, images, audio and download links, and license and share links.
 */
package com.facebook.common.z;

import base.bean.BaseBean;

import java.io.Serializable;

public class TrackBean extends BaseBean implements Serializable {
    public String id;
    public String name;
    public String prourl;
    public String releasedate;
    public String artist_name;
    /**
     * Primitive int, so it reads 0 until a value is assigned, while the String fields read null.
     */
    public int duration;
    public String album_name;
    public String artist_id;
    public String album_id;
    public String artist_idstr;

    public String image;
    public String album_image;
    public String audio;
    public String audiodownload;
    public String license_ccurl;
    public String shorturl;
    public String shareurl;

    public int position;
}
