/*
 * Serializable track record shared across sources. The channel field holds one of the CHANNEL_
 * constants, and getchannelStr maps it to a label through StringFog.decrypt. Both equals and
 * hashCode read only downloadUrl, so two beans with the same non-empty downloadUrl are equal
 * whatever their other fields hold. Download state lives in the plain public fields downloadStats,
 * progress and soFarBytes. The eight-argument constructor fills the display fields, the file
 * fields and isLocal, and the no-argument constructor leaves every field at its initial value.
 */
package com.facebook.common.z;

import android.os.Build;
import android.text.TextUtils;

import base.bean.BaseBean;

import com.facebook.common.StringFog;
import com.test.example.YTAudioBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MusicBean extends BaseBean implements Serializable {
    /**
     * The values are sparse (1, 3, 8, 21, 22), so getchannelStr tests each one by equality, and
     * any other value falls to its last return.
     */
    public static final int CHANNEL_JAMENDO = 1;
    public static final int CHANNEL_SOUND = 3;
    public static final int CHANNEL_YT = 8;
    public static final int CHANNEL_YTM_MUSIC = 21;
    public static final int CHANNEL_YTM_VIDEO = 22;

    public String id;
    public String title;
    public String image;
    public String artistName;
    public String location;
    public String fileName;
    public String durationstr;
    public String downloadUrl;
    public String listenUrl;
    public String sdcardpath;
    public String downloadUrl1; //下载url
    public String downloadUrl2; //下载url
    public String downloadUrl3; //下载url
    public int realduration = 0;

    public int channel;
    public int downloadStats = 0;

    /**
     * Starts as an empty ArrayList rather than null, in both constructors, because field
     * initializers run before either constructor body.
     */
    public List<YTAudioBean> ytlist = new ArrayList<YTAudioBean>();

    public boolean isytverified = false;

    public int progress;

    /**
     * Compares channel with each CHANNEL_ constant in turn and returns the decrypted string for
     * the first match. A channel matching none of them, such as 0 on a bean from the no-argument
     * constructor, reaches the final return.
     */
    public String getchannelStr() {


        if (channel == CHANNEL_SOUND)
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (channel == CHANNEL_YT)
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (channel == CHANNEL_YTM_MUSIC)
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        if (channel == CHANNEL_YTM_VIDEO)
            return StringFog.decrypt(new byte[]{}, new byte[]{});

        if (channel == CHANNEL_JAMENDO)
            return StringFog.decrypt(new byte[]{}, new byte[]{});

        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public int soFarBytes = 0;


    /**
     * Sets only the listed fields, so downloadUrl stays null and equals and hashCode follow their
     * null-url behaviour until setDownloadUrl is called.
     */
    public MusicBean(String id, String title, String image, String artistName, String durationstr, String location, String fileName, boolean isLocal) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.artistName = artistName;
        this.location = location;
        this.fileName = fileName;
        this.durationstr = durationstr;
        this.isLocal = isLocal;
    }

    /**
     * Its false initializer runs before the constructor body, so the value the eight-argument
     * constructor assigns is kept even though this declaration comes later in the source.
     */
    public boolean isLocal = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and accepts subclasses of MusicBean.
        if (!(o instanceof MusicBean)) return false;
        MusicBean musicBean = (MusicBean) o;
        // From KITKAT on, Objects.equals treats two null downloadUrl values as equal, so two beans
        // built by the no-argument constructor compare equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(downloadUrl, musicBean.downloadUrl);
        } else {
            // Below KITKAT, a null or empty downloadUrl returns false, so such a bean equals only
            // itself through the reference check at the top. A non-empty one must match the other
            // bean's downloadUrl exactly.
            if (!TextUtils.isEmpty(downloadUrl))
                return downloadUrl.equals(musicBean.downloadUrl);
            else return false;
        }
    }

    public String getArtistName() {
        return artistName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDurationstr() {
        return durationstr;
    }

    public String getImage() {
        return image;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDurationstr(String durationstr) {
        this.durationstr = durationstr;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isIsytverified() {
        return isytverified;
    }

    public void setIsytverified(boolean isytverified) {
        this.isytverified = isytverified;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MusicBean() {

    }

    /**
     * Hashes only downloadUrl, to match equals. The two branches give different numbers for the
     * same url because Objects.hash wraps it in an array: null gives 31, and a string s gives 31 +
     * s.hashCode(). A given device only ever takes one of the branches.
     */
    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(downloadUrl);
        } else {
            return downloadUrl == null ? 0 : downloadUrl.hashCode();
        }
    }
}
