/*
 * Converts between the app's MusicBean and the player library's SongInfo. toSongInfoList builds a
 * playlist and picks a URL for each song: a local path when a downloaded copy looks usable,
 * otherwise the download URL. toMusicBean maps one SongInfo back. Because the chosen song URL is
 * copied back into downloadUrl, a round trip can leave a local path in that field.
 */
package com.facebook.common.util;

import android.os.Build;
import android.text.TextUtils;

import com.facebook.common.StringFog;
import com.facebook.common.z.MusicBean;
import com.okhttp.musiclibrary.aidl.model.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConverUtils {
    public static List<SongInfo> toSongInfoList(ArrayList<MusicBean> musicInfos) {
        List<SongInfo> songInfoList = new ArrayList<>(musicInfos.size());
        for (int i = 0; i < musicInfos.size(); i++) {
            // Null entries are skipped, so the result may be shorter than the input.
            if (musicInfos.get(i) != null) {
                MusicBean musicInfo = musicInfos.get(i);
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(musicInfos.get(i).id);
                songInfo.setSongCover(musicInfos.get(i).getImage());
                songInfo.setSongName(musicInfos.get(i).getTitle());
                songInfo.durationstr = musicInfos.get(i).durationstr;
                // 如果已经下载，且是本地存储地址，传入本地存储地址，否则传入在线地址
                if ((musicInfos.get(i).downloadStats == 2 && !TextUtils.isEmpty(musicInfos.get(i).location)) || musicInfos.get(i).isLocal){
                    // This branch is taken when downloadStats is 2 with a non-empty location, or
                    // when the bean is marked local. From Android 10 (Q) onward, the stored
                    // location is used only if it begins with a fixed prefix, and the file itself
                    // is not checked. Older versions use the location only if the file actually
                    // exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String localPath = musicInfo.location;
                        if (!TextUtils.isEmpty(localPath) && localPath.startsWith(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                            songInfo.setSongUrl(localPath);
                        }else {
                            songInfo.setSongUrl(musicInfo.getDownloadUrl());
                        }
                    }else {
                        String localPath = musicInfo.location;
                        if (new File(localPath).exists()) {
                            songInfo.setSongUrl(localPath);
                        }else {
                            songInfo.setSongUrl(musicInfo.getDownloadUrl());
                        }
                    }
                }else {
                    songInfo.setSongUrl(musicInfos.get(i).getDownloadUrl());
                }
                // 添加其他
                songInfo.channel = musicInfos.get(i).channel;
                // The extra download URLs, file name, location and download state pass through
                // unchanged, so toMusicBean can restore them.
                songInfo.downloadUrl1 = musicInfos.get(i).downloadUrl1;
                songInfo.downloadUrl2 = musicInfos.get(i).downloadUrl2;
                songInfo.downloadUrl3 = musicInfos.get(i).downloadUrl3;
                songInfo.fileName = musicInfos.get(i).fileName;
                songInfo.location = musicInfos.get(i).location;
                songInfo.downloadStats = musicInfos.get(i).downloadStats;
                songInfoList.add(songInfo);
            }
        }
        return songInfoList;
    }

    public static MusicBean toMusicBean(SongInfo songInfo) {
        // Null input gives null rather than an empty bean.
        if (songInfo == null) {
            return null;
        }
        MusicBean musicInfo = new MusicBean();
        musicInfo.id = songInfo.getSongId();
        musicInfo.channel = songInfo.channel;
        // The player's song URL, which may be a local path chosen in toSongInfoList, becomes
        // downloadUrl.
        musicInfo.downloadUrl = songInfo.getSongUrl();
        musicInfo.downloadUrl1 = songInfo.downloadUrl1;
        musicInfo.downloadUrl2 = songInfo.downloadUrl2;
        musicInfo.downloadUrl3 = songInfo.downloadUrl3;
        musicInfo.title = songInfo.getSongName();
        musicInfo.durationstr = songInfo.durationstr;
        musicInfo.image = songInfo.getSongCover();
        musicInfo.fileName = songInfo.fileName;
        musicInfo.location = songInfo.location;
        musicInfo.downloadStats = songInfo.downloadStats;
        return musicInfo;
    }
}
