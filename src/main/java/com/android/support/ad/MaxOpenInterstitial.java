/*
 * Keeps one app-wide interstitial for the open placement, loaded through the AppLovin MAX SDK with
 * this object as load and revenue listener. createAndLoadAd must run first, because showAd,
 * isAdReady and the retry runnable all use the ad it builds. Failed loads are retried on the
 * main-thread handler with growing delays, and a successful load resets the count. showAd checks
 * the current activity, records an event either way, and posts the show only when the ad is ready.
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
import com.facebook.common.StringFog;

import app.main.EventTracker;
import app.main.MainApplication;

import app.check.AdConfig;

import java.util.concurrent.TimeUnit;

public class MaxOpenInterstitial implements MaxAdListener,MaxAdRevenueListener {
    /**
     * Eagerly created singleton, so every caller shares one ad, retry count and show flag.
     */
    private static MaxOpenInterstitial instance = new MaxOpenInterstitial();
    private MaxInterstitialAd interstitialAd;
    /**
     * Consecutive load failures; reset in onAdLoaded so the next failure streak starts again at 2
     * s.
     */
    private int retryAttempt;
    /**
     * Bound to the main looper, so reloads and shows run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean showRequested = false;
    private int retryLimit = 3;

    public void clearShowRequested() {
        this.showRequested = false;
    }

    public static MaxOpenInterstitial getInstance() {
        return instance;
    }

    public void createAndLoadAd(Activity activity) {
        this.interstitialAd = new MaxInterstitialAd(AdConfig.openInterstitial, MainApplication.appLovinSdk, activity);
        try {
            this.interstitialAd.setListener(this);
            this.interstitialAd.setRevenueListener(this);
            this.interstitialAd.loadAd();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        this.retryAttempt = 0;
    }

    /**
     * Failure 1 waits 2^1 = 2 s, failure 3 waits 8 s and failure 6 waits 64 s. The seventh
     * consecutive failure returns early, so at most six reloads are scheduled per streak.
     */
    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        if (++this.retryAttempt > 6) return; // stop at the 64 s cap: no endless retries
        // Retry with exponential backoff, capped at 64 seconds.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MaxOpenInterstitial.this.interstitialAd.loadAd();
                } catch (Throwable e) {

                }
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, Math.min(6, this.retryAttempt))));
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    public void showAd() {
        if (!MainApplication.getApp().isCurrentActivityValid()) {
            return;
        }
        if (isAdReady()) {
            EventTracker.trackTap(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MaxOpenInterstitial.this.interstitialAd.showAd();
                    } catch (Throwable e) {

                    }
                }
            });
            // Set only on the ready path, after posting; clearShowRequested is its only reset.
            this.showRequested = true;
            return;
        }
        // The not-ready path records an event but shows nothing.
        EventTracker.trackTap(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The ad is null until createAndLoadAd runs.
     */
    public boolean isAdReady() {
        if (this.interstitialAd == null) {
            return false;
        }
        return this.interstitialAd.isReady();
    }

    public void destroyAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }
}
