/*
 * Places one app-wide banner into a caller-supplied container and drives its visibility from SDK
 * callbacks. loadBanner destroys any earlier view, builds a new one at the adaptive banner height,
 * attaches it and starts a load. A load turns on visibility and auto refresh, a click hides the
 * banner and empties the container, and a hidden event destroys the view.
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

public class MaxPlayBanner implements MaxAdViewAdListener, MaxAdRevenueListener {
    private static MaxPlayBanner instance = new MaxPlayBanner();
    private MaxAdView adView;
    /**
     * Stored by loadBanner after the view is added, so showBanner and hideBanner can toggle the
     * whole slot.
     */
    private ViewGroup adContainer;

    public static MaxPlayBanner getInstance() {
        return instance;
    }

    /**
     * If loadBanner threw before storing the container, nothing is shown.
     */
    private void showBanner() {
        if (this.adContainer == null) {
            return;
        }
        if (this.adView == null) {
            return;
        }
        this.adContainer.setVisibility(View.VISIBLE);
        this.adView.setVisibility(View.VISIBLE);
        this.adView.startAutoRefresh();
    }

    private void hideBanner() {
        if (this.adView == null) {
            return;
        }
        this.adView.setVisibility(View.GONE);
        this.adView.stopAutoRefresh();
        if (this.adContainer != null) {
            // This detaches the banner and anything else the caller placed in the container.
            this.adContainer.removeAllViews();
            this.adContainer.setVisibility(View.GONE);
        }
    }

    public void loadBanner(Activity activity, ViewGroup viewGroup) {
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
            this.adView = new MaxAdView(AdConfig.playBanner, MainApplication.appLovinSdk, activity);
            this.adView.setListener(this);
            // The adaptive height is in dp and is converted to pixels, so 50 dp on a 3x screen
            // gives 150 px; the width fills the parent.
            int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
            this.adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            this.adView.setExtraParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The view is in the layout before loading, ready for onAdLoaded to reveal it.
            viewGroup.addView(this.adView);
            this.adContainer = viewGroup;
            this.adView.setPlacement(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.adView.setRevenueListener(this);
            // Errors above are swallowed, leaving any fields already assigned.
            this.adView.loadAd();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        showBanner();
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        hideBanner();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
    }
}
