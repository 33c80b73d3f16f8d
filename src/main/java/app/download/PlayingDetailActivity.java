/*
 * Runs a full-screen player for one track in a list, drives playback through the MusicManager
 * singleton and mirrors player events back into its views. It is entered through launch,
 * launchResume or launchLocal. initData reads the intent extras, or MusicManager's current list
 * when none are sent. loadData starts or resumes playback and a TimerTaskManager task that
 * refreshes the seek bar, and initListeners registers playerEventListener, which onDestroy
 * removes. updateUI runs on load and on each track switch; from the track's channel and download
 * state it shows either the download button or the referrer banner, the feature buttons and a
 * one-time referrer dialog.
 */
package app.download;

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

import androidx.annotation.NonNull;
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
import com.android.support.referrer.BaseReferrer;
import com.android.support.referrer.ReferrerStream;
import com.android.support.referrer.ReferrerUtil;
import com.android.support.referrer.SpecialReferrer;
import com.facebook.common.popup.WindowCreater;
import com.facebook.common.util.ConverUtils;
import com.facebook.common.util.DownloadCountUtil;
import com.facebook.common.util.SendUtils;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.views.QualityDialog;
import com.facebook.common.z.MusicBean;
import com.okhttp.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.okhttp.musiclibrary.aidl.model.SongInfo;
import com.okhttp.musiclibrary.manager.MusicManager;
import com.okhttp.musiclibrary.manager.TimerTaskManager;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.check.RegionConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayingDetailActivity extends BaseActivity {

    /**
     * Extra keys shared by launch() and initData; both sides must use the same constants.
     */
    private static final String INDEX = "index";
    private static final String VIDEOS = "videos";

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.music_cover)
    ImageView mMusicCover;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.btn_play_pause)
    ImageView mBtnPlayPause;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(com.okhttp.musiclibrary.R.id.song_name)
    TextView mSongName;
    @BindView(R.id.btn_download)
    ImageView mDownloadIv;
    @BindView(R.id.ad_ll)
    FrameLayout adLl;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    /**
     * Position of the track to play in songInfos; initData clamps it to the last element when the
     * extra points past the end.
     */
    private int mIndex;
    /**
     * Track the screen acts on. onMusicSwitch replaces it, so download, share and referrer file
     * paths follow the track MusicManager switched to, not only the one first launched.
     */
    private SongInfo mSongInfo;
    /**
     * Playlist handed to MusicManager.playMusic; initData leaves it null or empty to make the
     * activity finish.
     */
    private List<SongInfo> songInfos;
    /**
     * Created in loadData; between scheduleSeekBarUpdate and stopSeekBarUpdate it runs
     * updateProgress repeatedly.
     */
    private TimerTaskManager mTimerTaskManager;

    @BindView(R.id.equalizer_btn)
    View equalizerBtn;
    @BindView(R.id.sleep_timer_btn)
    View sleepTimerBtn;
    @BindView(R.id.player_cast_iv)
    View playerCastIv;

    @BindView(R.id.player_banner_cl)
    View playerBannerCl;
    @BindView(R.id.player_banner_rocket_iv)
    ImageView playerBannerRocketIv;
    @BindView(R.id.player_banner_title_tv)
    TextView playerBannerTitleTv;

    /**
     * Registered in initListeners and removed in onDestroy. Each callback first checks a bound
     * view for null and does nothing while it is null.
     */
    OnPlayerEventListener playerEventListener = new OnPlayerEventListener() {

        @Override
        public void onAsyncLoading(boolean start) {
            // When start is true the spinner shown by onMusicSwitch is hidden and the buttons are
            // enabled; in both cases the total time and seek bar max are taken from MusicManager's
            // duration, the same millisecond scale updateProgress uses.
            TextView textView = mTotalTime;
            if (textView != null) {
                if (!start) {
                    textView.setText(formatMusicTime(MusicManager.get().getDuration()));
                    mSeekBar.setMax((int) MusicManager.get().getDuration());
                }
                if (start) {
                    progressBar.setVisibility(View.GONE);
                    setBtnCanEnabled();
                }
                mTotalTime.setText(formatMusicTime(MusicManager.get().getDuration()));
                mSeekBar.setMax((int) MusicManager.get().getDuration());
            }
        }

        @Override
        public void onMusicSwitch(SongInfo music) {
            if (mBtnPlayPause != null) {
                // Stores the new track so later clicks use it, shows the play icon until
                // onPlayerStart swaps it, and shows the spinner that onAsyncLoading(true) or
                // onError hides.
                mSongInfo = music;
                mBtnPlayPause.setImageResource(R.drawable.ic_play);
                updateUI(mSongInfo);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPlayerStart() {
            if (mBtnPlayPause != null) {
                // Progress refresh starts here and stops in onPlayerPause and onPlayPompletion, so
                // the timer only ticks between a start and the next pause or end.
                mBtnPlayPause.setImageResource(R.drawable.ic_pause);
                if (mTimerTaskManager != null) {
                    mTimerTaskManager.scheduleSeekBarUpdate();
                }
            }
        }

        @Override
        public void onPlayerPause() {
            if (mBtnPlayPause != null) {
                mBtnPlayPause.setImageResource(R.drawable.ic_play);
                if (mTimerTaskManager != null) {
                    mTimerTaskManager.stopSeekBarUpdate();
                }
            }
        }

        @Override
        public void onPlayerStop() {
        }

        @Override
        public void onPlayCompletion() {
            if (mBtnPlayPause != null) {
                if (mTimerTaskManager != null) {
                    mTimerTaskManager.stopSeekBarUpdate();
                }
                mBtnPlayPause.setImageResource(R.drawable.ic_play);
                // Resets the bar and elapsed label to zero; "00:00" is the same text
                // formatMusicTime(0) builds.
                mSeekBar.setProgress(0);
                mStartTime.setText("00:00");
            }
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showShortToast("playing music error: " + (TextUtils.isEmpty(errorMsg) ? "" : errorMsg));
            // Hides the spinner and re-enables the buttons so the user can still move to another
            // track after a failed load.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                setBtnCanEnabled();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before super.onCreate. From Lollipop on, the status bar is
        // transparent and the layout extends under the system bars; from P on, content also
        // extends into short-edge display cutouts; KitKat only gets the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decorView = getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // From M on, the light status bar flag gives dark icons over the transparent bar; on
        // Lollipop and Lollipop MR1, which lack that flag, the bar is painted black instead,
        // replacing the transparent color set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // With the VIDEOS extra the MusicBean list is converted and INDEX clamped; without it, as
        // from launchResume, list, index and current track come from MusicManager.
        ArrayList<MusicBean> videos = (ArrayList<MusicBean>) getIntent().getSerializableExtra(VIDEOS);
        mIndex = getIntent().getIntExtra(INDEX, 0);
        if (videos == null) {
            mIndex = MusicManager.get().getCurrPlayingIndex();
            songInfos = MusicManager.get().getPlayList();
            mSongInfo = MusicManager.get().getCurrPlayingMusic();
        } else {
            try {
                songInfos = ConverUtils.toSongInfoList(videos);
                // Clamp example: 3 songs and index 5 gives mIndex 2 and the third song; an empty
                // list sets songInfos to null so the check below finishes the screen.
                if (mIndex >= songInfos.size()) {
                    if (songInfos.size() > 0) {
                        mIndex = songInfos.size() - 1;
                        mSongInfo = songInfos.get(mIndex);
                    } else {
                        songInfos = null;
                        mIndex = 0;
                    }
                } else {
                    mSongInfo = songInfos.get(mIndex);
                }
            } catch (Throwable e) {
                // A conversion failure is treated like an empty list and ends in finish().
                songInfos = null;
            }
        }
        if (songInfos == null || songInfos.size() == 0) {
            finish();
            return;
        }
    }

    @Override
    protected void loadData() {
        // Each tick of the timer calls updateProgress, which reads position and buffer from
        // MusicManager.
        mTimerTaskManager = new TimerTaskManager();
        mTimerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        });
        updateUI(mSongInfo);

        MusicManager.get().setPlayMode(3);
        // If MusicManager already holds this track (same song id), pause then resume is used
        // instead of playMusic, so the current list is not replaced; otherwise the list is loaded
        // and playback starts at mIndex.
        if (MusicManager.get().getCurrPlayingMusic() != null && MusicManager.get().getCurrPlayingMusic().getSongId().equals(mSongInfo.getSongId())) {
            MusicManager.get().pauseMusic();
            MusicManager.get().resumeMusic();
        } else {
            MusicManager.get().playMusic(songInfos, mIndex);
        }
        loadBanner();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Seeking only happens when the finger lifts; progress changes while dragging are ignored.
        // Progress is in milliseconds because max is set from the duration.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
        MusicManager.get().addPlayerEventListener(playerEventListener);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    /**
     * The banner loads only when the container is bound and config.loadad is true; any exception
     * is printed and ignored so the player still opens.
     */
    private void loadBanner() {
        try {
            if (adLl != null) {
                boolean showBanner = RegionConfigManager.getInstance().config.loadad;
                if (showBanner) {
                    MaxPlayBanner.getInstance().loadBanner(this, adLl);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check on btnPre covers all three buttons, which come from the same layout.
     */
    private void setBtnCanEnabled() {
        if (btnPre != null) {
            btnPre.setEnabled(true);
            mBtnPlayPause.setEnabled(true);
            btnNext.setEnabled(true);
        }
    }

    /**
     * Position and buffered position are cast to int to match the millisecond max set from the
     * duration.
     */
    private void updateProgress() {
        if (mSeekBar != null) {
            long progress = MusicManager.get().getProgress();
            long bufferedPosition = MusicManager.get().getBufferedPosition();
            mSeekBar.setProgress((int) progress);
            mSeekBar.setSecondaryProgress((int) bufferedPosition);
            mStartTime.setText(formatMusicTime(progress));
        }
    }

    /**
     * Formats milliseconds as MM:SS. Example: 125000 gives minute 2, so "02:", remainder 5000
     * gives second 5, so "02:05". Minutes are not capped at 60: 3725000 gives "62:05".
     */
    public static String formatMusicTime(long time) {
        StringBuilder builder = new StringBuilder();
        long minute = time / 60000;
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute).append(":");
        int second = Math.round((float) ((int) (time % 60000) / 1000));
        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        return builder.toString();
    }

    /**
     * A null track leaves the views unchanged. The cover path decides how the disc image is drawn,
     * then the track state decides download versus referrer UI.
     */
    private void updateUI(SongInfo music) {
        if (music == null) return;

        mSeekBar.setMax((int) music.getDuration());
        mSongName.setText(music.getSongName());
        mTotalTime.setText(formatMusicTime(music.getDuration()));
        // A non-empty cover without "http" is treated as a local path; empty covers and remote
        // URLs go to loadDiscIcon.
        if (!TextUtils.isEmpty(music.getSongCover()) && !music.getSongCover().contains("http")) {
            // Inside this branch the cover is non-empty, so only the "<unknown>" value reaches
            // loadDiscIcon here.
            if (TextUtils.isEmpty(music.getSongCover()) || music.getSongCover().equals("<unknown>")) {
                ImageHelper.loadDiscIcon(mMusicCover, music.getSongCover(), WindowCreater.dp2px(this, 220.0F), WindowCreater.dp2px(this, 220.0F));
            } else {
                // Decodes at 220dp on each side and crops to a circle; a null bitmap falls back to
                // loadDiscIcon.
                Bitmap bitmap = ImageHelper.decodeSampledBitmap(music.getSongCover(), SizeUtil.dpToPx(220), SizeUtil.dpToPx(220));
                if (bitmap != null) {
                    mMusicCover.setImageBitmap(ImageHelper.toCircleBitmap(bitmap));
                } else {
                    ImageHelper.loadDiscIcon(mMusicCover, music.getSongCover(), WindowCreater.dp2px(this, 220.0F), WindowCreater.dp2px(this, 220.0F));
                }
            }
        } else {
            ImageHelper.loadDiscIcon(mMusicCover, music.getSongCover(), WindowCreater.dp2px(this, 220.0F), WindowCreater.dp2px(this, 220.0F));
        }

        boolean showReferrerCast = false;
        // Tracks with channel 0, or with downloadStats 2 and a non-empty location, hide the
        // download button and turn the referrer UI on. INVISIBLE keeps the button's layout space.
        if (music.channel == 0 || (music.downloadStats == 2 && !TextUtils.isEmpty(music.location))) {
            mDownloadIv.setVisibility(View.INVISIBLE);
            showReferrerCast = true;
        } else {
            mDownloadIv.setVisibility(View.VISIBLE);
            showReferrerCast = false;
        }
        handleReferrer(showReferrerCast);
    }

    /**
     * Set on the first track that enables the referrer UI, so the automatic dialog appears at most
     * once per activity instance although updateUI runs on every switch.
     */
    private boolean firstShowReferrerDlg = false;

    /**
     * The first call with show true opens the referrer dialog as not from the banner. Later calls
     * only toggle the banner and the equalizer and sleep timer buttons, which need both show and a
     * valid player_feature referrer.
     */
    private void handleReferrer(boolean show) {
        if (!firstShowReferrerDlg && show) {
            firstShowReferrerDlg = true;
            showReferrerDialog(false);
        }

        showPlayerBanner(show);

        // feature ad
        SpecialReferrer featureReferrer = getFeatureReferrer();
        if (featureReferrer == null || !show) {
            equalizerBtn.setVisibility(View.GONE);
            sleepTimerBtn.setVisibility(View.GONE);
        } else {
            equalizerBtn.setVisibility(View.VISIBLE);
            sleepTimerBtn.setVisibility(View.VISIBLE);
        }
        // The cast icon is hidden whatever show is.
        playerCastIv.setVisibility(View.GONE);
    }

    public void tryDownload(MusicBean music) {
        boolean isLoadAd = RegionConfigManager.getInstance().config.loadad;
        // The rewarded ad is offered only when ads are on and DownloadCountUtil.getDownloadCount() is negative.
        // Both callbacks start the download, so an ad error never blocks it.
        if (isLoadAd && DownloadCountUtil.getDownloadCount() < 0) {
            MaxRewarded.getInstance().showRewarded(this, music, new AdRewardedDialog.OnRewardCallback() {
                @Override
                public void onRewarded() {
                    MusicDownloadManager.getInstance().download(music);
                }

                @Override
                public void onError() {
                    MusicDownloadManager.getInstance().download(music);
                }
            });
        } else {
            MusicDownloadManager.getInstance().download(music);
        }
    }

    /**
     * Opens a quality picker for the track. A chosen URL opens externally when it starts with
     * "http" and in the app otherwise; a chosen item 1 or 2 takes that ytlist entry, any other
     * index takes entry 0, and the track is then downloaded.
     */
    private void downloadYT(MusicBean music) {
        try {
            QualityDialog qualityDialog = new QualityDialog();
            qualityDialog.setTitle(music.title);
            qualityDialog.setListener(new QualityDialog.OnSelectListner() {
                @Override
                public void onTargetSelected(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("http")) {
                            SendUtils.openUrl(PlayingDetailActivity.this, url);
                        } else {
                            SendUtils.openInApp(PlayingDetailActivity.this, url);
                        }
                    }
                }

                @Override
                public void onItemSelected(int which) {
                    if (which == 1) {
                        music.downloadUrl = music.ytlist.get(1).url;
                    } else if (which == 2) {
                        music.downloadUrl = music.ytlist.get(2).url;
                    } else {
                        music.downloadUrl = music.ytlist.get(0).url;
                    }
                    MusicDownloadManager.getInstance().download(music);
                }
            });
            // The catch covers only building and showing the dialog; the listener callbacks run
            // later, outside it.
            qualityDialog.showDialog(getSupportFragmentManager());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mTimerTaskManager is null until loadData runs. The catch keeps that case from skipping
        // the back interstitial below.
        try {
            mTimerTaskManager.onRemoveUpdateProgressTask();
            MusicManager.get().removePlayerEventListener(playerEventListener);
        } catch (Throwable e) {
        }

        // The back interstitial is shown whenever loadad is on, however the screen was closed.
        boolean showBackAd = RegionConfigManager.getInstance().config.loadad;
        if (showBackAd) {
            MaxBackInterstitial.getInstance().show();
        }
    }

    @OnClick({R.id.back_btn})
    void onBackClick() {
        finish();
    }

    /**
     * Sends the list and start position as extras that initData reads. A non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity. Any failure is printed and ignored.
     */
    public static void launch(Context context, ArrayList<MusicBean> list, int position) {
        try {
            Intent intent = new Intent(context, PlayingDetailActivity.class);
            intent.putExtra(VIDEOS, list);
            intent.putExtra(INDEX, position);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivityLogged(context, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the player on whatever MusicManager is currently playing.
     */
    public static void launchResume(Context context) {
        // No extras are sent, so initData takes the list and index from MusicManager.
        Intent intent = new Intent(context, PlayingDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityLogged(context, intent);
    }

    /**
     * Tracks that are neither downloadStats 2 nor local go straight to launch. For the others, a
     * valid player_banner referrer routes the file to that package when installed, falling back to
     * playback here if launchFileViewer fails. When it is not installed,
     * ReferrerUtil.shouldShow(times) chooses between the install dialog and playback here. Without
     * a valid referrer, launch is used directly and nothing is logged.
     */
    public static void launchLocal(Activity context, ArrayList<MusicBean> list, int position) {
        MusicBean musicBean = list.get(position);
        if (musicBean.downloadStats != 2 && !musicBean.isLocal) {
            launch(context, list, position);
            return;
        }

        ReferrerStream stream = RegionConfigManager.getInstance().config.getUseReferrer();
        if (stream != null && stream.player_banner != null && !stream.player_banner.isInvalid()) {
            SpecialReferrer referrer = stream.player_banner;
            if (AppUtil.isPackageInstalled(referrer.getPkg(false))) {
                boolean result = ReferrerUtil.launchFileViewer(referrer.getPkg(false), musicBean.location);
                if (!result) {
                    fallbackLocal(context, list, position);
                } else {
                    AnalyticsLogger.logListItem("open");
                }
            } else {
                if (ReferrerUtil.shouldShow(referrer.times)) {
                    showInstallDialog(context, referrer.getPkg(true), list, position);
                } else {
                    fallbackLocal(context, list, position);
                }
            }
        } else {
            launch(context, list, position);
        }
    }

    /**
     * Logs "inner_play" before the normal launch so playback here after a referrer path is counted
     * apart from direct launches.
     */
    private static void fallbackLocal(Context context, ArrayList<MusicBean> list, int position) {
        AnalyticsLogger.logListItem("inner_play");
        launch(context, list, position);
    }

    private static void showInstallDialog(Activity context, String pkg, ArrayList<MusicBean> list, int position) {
        AnalyticsLogger.logListItem("show");
        // Touching outside does not dismiss the dialog. Only the positive button logs "install"
        // and calls AppUtil.openUri; the later button plays the track here.
        new MaterialDialog.Builder(context)
                .title(R.string.choose_player)
                .titleColor(Color.BLACK)
                .content(R.string.choose_player_content)
                .contentColor(context.getResources().getColor(R.color.color_666666))
                .positiveText(R.string.upgrade_btn)
                .positiveColor(context.getResources().getColor(R.color.color_409AF7))
                .negativeText(R.string.later_btn)
                .negativeColor(context.getResources().getColor(R.color.color_999999))
                .canceledOnTouchOutside(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is dismissed before either action runs.
                        dialog.dismiss();
                        if (which == DialogAction.POSITIVE) {
                            AnalyticsLogger.logListItem("install");
                            AppUtil.openUri(pkg);
                        } else {
                            fallbackLocal(context, list, position);
                        }
                    }
                }).show();
    }

    /**
     * Returns player_feature only when it exists and is valid; null hides the feature buttons in
     * handleReferrer and makes onFeatureClick do nothing.
     */
    private SpecialReferrer getFeatureReferrer() {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
        if (referrerStream != null) {
            BaseReferrer playerFeature = referrerStream.player_feature;
            if (playerFeature != null && !playerFeature.isInvalid()) {
                return referrerStream.player_feature;
            }
        }
        return null;
    }

    /**
     * The button id gives the analytics name. If the feature package is installed, the current
     * track's file (location plus fileName) is opened in it; otherwise a dialog is shown whose
     * action logs "install" and opens getPkg(true).
     */
    @OnClick({R.id.equalizer_btn, R.id.sleep_timer_btn})
    void onFeatureClick(View v) {
        SpecialReferrer advanceReferrer = getFeatureReferrer();
        if (advanceReferrer == null) return;

        String featureName = v.getId() == R.id.equalizer_btn ? "equalizer" : "sleep_timer";
        if (AppUtil.isPackageInstalled(advanceReferrer.getPkg(false))) {
            if (mSongInfo == null) return;
            AnalyticsLogger.logPlayerFeature(featureName, "open");
            ReferrerUtil.launchFileViewer(advanceReferrer.getPkg(false), new File(mSongInfo.location, mSongInfo.fileName).getAbsolutePath());
        } else {
            AnalyticsLogger.logPlayerFeature(featureName, "show");
            ReferrerUtil.showReferrerDialog(PlayingDetailActivity.this, R.layout.player_advance_feature_dlg, advanceReferrer, new ReferrerUtil.ActionCallback() {
                @Override
                public void onAction(MaterialDialog dialog) {
                    dialog.dismiss();
                    AnalyticsLogger.logPlayerFeature(featureName, "install");
                    AppUtil.openUri(advanceReferrer.getPkg(true));
                }
            });
        }
    }

    /**
     * Same lookup as getFeatureReferrer, for player_cast.
     */
    private SpecialReferrer getCastReferrer() {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
        if (referrerStream != null) {
            BaseReferrer playerCast = referrerStream.player_cast;
            if (playerCast != null && !playerCast.isInvalid()) {
                return referrerStream.player_cast;
            }
        }
        return null;
    }

    /**
     * The banner is hidden unless show is true and player_banner is valid. Title and icon are
     * replaced only when non-empty, so the layout's defaults remain otherwise. A tap opens the
     * referrer dialog with fromBanner true; the listener is set again on each updateUI.
     */
    private void showPlayerBanner(boolean show) {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
        if (!show || referrerStream == null || referrerStream.player_banner == null || referrerStream.player_banner.isInvalid()) {
            playerBannerCl.setVisibility(View.GONE);
        } else {
            playerBannerCl.setVisibility(View.VISIBLE);
            BaseReferrer referrer = referrerStream.player_banner;

            if (!TextUtils.isEmpty(referrer.title)) {
                playerBannerTitleTv.setText(referrer.title);
            }
            if (!TextUtils.isEmpty(referrer.icon)) {
                Picasso.get().load(referrerStream.player_banner.icon).into(playerBannerRocketIv);
            }
            playerBannerCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReferrerDialog(true);
                }
            });
        }
    }

    /**
     * fromBanner separates banner taps from the automatic first show in analytics. With the
     * package installed the current file opens in it directly, with no dialog and no logging; a
     * null mSongInfo stops this.
     */
    private void showReferrerDialog(boolean fromBanner) {
        ReferrerStream referrerStream = RegionConfigManager.getInstance().config.getUseReferrer();
        if (referrerStream == null) return;
        BaseReferrer referrer = referrerStream.player_banner;
        if (referrer == null || referrer.isInvalid()) return;

        String pkg = referrerStream.player_banner.getPkg(false);
        if (AppUtil.isPackageInstalled(pkg)) {
            if (mSongInfo == null) return;
            ReferrerUtil.launchFileViewer(pkg, new File(mSongInfo.location, mSongInfo.fileName).getAbsolutePath());
        } else {
            AnalyticsLogger.logPlayerReferrer(fromBanner, "show");
            ReferrerUtil.showReferrerDialog(this, R.layout.referrer_upgrade_dlg, referrerStream.player_banner, new ReferrerUtil.ActionCallback() {
                @Override
                public void onAction(MaterialDialog dialog) {
                    dialog.dismiss();
                    AnalyticsLogger.logPlayerReferrer(fromBanner, "install");
                    AppUtil.openUri(referrerStream.player_banner.getPkg(true));
                }
            });
        }
    }

    /**
     * Play and pause icons are not changed here; the listener callbacks update them when
     * MusicManager reports the state change.
     */
    @OnClick({R.id.btn_download, R.id.btn_pre, R.id.btn_play_pause, R.id.btn_next, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_download: {
                // The download button converts the current track back to a MusicBean; a null
                // result stops the click.
                MusicBean music = ConverUtils.toMusicBean(mSongInfo);
                if (music == null) return;
                tryDownload(music);
                break;
            }
            case R.id.btn_pre: {
                if (MusicManager.get().hasPre()) {
                    MusicManager.get().playPre();
                } else {
                    ToastUtils.showLongToast("no last song");
                }
                break;
            }
            case R.id.btn_play_pause: {
                // Toggles from MusicManager's static playing state rather than from the icon
                // shown.
                if (MusicManager.isPlaying()) {
                    MusicManager.get().pauseMusic();
                } else {
                    MusicManager.get().resumeMusic();
                }
                break;
            }
            case R.id.btn_next: {
                if (MusicManager.get().hasNext()) {
                    MusicManager.get().playNext();
                } else {
                    ToastUtils.showLongToast("no next song");
                }
                break;
            }
            case R.id.btn_share: {
                if (mSongInfo == null) return;

                // Shares the song URL as plain text; a null mSongInfo stops the click.
                SendUtils.shareText(this, mSongInfo.getSongUrl());
                break;
            }
            default:
                break;
        }
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
