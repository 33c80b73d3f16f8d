/*
 * Shows a full-screen player for a list of songs and keeps its seek bar, time labels, cover,
 * spinner and buttons in step with events from MusicManager. Callers enter through launchPlayer,
 * or through startPlayerWithReferrer, which may first hand a downloaded track to an external app
 * named in the region config, or offer to install it. initData fills playList, currentIndex and
 * currentSong, and loadData reads them to start or continue playback and to create the progress
 * timer. playerListener is added in initListeners and removed in onDestroy. The banner, the
 * feature buttons, the ads and the rewarded download all depend on RegionConfigManager's config.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseActivity;
import base.util.ImageHelper;
import base.util.SizeUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.support.ad.AdRewardedDialog;
import com.android.support.ad.MaxBackInterstitial;
import com.android.support.ad.MaxPlayBanner;
import com.android.support.ad.MaxRewarded;
import com.android.support.ad.util.AppUtil;
import com.android.support.referrer.ReferrerStream;
import com.android.support.referrer.ReferrerUtil;
import com.android.support.referrer.SpecialReferrer;
import com.facebook.common.StringFog;
import com.facebook.common.popup.WindowCreater;
import com.facebook.common.util.ConverUtils;
import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.z.MusicBean;
import com.okhttp.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.okhttp.musiclibrary.aidl.model.SongInfo;
import com.okhttp.musiclibrary.manager.MusicManager;
import com.okhttp.musiclibrary.manager.TimerTaskManager;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.check.RegionConfigManager;
import app.download.MusicDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayingDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. EXTRA_LIST carries a serializable ArrayList<MusicBean> and EXTRA_INDEX
     * the start position. launchPlayer writes both and initData reads both, so the same constants
     * must be used on each side.
     */
    private static final String EXTRA_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String EXTRA_INDEX = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Player callbacks. Each one checks a bound view for null before touching the UI, so a
     * callback that arrives while that view is null does nothing.
     */
    OnPlayerEventListener playerListener = new OnPlayerEventListener() {
        @Override
        public void onAsyncLoading(boolean synInfo) {
            // Whether or not the load has finished, the total-time label and the seek bar maximum
            // are refreshed from MusicManager's duration. Only synInfo == true hides the spinner
            // and re-enables the controls.
            if (mTotalTime != null){
                if (!synInfo) {
                    mTotalTime.setText(formatTime(MusicManager.get().getDuration()));
                    mSeekBar.setMax(MusicManager.get().getDuration());
                }

                if (synInfo) {
                    progressBar.setVisibility(View.GONE);
                    enableControls();
                }
                mTotalTime.setText(formatTime(MusicManager.get().getDuration()));
                mSeekBar.setMax(MusicManager.get().getDuration());
            }
        }

        @Override
        public void onError(String errorMsg) {
            // The failure message is appended only when it is non-empty. The spinner is cleared
            // and the controls re-enabled so the screen does not stay locked after a failed load.
            ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}) + (TextUtils.isEmpty(errorMsg) ? "" : errorMsg));
            if (progressBar != null){
                progressBar.setVisibility(View.GONE);
                enableControls();
            }
        }

        @Override
        public void onMusicSwitch(SongInfo music) {
            // Stores the new track for share, download and feature clicks, then shows the play
            // icon and the spinner. The spinner stays until onAsyncLoading(true) or onError hides
            // it; updateSongInfo resets the seek maximum and the download button for the new
            // track.
            if (mBtnPlayPause != null){
                currentSong = music;
                mBtnPlayPause.setImageResource(R.drawable.ic_play);
                updateSongInfo(music);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPlayerStart() {
            if (mBtnPlayPause != null){
                mBtnPlayPause.setImageResource(R.drawable.ic_pause);
                // Starts the periodic updateProgress task that loadData registered. The null check
                // covers a start event that arrives before loadData has created the timer.
                if (timerManager != null){
                    timerManager.scheduleSeekBarUpdate();
                }
            }
        }

        @Override
        public void onPlayerPause() {
            if (mBtnPlayPause != null){
                mBtnPlayPause.setImageResource(R.drawable.ic_play);
                if (timerManager != null){
                    // Stopping the task on pause freezes the seek bar at the paused position
                    // instead of polling an unchanged value.
                    timerManager.stopSeekBarUpdate();
                }
            }
        }

        @Override
        public void onPlayCompletion() {
            if (mBtnPlayPause != null){
                if (timerManager != null){
                    timerManager.stopSeekBarUpdate();
                }
                mBtnPlayPause.setImageResource(R.drawable.ic_play);
                // On completion the bar returns to zero and the elapsed label is set to a fixed
                // string, because the progress task is no longer running to update them.
                mSeekBar.setProgress(0);
                mStartTime.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onPlayerStop() {

        }
    };

    /**
     * Position of currentSong inside playList, clamped in initData to a valid index.
     */
    private int currentIndex;
    /**
     * Queue handed to MusicManager.playMusic in loadData. It comes from the intent or from
     * MusicManager's current queue.
     */
    private List<SongInfo> playList;
    /**
     * Track shown on screen. The share, download and feature handlers read it, and onMusicSwitch
     * replaces it.
     */
    private SongInfo currentSong;
    /**
     * Created in loadData. onDestroy calls it inside a try, which covers the case where it was
     * never created.
     */
    private TimerTaskManager timerManager;

    /**
     * Makes the automatic prompt from updatePlayerViews fire at most once per activity instance,
     * even though onMusicSwitch runs updateSongInfo again for every track.
     */
    private boolean referrerShown = false;

    /**
     * Views bound by ButterKnife from the activity layout. song_name comes from the music
     * library's R class instead of the app's.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.btn_play_pause)
    ImageView mBtnPlayPause;
    @BindView(R.id.player_banner_rocket_iv)
    ImageView playerBannerRocketIv;
    @BindView(R.id.player_banner_title_tv)
    TextView playerBannerTitleTv;
    @BindView(R.id.player_banner_cl)
    View playerBannerCl;
    @BindView(R.id.btn_download)
    ImageView mDownloadIv;
    @BindView(R.id.player_cast_iv)
    View playerCastIv;
    @BindView(R.id.sleep_timer_btn)
    View sleepTimerBtn;
    @BindView(R.id.equalizer_btn)
    View equalizerBtn;
    @BindView(R.id.ad_ll)
    FrameLayout adLl;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(com.okhttp.musiclibrary.R.id.song_name)
    TextView mSongName;
    @BindView(R.id.music_cover)
    ImageView mMusicCover;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.pb)
    ProgressBar progressBar;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires it
     * to start an activity from such a context. Any Throwable is printed and swallowed, so a
     * failed start leaves the caller running.
     */
    public static void launchPlayer(Context context, ArrayList<MusicBean> musicBeanList, int index) {
        try {
            // 跳转到播放页
            Intent intent = new Intent(context, PlayingDetailActivity.class);
            intent.putExtra(EXTRA_LIST, musicBeanList);
            intent.putExtra(EXTRA_INDEX, index);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * A null song returns with every view unchanged. Otherwise it sets the seek maximum and labels
     * from the song's duration, picks a cover, sets the download button, and passes the resulting
     * local flag on to updatePlayerViews.
     */
    private void updateSongInfo(SongInfo songInfo) {
        if (songInfo == null){
            return;
        }

        mSeekBar.setMax((int) songInfo.getDuration());
        mSongName.setText(songInfo.getSongName());
        mTotalTime.setText(formatTime(songInfo.getDuration()));

        boolean isPlayerUseLocal = true;

        // A cover that is empty or matches the decrypted markers goes through loadDiscIcon at
        // 220dp. Any other value is decoded with decodeSampledBitmap and circle-cropped, and falls
        // back to loadDiscIcon when decoding returns null.
        if (TextUtils.isEmpty(songInfo.getSongCover()) || songInfo.getSongCover().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            ImageHelper.loadDiscIcon(mMusicCover, songInfo.getSongCover(), WindowCreater.dp2px(this, 220.0F), WindowCreater.dp2px(this, 220.0F));
        } else if (TextUtils.isEmpty(songInfo.getSongCover())
                || songInfo.getSongCover().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
            ImageHelper.loadDiscIcon(mMusicCover, songInfo.getSongCover(), WindowCreater.dp2px(this, 220.0F), WindowCreater.dp2px(this, 220.0F));
        } else {
            Bitmap bitmap = ImageHelper.decodeSampledBitmap(songInfo.getSongCover(), SizeUtil.dpToPx(220), SizeUtil.dpToPx(220));
            if (bitmap != null){
                mMusicCover.setImageBitmap(ImageHelper.toCircleBitmap(bitmap));
            } else {
                ImageHelper.loadDiscIcon(mMusicCover, songInfo.getSongCover(), WindowCreater.dp2px(this, 220.0F), WindowCreater.dp2px(this, 220.0F));
            }
        }

        // 播放界面的下载按钮
        if (songInfo.channel != 0 && (songInfo.downloadStats != 2 || TextUtils.isEmpty(songInfo.location))){
            // 未下载
            mDownloadIv.setVisibility(View.VISIBLE);
            // A song counts as not local when its channel is non-zero and it is either not in
            // downloadStats 2 or has no location. For example, channel 1 with downloadStats 2 but
            // an empty location still shows the download button and hides the banner and feature
            // buttons. Channel 0 always counts as local.
            isPlayerUseLocal = false;
        } else {
            // 本地
            mDownloadIv.setVisibility(View.INVISIBLE);
            isPlayerUseLocal = true;
        }

        updatePlayerViews(isPlayerUseLocal);

    }

    /**
     * The first local song triggers openReferrerOrUpgrade(false) once. Equalizer and sleep timer
     * are shown only when a valid player_feature exists and the song is local; the cast icon is
     * hidden in every case.
     */
    private void updatePlayerViews(boolean isPlayerUseLocal) {
        if (!referrerShown && isPlayerUseLocal){
            referrerShown = true;
            openReferrerOrUpgrade(false);
        }
        updatePlayerBanner(isPlayerUseLocal);
        if (getFeatureReferrer() != null && isPlayerUseLocal){
            equalizerBtn.setVisibility(View.VISIBLE);
            sleepTimerBtn.setVisibility(View.VISIBLE);
        } else {
            equalizerBtn.setVisibility(View.GONE);
            sleepTimerBtn.setVisibility(View.GONE);
        }
        playerCastIv.setVisibility(View.GONE);
    }

    /**
     * index must be inside the list, since get(index) here is not wrapped in a try. Songs that are
     * neither downloaded (downloadStats 2) nor local open the internal player straight away, as
     * they do when no valid player_banner is configured. An installed external app receives the
     * file; otherwise the upgrade dialog appears when shouldShow allows it, and the internal
     * player opens when it does not.
     */
    public static void startPlayerWithReferrer(Activity activity, ArrayList<MusicBean> musicBeanArrayList, int index){
        MusicBean musicBean = musicBeanArrayList.get(index);
        if (musicBean.downloadStats != 2 && !musicBean.isLocal) {
            PlayingDetailActivity.launchPlayer(activity, musicBeanArrayList, index);
            return;
        }
        ReferrerStream referrerStream = RegionConfigManager.getInstance().
                config.getUseReferrer();
        if (referrerStream == null || referrerStream.player_banner == null || referrerStream.player_banner.isInvalid()) {
            PlayingDetailActivity.launchPlayer(activity, musicBeanArrayList, index);
            return;
        }

        SpecialReferrer specialReferrer = referrerStream.player_banner;
        if (AppUtil.isPackageInstalled(specialReferrer.getPkg(false))) {
            // When the external app cannot be launched with the file location, the internal player
            // opens instead. On success the internal player is not opened at all.
            if (!ReferrerUtil.launchFileViewer(specialReferrer.getPkg(false), musicBean.location)) {
                launchLocalPlayer(activity, musicBeanArrayList, index);
                return;
            }
            EventTracker.trackTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (ReferrerUtil.shouldShow(specialReferrer.times)) {
            showUpgradeDialog(activity, specialReferrer.getPkg(true), musicBeanArrayList, index);
        } else {
            launchLocalPlayer(activity, musicBeanArrayList, index);
        }
    }

    /**
     * Touching outside the dialog does not close it, so the user picks a button. The positive
     * button opens the URL from getPkg(true). Any other action reported to onAny opens the
     * internal player with the same list and index.
     */
    private static void showUpgradeDialog(Activity activity, final String url, ArrayList<MusicBean> musicBeanArrayList, int index) {
        EventTracker.trackTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        new MaterialDialog.Builder(activity)
                .title(R.string.choose_player)
                .titleColor(Color.BLACK)
                .content(R.string.choose_player_content)
                .contentColor(activity.getResources().getColor(R.color.color_666666))
                .positiveText(R.string.upgrade_btn)
                .positiveColor(activity.getResources().getColor(R.color.color_409AF7))
                .negativeText(R.string.later_btn)
                .negativeColor(activity.getResources().getColor(R.color.color_999999))
                .canceledOnTouchOutside(false)
                .onAny((dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogAction.POSITIVE){
                        EventTracker.trackTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        AppUtil.openUri(url);
                    } else {
                        launchLocalPlayer(activity, musicBeanArrayList, index);
                    }
                }).show();
    }

    /**
     * Records the event first, then opens the internal player through launchPlayer.
     */
    private static void launchLocalPlayer(Context context, ArrayList<MusicBean> musicBeanArrayList, int index) {
        EventTracker.trackTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        PlayingDetailActivity.launchPlayer(context, musicBeanArrayList, index);
    }


    /**
     * btnPre stands in for all three buttons in the null check, since ButterKnife binds them
     * together.
     */
    private void enableControls() {
        if (this.btnPre != null){
            this.btnPre.setEnabled(true);
            this.mBtnPlayPause.setEnabled(true);
            this.btnNext.setEnabled(true);
        }
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long duration){
        long minute = duration / (1000 * 60);
        long second = Math.round((int) (duration % (1000 * 60)) / 1000);

        String strMinute;
        if (minute < 10){
            strMinute = StringFog.decrypt(new byte[]{}, new byte[]{}) + minute + StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            strMinute = minute + StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        String strSecond;
        if (second < 10){
            strSecond = StringFog.decrypt(new byte[]{}, new byte[]{}) + second;
        } else {
            strSecond = "" + second;
        }
        return strMinute + strSecond;
    }
    /**
     * The banner is hidden unless the song is local and a valid player_banner exists. Title and
     * icon overwrite the layout's defaults only when they are non-empty; the icon is loaded with
     * Picasso. A tap reruns openReferrerOrUpgrade with fromBanner true.
     */
    private void updatePlayerBanner(boolean isPlayerUseLocal) {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().
                config.getUseReferrer();
        if (!isPlayerUseLocal ||
                referrerStream == null ||
                referrerStream.player_banner == null ||
                referrerStream.player_banner.isInvalid()) {
            playerBannerCl.setVisibility(View.GONE);
            return;
        }

        playerBannerCl.setVisibility(View.VISIBLE);
        SpecialReferrer specialReferrer = referrerStream.player_banner;
        if (!TextUtils.isEmpty(specialReferrer.title)){
            playerBannerTitleTv.setText(specialReferrer.title);
        }

        if (!TextUtils.isEmpty(specialReferrer.icon)){
            Picasso.get().load(referrerStream.player_banner.icon).into(playerBannerRocketIv);
        }

        playerBannerCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReferrerOrUpgrade(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    /**
     * Sets up the window before super.onCreate. The status bar is transparent and content is laid
     * out behind the navigation bar. On P and later the layout extends into short-edge cutouts. On
     * M and later the status bar gets dark icons; below M it is painted black.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);

        if (currentApiVersion >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        if (currentApiVersion >= Build.VERSION_CODES.M){
            int flags;
            flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            // 6.0以下状态栏的颜色改成黑色
            getWindow().setStatusBarColor(Color.BLACK);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * If loadData never ran, timerManager is null, so the try block lets the listener cleanup fail
     * quietly instead of crashing. The back interstitial is shown only when the config's loadad
     * flag is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            this.timerManager.onRemoveUpdateProgressTask();
            MusicManager.get().removePlayerEventListener(this.playerListener);
        } catch (Throwable e) {
        }
        if (RegionConfigManager.getInstance().config.loadad){
            MaxBackInterstitial.getInstance().show();
        }
    }

    /**
     * Both feature buttons share this flow and differ only in the event name. With the external
     * app installed, the current song's file (location plus fileName) is opened in it. Otherwise a
     * dialog offers the install link from getPkg(true).
     */
    @OnClick({R.id.equalizer_btn, R.id.sleep_timer_btn})
    void onFeatureClick(View v){
        SpecialReferrer specialReferrer = getFeatureReferrer();
        if (specialReferrer == null){
            return;
        }
        String eventAction;
        if (v.getId() == R.id.equalizer_btn){
            eventAction = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            eventAction = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Copy captured by the dialog callback so the same event name is logged when the user
        // accepts.
        String finalEventAction = eventAction;
        if (AppUtil.isPackageInstalled(specialReferrer.getPkg(false))){
            if (currentSong == null){
                return;
            }
            EventTracker.trackEvent(finalEventAction, StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReferrerUtil.launchFileViewer(specialReferrer.getPkg(false),
                    new File(currentSong.location, currentSong.fileName).getAbsolutePath());
        } else {
            EventTracker.trackEvent(finalEventAction, StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReferrerUtil.showReferrerDialog(this, R.layout.player_advance_feature_dlg, specialReferrer, new ReferrerUtil.ActionCallback() {
                @Override
                public void onAction(MaterialDialog materialDialog) {
                    materialDialog.dismiss();
                    EventTracker.trackEvent(finalEventAction, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AppUtil.openUri(specialReferrer.getPkg(true));
                }
            });
        }
    }


    /**
     * Returns player_feature only when it exists and is valid. Callers treat null as the feature
     * being off.
     */
    private SpecialReferrer getFeatureReferrer(){
        ReferrerStream referrerStream = RegionConfigManager.getInstance().
                config.getUseReferrer();
        if (referrerStream != null && referrerStream.player_feature != null && !referrerStream.player_feature.isInvalid()){
            return referrerStream.player_feature;
        }
        return null;
    }
    /**
     * fromBanner is false for the automatic prompt and true for a banner tap, and logToggle
     * records which one it was. An installed app opens the current file; a missing app gets the
     * referrer_upgrade_dlg install dialog.
     */
    private void openReferrerOrUpgrade(boolean fromBanner) {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().
                config.getUseReferrer();
        if (referrerStream == null || referrerStream.player_banner == null || referrerStream.player_banner.isInvalid()) {
            return;
        }
        String pkg = referrerStream.player_banner.getPkg(false);
        if (AppUtil.isPackageInstalled(pkg)) {
            if (currentSong == null){
                return;
            }
            ReferrerUtil.launchFileViewer(pkg,
                    new File(currentSong.location, currentSong.fileName).getAbsolutePath());
        } else {
            EventTracker.logToggle(fromBanner, StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReferrerUtil.showReferrerDialog(this, R.layout.referrer_upgrade_dlg,
                    referrerStream.player_banner, new ReferrerUtil.ActionCallback() {
                        @Override
                        public void onAction(MaterialDialog materialDialog) {
                            materialDialog.dismiss();
                            EventTracker.logToggle(fromBanner, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            AppUtil.openUri(referrerStream.player_banner.getPkg(true));
                        }
                    });
        }
    }
    /**
     * 定时更新播放进度、播放时间
     */
    private void updateProgress() {
        // Runs on timerManager's schedule. The positions are cast to int to match the seek maximum
        // set from the song duration, and the elapsed label shares formatTime with the total
        // label.
        if (mSeekBar != null){
            long currentPosition = MusicManager.get().getProgress();
            long bufferedPosition = MusicManager.get().getBufferedPosition();
            mSeekBar.setProgress((int) currentPosition);
            mSeekBar.setSecondaryProgress((int) bufferedPosition);
            mStartTime.setText(formatTime(currentPosition));
        }
    }


    /**
     * A tap changes player state only. Icons follow later through playerListener, e.g. the pause
     * icon appears once onPlayerStart fires. Previous and Next show a toast instead of wrapping
     * when MusicManager reports no neighbour. Download and share do nothing while currentSong is
     * null or cannot be converted.
     */
    @OnClick({R.id.btn_download, R.id.btn_pre, R.id.btn_next, R.id.btn_play_pause, R.id.btn_share})
    public void onViewClicked(View view) {
        MusicBean musicBean;
        switch (view.getId()){
            case R.id.btn_download:
            {
                musicBean = ConverUtils.toMusicBean(currentSong);
                if (musicBean == null){
                    return;
                }
                downloadSong(musicBean);
            }
                break;
            case R.id.btn_pre:
                if (MusicManager.get().hasPre()){
                    MusicManager.get().playPre();
                } else {
                    ToastUtils.showLongToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            case R.id.btn_play_pause:
                if (MusicManager.isPlaying()){
                    MusicManager.get().pauseMusic();
                } else {
                    MusicManager.get().resumeMusic();
                }
                break;
            case R.id.btn_next:
                if (MusicManager.get().hasNext()){
                    MusicManager.get().playNext();
                } else {
                    ToastUtils.showLongToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                break;
            case R.id.btn_share:
                if (currentSong == null){
                    return;
                }
                SendUtils.shareText(this, currentSong.getSongUrl());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing_detail;
    }

    @Override
    protected void initData(Bundle state) {
        super.initData(state);
        ArrayList<MusicBean> musicBeanList = (ArrayList<MusicBean>) getIntent().getSerializableExtra(EXTRA_LIST);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (musicBeanList == null){
            currentIndex = MusicManager.get().getCurrPlayingIndex();
            playList = MusicManager.get().getPlayList();
            currentSong = MusicManager.get().getCurrPlayingMusic();
        } else {
            try {
                playList = ConverUtils.toSongInfoList(musicBeanList);
                if (currentIndex >= playList.size()){
                    if (playList.size() > 0){
                        currentIndex = playList.size() - 1;
                        currentSong = playList.get(currentIndex);
                    } else {
                        playList = null;
                        currentIndex = 0;
                    }
                } else {
                    currentSong = playList.get(currentIndex);
                }
            } catch (Throwable t){
                playList = null;
            }
        }
        if (this.playList == null || this.playList.size() == 0) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        timerManager = new TimerTaskManager();
        timerManager.setUpdateProgressTask(this::updateProgress);
        updateSongInfo(currentSong);
        MusicManager.get().setPlayMode(3);

        // 当前已在播放同一首歌时不重新开始播放
        if (MusicManager.get().getCurrPlayingMusic() != null
                && MusicManager.get().getCurrPlayingMusic().getSongId().equals(currentSong.getSongId())) {
            MusicManager.get().pauseMusic();
            MusicManager.get().resumeMusic();
        } else {
            MusicManager.get().playMusic(playList, currentIndex);
        }
        loadBannerAd();
    }

    /**
     * Loads the banner into adLl only when the config's loadad flag is set. Any error is printed
     * and ignored so the player keeps working.
     */
    private void loadBannerAd() {
        try{
            if (adLl != null && RegionConfigManager.getInstance().config.loadad){
                MaxPlayBanner.getInstance().loadBanner(this, adLl);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Seeking happens only when the drag ends, using the same units as the seek maximum. The
     * player listener is added here and removed in onDestroy.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MusicManager.get().seekTo(seekBar.getProgress());
            }
        });

        MusicManager.get().addPlayerEventListener(this.playerListener);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    /**
     * The rewarded ad is used only when loadad is set and the download count is below zero. Both
     * onError and onRewarded start the download, so an ad failure never blocks it.
     */
    public void downloadSong(MusicBean musicBean) {
        if (RegionConfigManager.getInstance().config.loadad &&
                DownloadCountUtil.getDownloadCount() < 0){
            MaxRewarded.getInstance().showRewarded(this, musicBean, new AdRewardedDialog.OnRewardCallback() {
                @Override
                public void onError() {
                    MusicDownloadManager.getInstance().download(musicBean);
                }

                @Override
                public void onRewarded() {
                    MusicDownloadManager.getInstance().download(musicBean);
                }
            });
        } else {
            MusicDownloadManager.getInstance().download(musicBean);
        }
    }
}
