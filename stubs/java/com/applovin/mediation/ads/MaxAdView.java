// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. A banner / MREC view: it stays empty; every loadAd() is answered once with
// onAdLoadFailed on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends RelativeLayout {

    private final String mAdUnitId;
    private MaxAdViewAdListener mListener;
    private boolean mDestroyed;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, sdk, context);
    }

    /**
     * format and sdk are ignored here; in the SDK the format sets the kind and size of ad the view
     * loads.
     */
    public MaxAdView(String adUnitId, MaxAdFormat format, AppLovinSdk sdk, Context context) {
        super(context);
        mAdUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        mListener = listener;
    }

    /**
     * The listener is dropped, so onAdRevenuePaid never fires; the SDK calls it for each paid
     * impression.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    // Targeting and reporting settings: nothing reads them, no ad is requested.
    public void setExtraParameter(String key, String value) {
    }

    public void setPlacement(String placement) {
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

    // Nothing to refresh: the view never holds an ad.
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
