/*
 * Keeps one app-wide interstitial for the AdConfig.backInterstitial unit, loading it in load() and
 * reloading it after it is hidden or fails to display, so an ad is usually ready. Failed loads
 * retry after 2, 4, 8, 16, 32 and 64 seconds and then stop; only a successful load resets the
 * count. show() displays the ad only when the current activity is valid and the ad is ready. It
 * posts showAd to the main thread, counts the show in MusicStore.backAdShowCount and sets
 * mPending, which reset() clears.
 */
package com.android.support.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.main.MainApplication;
import app.main.MusicStore;

import app.check.AdConfig;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("all")
public class MaxBackInterstitial implements MaxAdListener, MaxAdRevenueListener {

    private static MaxBackInterstitial sInstance = new MaxBackInterstitial();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MaxInterstitialAd mInterstitialAd;
    private boolean mPending = false;
    /**
     * Consecutive failed loads since the last success; only onAdLoaded sets it back to 0.
     */
    private int mRetryAttempt;
    private int mRetryBackoff = 3;

    public static MaxBackInterstitial getInstance() {
        return sInstance;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        this.mRetryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays, capped at 64 seconds

        if (++this.mRetryAttempt > 6) return; // stop at the 64 s cap: no endless retries
        // Trace: first failure makes the count 1, giving 2^1 = 2 s; the sixth gives 2^6 = 64 s;
        // the seventh exceeds 6 and returns above, so no more retries until a load succeeds.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, this.mRetryAttempt)));

        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the field when the delay ends, so it reloads whichever ad load()
                    // created last.
                    MaxBackInterstitial.this.mInterstitialAd.loadAd();
                } catch (Throwable ignored) {

                }
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Interstitial ad failed to display; load the next ad
        try {
            this.mInterstitialAd.loadAd();
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Interstitial ad is hidden. Pre-load the next ad
        try {
            this.mInterstitialAd.loadAd();
        } catch (Throwable ignored) {

        }
    }

    /**
     * False before load() has created the ad.
     */
    private boolean isAdReady() {
        if (mInterstitialAd == null) {
            return false;
        }
        return mInterstitialAd.isReady();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

    public void load(Activity activity) {
        // Each call replaces the reference with a new ad object, and the listeners and the load
        // apply to that one; destroy() acts on the latest.
        this.mInterstitialAd = new MaxInterstitialAd(AdConfig.backInterstitial, MainApplication.appLovinSdk, activity);
        try {
            this.mInterstitialAd.setListener(this);
            this.mInterstitialAd.setRevenueListener(this);

            this.mInterstitialAd.loadAd();
        } catch (Throwable ignored) {

        }
    }

    public void reset() {
        this.mPending = false;
    }

    public void show() {
        // Nothing is shown or counted without a valid current activity.
        if (!MainApplication.getApp().isCurrentActivityValid()) {
            return;
        }

        if (isAdReady()) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MaxBackInterstitial.this.mInterstitialAd.showAd();
                    } catch (Throwable ignored) {

                    }
                }
            });

            // Counted when the show is scheduled, before showAd runs on the handler.
            MusicStore.backAdShowCount++;

            this.mPending = true;
        }
    }

    public void destroy() {
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.destroy();
        }
    }
}
