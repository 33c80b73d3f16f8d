/*
 * A BaseReferrer that also carries an int times, defaulting to 4, and keeps it across Parcel round
 * trips by writing it after the base fields and reading it back in that same order.
 */
package com.android.support.referrer;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialReferrer extends BaseReferrer {
    public int times = 4;

    public SpecialReferrer() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.times);
    }

    /**
     * times must be read after super(in) consumes the base fields, mirroring writeToParcel's
     * order.
     */
    protected SpecialReferrer(Parcel in) {
        super(in);
        this.times = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SpecialReferrer> CREATOR = new Parcelable.Creator<SpecialReferrer>() {
        @Override
        public SpecialReferrer[] newArray(int size) {
            return new SpecialReferrer[size];
        }

        @Override
        public SpecialReferrer createFromParcel(Parcel source) {
            return new SpecialReferrer(source);
        }
    };
}
