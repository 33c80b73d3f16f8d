/*
 * Shows one 300x250 dp MREC ad for the AdConfig.mrec unit, centered in a caller container. load()
 * does nothing while a view exists, so the ad is created once until hide() destroys it and clears
 * the field; the next load() then empties the container and builds a fresh view. onAdLoaded calls
 * show() to reveal the view and start auto-refresh, and a click calls hide().
 */
package com.android.support.ad;

import android.app.Activity;
import android.view.Gravity;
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

public class MaxMrec implements MaxAdViewAdListener, MaxAdRevenueListener {

    private static MaxMrec sInstance = new MaxMrec();

    private ViewGroup mMrecContainer;
    private MaxAdView mMrecView;

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private MaxMrec() {

    }

    public static MaxMrec getInstance() {
        return sInstance;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        show();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        try {
            hide();
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

    public void load(Activity activity, final ViewGroup container) {
        if (activity == null) return;
        if (container == null) return;
        // A non-null view means one is already loaded or loading, so repeated calls are ignored
        // until hide() clears it.
        if (mMrecView != null) return;

        try {
            mMrecView = new MaxAdView(AdConfig.mrec, MaxAdFormat.MREC, MainApplication.appLovinSdk, activity);
            mMrecView.setListener(this);

            // MREC size is 300x250 dp
            int widthPx = AppLovinSdkUtils.dpToPx(activity, 300);
            // dp are converted to pixels for the layout params; at a density of 2.0 this gives
            // 600x500 px.
            int heightPx = AppLovinSdkUtils.dpToPx(activity, 250);

            mMrecView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));

            mMrecContainer = container;
            // Clears any earlier content, including a view left in place after hide(), which
            // destroys the view but does not remove it.
            container.removeAllViews();
            mMrecView.setGravity(Gravity.CENTER);
            container.addView(mMrecView);

            mMrecView.setPlacement(StringFog.decrypt(new byte[]{}, new byte[]{}));

            mMrecView.setRevenueListener(this);

            mMrecView.loadAd();
        } catch (Throwable ignored) {

        }
    }

    public void show() {
        // Does nothing until load() has set both view and container, or after hide() has cleared
        // the view.
        if (mMrecView == null) return;
        if (mMrecContainer == null) return;

        mMrecView.setVisibility(View.VISIBLE);
        mMrecView.startAutoRefresh();
    }

    public void hide() {
        if (mMrecView == null) return;
        if (mMrecContainer == null) return;

        mMrecView.setVisibility(View.GONE);
        mMrecView.stopAutoRefresh();

        // Once the view is destroyed and the field cleared, show() does nothing until a new
        // load().
        mMrecView.destroy();
        mMrecView = null;
    }
}
