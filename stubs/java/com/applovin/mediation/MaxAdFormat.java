// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. Ad formats and the size of a view ad.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Only BANNER and MREC exist here, unlike the SDK, which also defines formats such as LEADER,
 * INTERSTITIAL and REWARDED.
 */
public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);

    private final String mLabel;
    private final int mWidthDp;
    private final int mHeightDp;

    private MaxAdFormat(String label, int widthDp, int heightDp) {
        mLabel = label;
        mWidthDp = widthDp;
        mHeightDp = heightDp;
    }

    /** Size in dp: a banner spans the screen width, an MREC keeps its fixed size. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        // The banner height stays 50 dp here; in the SDK the adaptive banner height depends on the
        // screen.
        if (this == BANNER) {
            float density = context.getResources().getDisplayMetrics().density;
            int widthDp = Math.round(context.getResources().getDisplayMetrics().widthPixels / density);
            return new AppLovinSdkUtils.Size(widthDp, mHeightDp);
        }
        return new AppLovinSdkUtils.Size(mWidthDp, mHeightDp);
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
