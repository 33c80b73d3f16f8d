/*
 * A parcelable referrer entry that adds no fields to BaseReferrer. Its writeToParcel and Parcel
 * constructor only defer to the superclass, so fields are read and written in the superclass's
 * order. CREATOR rebuilds instances through that constructor.
 */
package com.android.support.referrer;

import android.os.Parcel;
import android.os.Parcelable;

public class ReferrerItem extends BaseReferrer {

    public ReferrerItem() {
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ReferrerItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ReferrerItem> CREATOR = new Parcelable.Creator<ReferrerItem>() {
        @Override
        public ReferrerItem createFromParcel(Parcel source) {
            return new ReferrerItem(source);
        }

        @Override
        public ReferrerItem[] newArray(int size) {
            return new ReferrerItem[size];
        }
    };

}
