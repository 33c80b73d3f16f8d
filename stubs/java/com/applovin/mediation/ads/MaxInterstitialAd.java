// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. An interstitial: every loadAd() is answered once with onAdLoadFailed on the
// main thread; it is never ready and showAd() shows nothing.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {

    protected final String mAdUnitId;
    private MaxAdListener mListener;
    private boolean mDestroyed;

    /**
     * sdk and context are ignored here, unlike in the SDK.
     */
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Context context) {
        mAdUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        mListener = listener;
    }

    /**
     * Dropped here, so no revenue callback ever fires, unlike the SDK.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        if (mDestroyed) return;
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onAdLoadFailed(mAdUnitId, NoFill.ERROR);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
