/*
 * Describes one partner app or web page read from the config: the package or web address, texts
 * and image addresses. Parcel support lets an entry travel in Intents or Bundles, and getPkg and
 * isInvalid are the checks callers use before showing it.
 */
package com.android.support.referrer;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

// A partner app or page that the config points to (filled by Gson from the config's referrer field).
public class BaseReferrer implements Parcelable {
    public String pkg;
    public String title;
    public String subtitle;
    public String icon;
    public String poster;
    public String action;
    public String webappurl;
    public String logourl;

    public BaseReferrer() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; adding a field means
     * adding it at the same position in both.
     */
    protected BaseReferrer(Parcel in) {
        pkg = in.readString();
        title = in.readString();
        subtitle = in.readString();
        icon = in.readString();
        poster = in.readString();
        action = in.readString();
        webappurl = in.readString();
        logourl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(icon);
        dest.writeString(poster);
        dest.writeString(action);
        dest.writeString(webappurl);
        dest.writeString(logourl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // pkg may carry store parameters after '&': the store gets them all, install checks the bare package name.
    public String getPkg(boolean forStore) {
        // Example: pkg "a.b.c&x=1" gives "a.b.c&x=1" for the store and "a.b.c" otherwise, and pkg
        // "a.b.c" gives "a.b.c" both ways.
        if (pkg == null || forStore) {
            return pkg;
        }
        int end = pkg.indexOf('&');
        return end < 0 ? pkg : pkg.substring(0, end);
    }

    public boolean isInvalid() {
        // An entry counts only when it has a package or a web address; titles and images alone do
        // not make it valid.
        return TextUtils.isEmpty(pkg) && TextUtils.isEmpty(webappurl);
    }
}
