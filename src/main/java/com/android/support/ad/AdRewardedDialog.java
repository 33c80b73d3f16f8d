/*
 * Offers a rewarded ad for a music item in a confirm dialog and reports the outcome through
 * OnRewardCallback. Pressing the positive button registers this object as listener on the given
 * MaxRewarded, then either displays a ready ad or puts the dialog in a waiting state, starts a
 * load and arms a 10-second timeout. The ad callbacks set the mRewarded and mAdFailed flags and
 * dismiss the dialog. The dismiss listener runs finish, the one place the callback is invoked, and
 * finish drops the callback, so it is called at most once per instance.
 */
package com.android.support.ad;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.common.StringFog;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.MusicBean;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

@SuppressWarnings("all")
public class AdRewardedDialog implements MaxRewarded.MaxRewardLoadedInterface {

    /**
     * Main-thread handler whose only job is the timeout runnable, so cancelTimeout can clear it
     * with removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when the user earns the reward; read by finish, onAdLoaded and onAdClosed.
     */
    private boolean mRewarded = false;
    private boolean mAdClosed = false;
    /**
     * Set by onFailed on timeout or load error; finish reports onError only if mRewarded is still
     * false.
     */
    private boolean mAdFailed = false;

    /**
     * Null while no dialog is showing; show() builds nothing while it is set, and finish clears it
     * so a later show() can build a new one.
     */
    private MaterialDialog mDialog;

    private MaxRewarded mMaxRewarded;
    private OnRewardCallback mCallback;

    public AdRewardedDialog(MaxRewarded rewarded, OnRewardCallback callback) {
        this.mMaxRewarded = rewarded;
        this.mCallback = callback;
    }

    private void cancelTimeout() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs from the dismiss listener, so every way the dialog closes ends here. Reward wins over
     * failure: with both flags set only onRewarded fires, and with neither set (declined or closed
     * without reward) nothing fires.
     */
    private void finish() {
        mDialog = null;

        cancelTimeout();

        // Detaches the listener on the MaxRewarded singleton so later ad events do not reach this
        // dialog.
        MaxRewarded.getInstance().setListener(null);

        if (mCallback != null) {
            if (mRewarded) {
                mCallback.onRewarded();
            } else if (mAdFailed) {
                mCallback.onError();
            }
        }

        mCallback = null;
    }

    /**
     * Shared by the timeout and onError. If the dialog is already gone only the flag changes;
     * otherwise a toast is shown and the dismiss leads into finish, which reports the failure. Any
     * Throwable is swallowed.
     */
    private void onFailed() {
        try {
            cancelTimeout();

            MaxRewarded.getInstance().setListener(null);

            mAdFailed = true;

            if (mDialog == null) return;
            ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
            mDialog.dismiss();
        } catch (Throwable ignored) {

        }
    }

    /**
     * Used only when the ad is not ready yet: it makes the dialog non-cancelable and clears both
     * button labels so the user waits for the load, and the timeout keeps the wait to 10 seconds.
     */
    private void showWaiting() {
        mDialog.getProgressBar().setVisibility(View.VISIBLE);

        mDialog.setCancelable(false);
        mDialog.setContent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        mDialog.setActionButton(DialogAction.POSITIVE, null);
        mDialog.setActionButton(DialogAction.NEGATIVE, null);

        scheduleTimeout();
    }

    private void scheduleTimeout() {
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFailed();
            }
        }, 10_000L);
    }

    /**
     * If the dialog is already gone, the loaded ad is not displayed.
     */
    private void showContent() {
        cancelTimeout();
        if (mDialog == null) return;
        mDialog.getProgressBar().setVisibility(View.GONE);
        this.mMaxRewarded.display();
    }

    @Override
    public void onUserRewarded() {
        try {
            mRewarded = true;

            // Dismissing runs finish, which then calls onRewarded.
            if (mDialog != null) mDialog.dismiss();
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onAdLoaded() {
        // Once the reward is granted, a later load does not display another ad.
        if (!mRewarded) {
            showContent();
        }
    }

    @Override
    public void onAdClosed() {
        try {
            // True only when the ad closed before a reward. The dialog is dismissed below in
            // either case, so finish runs right after this content change.
            mAdClosed = !mRewarded;
            if (mAdClosed && mDialog != null) {
                mDialog.getProgressBar().setVisibility(View.GONE);
                mDialog.setCancelable(false);
                mDialog.setContent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                mDialog.setActionButton(DialogAction.POSITIVE, null);
                mDialog.setActionButton(DialogAction.NEGATIVE, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (mDialog != null) mDialog.dismiss();
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onError() {
        onFailed();
    }

    /**
     * Builds and shows the dialog; a second call while a dialog exists does nothing. With
     * autoDismiss(false) buttons do not close the dialog on their own: negative dismisses it
     * explicitly, and positive keeps it open while the ad loads.
     */
    public void show(Activity activity, MusicBean item) {
        if (mDialog != null) return;

        this.mDialog = new MaterialDialog.Builder(activity)
                .title(item.title)
                .iconRes(R.drawable.crown)
                .autoDismiss(false)
                .progress(true, 0)
                .positiveColorRes(R.color.purple)
                .positiveText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .negativeText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .negativeColor(Color.GRAY)
                .content(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .contentColorRes(R.color.purple)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Registered before isReady and loadAd so the load callbacks reach this
                        // dialog.
                        mMaxRewarded.setListener(AdRewardedDialog.this);
                        if (mMaxRewarded.isReady()) {
                            mMaxRewarded.display();
                        } else {
                            showWaiting();
                            mMaxRewarded.loadAd();
                        }
                    }
                })
                .show();

        // progress(true, 0) creates an indeterminate bar; it stays hidden until showWaiting
        // reveals it.
        this.mDialog.getProgressBar().setVisibility(View.GONE);
    }

    /**
     * Neither method is called when the user declines or closes the ad without a reward.
     */
    public interface OnRewardCallback {
        void onRewarded();

        void onError();
    }

}
