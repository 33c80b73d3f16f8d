/*
 * Carries one track of the app's search API answer, with getters for the fields that callers read.
 */
package com.facebook.common.http.jam;

import base.bean.BaseBean;

/** A track of the app's own search API (/api/search). */
public class JamTrack extends BaseBean {
    public String id;
    public String name;
    public long duration;
    public String cover;
    public String streamUrl;
    /**
     * Set when the API marks the track as not playable; isUnavailable returns it unchanged.
     */
    public boolean unavailable;

    public boolean isUnavailable() {
        return unavailable;
    }

    public String getCover() {
        return cover;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
