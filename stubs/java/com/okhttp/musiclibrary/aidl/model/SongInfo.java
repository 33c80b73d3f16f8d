// Stand-in for the unserved music player library: one track of a play list.
package com.okhttp.musiclibrary.aidl.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SongInfo implements Serializable {

    private String songId;
    private String songName;
    private String songCover;
    private String songUrl;
    // milliseconds; known once the player has prepared the track
    private long duration;

    public String durationstr;
    public int channel;
    public String downloadUrl1;
    public String downloadUrl2;
    public String downloadUrl3;
    public String fileName;
    public String location;
    public int downloadStats;

    public SongInfo() {
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The address the track is fetched from: the song url, else the first of the mirror urls.
     */
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(songUrl)) {
            return songUrl;
        }
        if (!TextUtils.isEmpty(downloadUrl1)) {
            return downloadUrl1;
        }
        if (!TextUtils.isEmpty(downloadUrl2)) {
            return downloadUrl2;
        }
        return downloadUrl3;
    }
}
