/*
 * Places an adaptive-height banner for the AdConfig.downBanner unit at full width in a
 * caller-supplied container and reveals it once a load succeeds. load() destroys and detaches any
 * earlier banner, creates a new MaxAdView, adds it to the container and starts loading; onAdLoaded
 * makes container and view visible and starts auto-refresh. A click hides the banner: auto-refresh
 * stops and the container is emptied and collapsed, so another load() is needed to show one again.
 */
package com.android.support.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.common.StringFog;

import app.main.MainApplication;

import app.check.AdConfig;

public class MaxDownBanner implements MaxAdViewAdListener, MaxAdRevenueListener {

    private static MaxDownBanner sInstance = new MaxDownBanner();

    /**
     * Container from the last load(); showBanner and hideBanner act on it.
     */
    private ViewGroup mBannerContainer;
    private MaxAdView mBannerView;

    public static MaxDownBanner getInstance() {
        return sInstance;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        showBanner();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    private void showBanner() {
        // Both checks keep a load result from acting before load() has set the view and container.
        if (mBannerContainer == null) return;
        if (mBannerView == null) return;

        mBannerContainer.setVisibility(View.VISIBLE);
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.startAutoRefresh();
    }

    private void hideBanner() {
        if (mBannerView == null) return;

        mBannerView.setVisibility(View.GONE);
        mBannerView.stopAutoRefresh();

        if (mBannerContainer != null) {
            // Empties the container, which detaches the banner view; the mBannerView reference is
            // kept until the next load() replaces it.
            mBannerContainer.removeAllViews();
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        hideBanner();
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

    public void load(Activity activity, final ViewGroup container) {
        try {
            // The old view is removed from the old container before mBannerContainer is reassigned
            // below, which also covers a different container being passed.
            if (mBannerView != null) {
                mBannerView.destroy();
                if (mBannerContainer != null) mBannerContainer.removeView(mBannerView);
            }
            mBannerView = new MaxAdView(AdConfig.downBanner, MainApplication.appLovinSdk, activity);
            mBannerView.setListener(this);

            // Stretch to the full width of the container
            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Adaptive banner height for this device
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
            // Layout params take pixels, so the adaptive height in dp is converted for this
            // device's density.
            int heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp);

            mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

            mBannerView.setExtraParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

            // The container may still be GONE from an earlier hide; it is made visible only in
            // showBanner after a successful load.
            container.addView(mBannerView);
            mBannerContainer = container;

            mBannerView.setPlacement(StringFog.decrypt(new byte[]{}, new byte[]{}));

            mBannerView.setRevenueListener(this);

            mBannerView.loadAd();
        } catch (Throwable ignored) {

        }
    }

}
