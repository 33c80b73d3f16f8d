// Stand-in for the unserved music player library: cache settings handed to the playback service.
package com.okhttp.musiclibrary.cache;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheConfig implements Parcelable {

    private final boolean openCacheWhenPlaying;
    private final String cachePath;

    private CacheConfig(Builder builder) {
        openCacheWhenPlaying = builder.openCacheWhenPlaying;
        cachePath = builder.cachePath;
    }

    protected CacheConfig(Parcel in) {
        openCacheWhenPlaying = in.readByte() != 0;
        cachePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (openCacheWhenPlaying ? 1 : 0));
        dest.writeString(cachePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CacheConfig> CREATOR = new Creator<CacheConfig>() {
        @Override
        public CacheConfig createFromParcel(Parcel in) {
            return new CacheConfig(in);
        }

        @Override
        public CacheConfig[] newArray(int size) {
            return new CacheConfig[size];
        }
    };

    public static class Builder {
        private boolean openCacheWhenPlaying;
        private String cachePath;

        public Builder setOpenCacheWhenPlaying(boolean openCacheWhenPlaying) {
            this.openCacheWhenPlaying = openCacheWhenPlaying;
            return this;
        }

        public Builder setCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
