/*
 * Gives one shared entry point for audio lookups. It sets the extractor's user agent and starts a
 * new YTGetAudios for the given service on each request.
 */
package com.test.example;

import android.content.Context;

import org.schabi.newpipe.extractor.StreamSite;

/** Entry point for resolving stream pages (service 0 and service 1) to audio files. */
public class YTManager {
    private static final int SERVICE_YT = 0;
    private static final int SERVICE_SOUND = 1;

    /**
     * Being volatile lets the unlocked first check in getInstance see a fully built object.
     */
    private static volatile YTManager instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * skip it.
     */
    public static YTManager getInstance() {
        if (instance == null) {
            synchronized (YTManager.class) {
                if (instance == null) {
                    instance = new YTManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String userAgent) {
        setUa(userAgent);
    }

    public void setUa(String userAgent) {
        // The user agent is set globally on StreamSite, so it affects every extraction in the
        // process, not only this manager's.
        StreamSite.setUserAgent(userAgent);
    }

    public void getAudiosYT(String pageUrl, YTGetAudios.onAudiosListener listener) {
        // The Disposable is not kept, so these requests cannot be cancelled from here.
        new YTGetAudios(SERVICE_YT, pageUrl).get(listener);
    }

    public void getAudiosSound(String pageUrl, YTGetAudios.onAudiosListener listener) {
        new YTGetAudios(SERVICE_SOUND, pageUrl).get(listener);
    }
}
