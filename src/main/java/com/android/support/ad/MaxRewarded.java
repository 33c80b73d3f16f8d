/*
 * Keeps one rewarded-ad object per process and reports its events. create binds the ad unit to an
 * activity once, load or loadAd fetches an ad, and display shows it only when ready. Every load
 * result and reward is passed to the registered listeners, and RewardLoadedEvent and RewardEvent
 * also go out on EventBus. After the ad is hidden or fails to display, the next one is loaded.
 * destroy drops the ad object, so the next create builds a new one.
 */
package com.android.support.ad;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.common.z.MusicBean;
import com.facebook.common.z.RewardEvent;
import com.facebook.common.z.RewardLoadedEvent;

import app.check.AdConfig;
import app.main.MainApplication;

import org.greenrobot.eventbus.EventBus;

// The rewarded ad that gates a download: showRewarded() offers it in an AdRewardedDialog, which
// follows it through MaxRewardLoadedInterface; QualityDialog follows it through a
// RewardedVideoLoadListener and the RewardLoadedEvent / RewardEvent posted on EventBus.
public class MaxRewarded implements MaxRewardedAdListener, MaxAdRevenueListener {

    /**
     * Created eagerly when the class loads; every caller shares this object and its listeners.
     */
    private static MaxRewarded sInstance = new MaxRewarded();

    /**
     * Stays null until create runs, and again after destroy.
     */
    private MaxRewardedAd mRewardedAd;
    /**
     * Only one listener of each kind is held; setting a new one replaces the old one without
     * notice.
     */
    private MaxRewardLoadedInterface mListener;
    private RewardedVideoLoadListener mLoadListener;

    public static MaxRewarded getInstance() {
        return sInstance;
    }

    private void create(Activity activity) {
        // The ad is created only once, so the activity passed on later calls is not used until
        // destroy clears the ad.
        if (mRewardedAd != null) return;
        mRewardedAd = MaxRewardedAd.getInstance(AdConfig.reward, MainApplication.appLovinSdk, activity);
        mRewardedAd.setListener(this);
        mRewardedAd.setRevenueListener(this);
    }

    public void load(Activity activity) {
        // Any Throwable from the ad library is dropped here, so a failed load reports nothing to
        // the listeners.
        try {
            create(activity);
            mRewardedAd.loadAd();
        } catch (Throwable ignored) {

        }
    }

    public void loadAd() {
        if (mRewardedAd == null) {
            // Nothing was created to load (no activity yet, or destroyed): report the failure.
            if (mListener != null) mListener.onError();
            return;
        }
        try {
            mRewardedAd.loadAd();
        } catch (Throwable ignored) {

        }
    }

    public void load() {
        loadAd();
    }

    public boolean isReady() {
        // False before create and after destroy, so display does nothing then.
        return mRewardedAd != null && mRewardedAd.isReady();
    }

    public void display() {
        if (isReady()) {
            mRewardedAd.showAd();
        }
    }

    public void show() {
        display();
    }

    public void setListener(MaxRewardLoadedInterface listener) {
        this.mListener = listener;
    }

    public void setLoadListener(RewardedVideoLoadListener listener) {
        this.mLoadListener = listener;
    }

    public void showRewarded(Activity activity, MusicBean item, AdRewardedDialog.OnRewardCallback callback) {
        create(activity);
        // create runs first so the dialog has an ad object to load and show.
        new AdRewardedDialog(this, callback).show(activity, item);
    }

    public void destroy() {
        if (mRewardedAd != null) {
            mRewardedAd.destroy();
            mRewardedAd = null;
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The EventBus post comes before the direct listeners, so subscribers learn of the load
        // first.
        EventBus.getDefault().post(new RewardLoadedEvent());
        if (mLoadListener != null) mLoadListener.onLoaded();
        if (mListener != null) mListener.onAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (mListener != null) mListener.onError();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // The listener hears of the close before the next load begins.
        if (mListener != null) mListener.onAdClosed();
        // Pre-load the next ad
        loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (mListener != null) mListener.onError();
        loadAd();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward is posted on EventBus as well as sent to the listener, so both kinds of
        // follower see it.
        EventBus.getDefault().post(new RewardEvent());
        if (mListener != null) mListener.onUserRewarded();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

    public interface MaxRewardLoadedInterface {
        void onUserRewarded();

        void onAdLoaded();

        void onAdClosed();

        void onError();
    }
}
