/*
 * Dialog for picking one of three quality options, optionally gated behind a rewarded ad, plus a
 * promotional card built from the region config's referrer. The gate applies when ads are enabled,
 * config allows loading and the download count is below zero; option taps then request or show the
 * rewarded ad instead of selecting. A RewardEvent from EventBus clears the gate so the next tap
 * selects. Title, listener and ad flag must be set before binding, and EventBus registration made
 * in bindViews is undone in onDestroy.
 */
package com.facebook.common.views;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import azzz.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.support.ad.MaxRewarded;
import com.android.support.ad.RewardedVideoLoadListener;
import com.android.support.referrer.BaseReferrer;
import com.android.support.referrer.ReferrerStream;
import com.facebook.common.StringFog;
import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.RewardEvent;
import com.facebook.common.z.RewardLoadedEvent;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.check.RegionConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityDialog extends BaseDialogFragment {


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_quality;
    }

    public interface OnSelectListner {
        public void onItemSelected(int which);
        public void onTargetSelected(String target);
    }
    /**
     * While true, option taps go to requestOrShowAd instead of the listener; cleared by
     * resetAdHints or a RewardEvent.
     */
    private boolean adHintShowing = false;

    private OnSelectListner listener;

    @BindView(R.id.common1_hint_tv)
    TextView common1HintTv;
    @BindView(R.id.common2_hint_tv)
    TextView common2HintTv;
    @BindView(R.id.common3_hint_tv)
    TextView common3HintTv;
    @BindView(R.id.adhint_tv)
    TextView adHintTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the first load request so later taps only toast, without loading again or posting
     * another timeout; nothing here sets it back to false.
     */
    private boolean adRequested = false;
    /**
     * Target passed to onTargetSelected: the referrer's webappurl, or its package when that is
     * empty; stays "" when no referrer card is built.
     */
    private String selectedtarget="";
    @OnClick({R.id.common1_ll, R.id.common2_ll, R.id.common3_ll})
    public void onViewClicked(View view) {
        // Each row passes its own number, 1 to 3, to onItemSelected and dismisses, unless the ad
        // gate is active, in which case the dialog stays open.
        switch (view.getId()) {
            case R.id.common1_ll:
                if(adHintShowing){
                    requestOrShowAd();
                }else {
                    if(listener != null){
                        listener.onItemSelected(1);
                    }
                    dismiss();
                }

                break;
            case R.id.common2_ll:
                if(adHintShowing){
                    requestOrShowAd();
                }else {
                    if(listener != null){
                        listener.onItemSelected(2);
                    }
                    dismiss();
                }


                break;
            case R.id.common3_ll:
                if(adHintShowing){
                    requestOrShowAd();
                }else {
                    if(listener != null){
                        listener.onItemSelected(3);
                    }
                    dismiss();
                }


                break;
        }
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        // The gate is decided only at bind time, so later config or download-count changes do not
        // toggle the hints.
        if (adEnabled && RegionConfigManager.getInstance().config.loadad
                && DownloadCountUtil.getDownloadCount() < 0) {
            adHintShowing=true;
            adHintTv.setVisibility(View.VISIBLE);
            adHintTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            adHintTv.setTextColor(getResources().getColor(R.color.yellow));
            common3HintTv.setVisibility(View.VISIBLE);
            common3HintTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            common3HintTv.setTextColor(getResources().getColor(R.color.yellow));
            common2HintTv.setVisibility(View.VISIBLE);
            common2HintTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            common2HintTv.setTextColor(getResources().getColor(R.color.yellow));
            common1HintTv.setVisibility(View.VISIBLE);
            common1HintTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            common1HintTv.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            adHintTv.setVisibility(View.GONE);
            common3HintTv.setVisibility(View.GONE);
            common2HintTv.setVisibility(View.GONE);
            common1HintTv.setVisibility(View.GONE);
        }
        View adLayout = root.findViewById(R.id.ad_layout);
        adLayout.setOnClickListener(this::onAdLayoutClicked);
        final ImageView imgView = root.findViewById(R.id.icon_image);
        final TextView titleView = root.findViewById(R.id.ad_title);
        final TextView submitTitle = root.findViewById(R.id.ad_submit_title);
        final ImageView imageView = root.findViewById(R.id.ad_image);
        final View item_layout = root.findViewById(R.id.ad_item_layout);
        ReferrerStream referrer = RegionConfigManager.getInstance().config.getUseReferrer();
        // The card becomes visible as soon as player_tube exists, even if the early return below
        // leaves it empty with selectedtarget unset.
        if (referrer != null && referrer.player_tube != null) {
            adLayout.setVisibility(View.VISIBLE);
            BaseReferrer referrerBase = referrer.player_tube;
            String title = referrerBase.title;
            String subtitle = referrerBase.subtitle;
            String icon = referrerBase.icon;
            String poster = referrerBase.poster;
            // This local title shadows the dialog's title field; with no title, icon or poster the
            // method returns before assigning a target.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(icon) && TextUtils.isEmpty(poster)) {
                return;
            }
            // The icon row needs both title and icon; otherwise the poster is shown alone, so a
            // title without an icon but with a poster shows only the poster.
            if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(icon))) {
                item_layout.setVisibility(View.VISIBLE);
                Picasso.get().load(icon).into(imgView);
                titleView.setText(title);
                submitTitle.setText(subtitle);
            } else if (!TextUtils.isEmpty(poster)) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(poster).into(imageView);
            }
            if(TextUtils.isEmpty(referrerBase.webappurl)){
                selectedtarget = referrerBase.getPkg(true);
            }else {
                selectedtarget = referrerBase.webappurl;
            }
        }
    }

    private void onAdLayoutClicked(View view) {
        if (listener != null) {
            listener.onTargetSelected(selectedtarget);
        }

    }
    /**
     * Returns option taps to normal selection and changes the hint's text and color; adHintTv
     * itself stays visible.
     */
    private void resetAdHints(){
        adHintShowing = false;
        adHintTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adHintTv.setTextColor(getResources().getColor(R.color.liang));
        common3HintTv.setVisibility(View.GONE);
        common2HintTv.setVisibility(View.GONE);
        common1HintTv.setVisibility(View.GONE);
    }

    // Shows the rewarded ad if ready; otherwise requests it once and drops the hints after 10 seconds
    private void requestOrShowAd() {
        if(MaxRewarded.getInstance().isReady()){
            MaxRewarded.getInstance().show();
        }else {
            // This toast appears on every tap that finds no ready ad, including while a load is
            // still pending.
            ToastUtils.showLongToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if(adRequested){

            }else {
                // A load can be handled two ways: adLoadListener shows the ad directly, and a
                // RewardLoadedEvent cancels the pending reset and calls requestOrShowAd again.
                MaxRewarded.getInstance().setLoadListener(adLoadListener);
                MaxRewarded.getInstance().load();
                adRequested = true;
                // If nothing cancels it within 10 seconds, the hints are dropped and taps then
                // select normally without a reward.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetAdHints();
                    }
                },10*1000);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending resetAdHints so it cannot run on views after the dialog is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches adLoadListener together with the view, so a later load no longer calls show
        // from this dialog.
        MaxRewarded.getInstance().setLoadListener(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardEvent event) {
        // The null check skips events arriving before views are bound; the body matches
        // resetAdHints.
        if (common3HintTv != null) {
              adHintShowing = false;
        adHintTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adHintTv.setTextColor(getResources().getColor(R.color.liang));
            common1HintTv.setVisibility(View.GONE);
            common2HintTv.setVisibility(View.GONE);
            common3HintTv.setVisibility(View.GONE);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardLoaded(RewardLoadedEvent event){
        // Cancels the 10-second reset; with a request outstanding, requestOrShowAd shows the ad if
        // it is ready and toasts otherwise.
        handler.removeCallbacksAndMessages(null);
        if(adRequested){
        requestOrShowAd();
        }
    }
    String title;
    public void setListener(OnSelectListner listener) {
        this.listener = listener;
    }

    /**
     * Defaults to true; calling setAdEnabled(false) before binding removes the ad gate regardless
     * of config.
     */
    private boolean adEnabled = true;

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public void setTitle(String string) {
        this.title = string;
    }
    /**
     * Removes itself from MaxRewarded before showing, so a later load does not show the ad again
     * through this listener.
     */
    RewardedVideoLoadListener adLoadListener = new  RewardedVideoLoadListener() {
        @Override
        public void onLoaded() {
            MaxRewarded.getInstance().setLoadListener(null);
            MaxRewarded.getInstance().show();
        }
    };
}
