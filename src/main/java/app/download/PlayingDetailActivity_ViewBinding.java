/*
 * Ties PlayingDetailActivity's view fields and click handlers to its layout, in the Butterknife
 * generated-binder style. The constructor looks up each view in source, stores it in a field of
 * the activity, and routes clicks to onBackClick, onViewClicked or onFeatureClick through
 * debounced listeners. Views that get a listener are also kept here, so unbind can detach them.
 * The constructor must run after the layout is inflated, and unbind may run only once.
 */
package app.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

/**
 * Holds the activity until unbind, which is what lets unbind tell whether it has already run.
 */
public class PlayingDetailActivity_ViewBinding implements Unbinder {
    private PlayingDetailActivity target;

    /**
     * Copies of the clickable views, kept only so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View backBtnView;
    private View btnPreView;
    private View playPauseView;
    private View btnNextView;
    private View downloadBtnView;
    private View equalizerBtnView;
    private View sleepTimerBtnView;
    private View shareBtnView;

    /**
     * Must run on the main thread after the content view is set, since every lookup is a required
     * one.
     */
    @UiThread
    public PlayingDetailActivity_ViewBinding(PlayingDetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after an earlier one, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mMusicCover = Utils.findRequiredViewAsType(source, R.id.music_cover, "field 'mMusicCover'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
        btnPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Previous, play/pause, next, download and share all go to one handler, which must
                // tell them apart from the clicked view p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'mBtnPlayPause' and method 'onViewClicked'");
        target.mBtnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'mBtnPlayPause'", ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
        // This id comes from a library module's R class, not the app's, so the layout must use
        // that library's id for the song name.
        target.mSongName = Utils.findRequiredViewAsType(source, com.okhttp.musiclibrary.R.id.song_name, "field 'mSongName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'mDownloadIv' and method 'onViewClicked'");
        target.mDownloadIv = Utils.castView(view, R.id.btn_download, "field 'mDownloadIv'", ImageView.class);
        downloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.adLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'adLl'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.equalizer_btn, "field 'equalizerBtn' and method 'onFeatureClick'");
        // Stored as a plain View without a cast, so the layout may use any view type here.
        target.equalizerBtn = view;
        equalizerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeatureClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_timer_btn, "field 'sleepTimerBtn' and method 'onFeatureClick'");
        target.sleepTimerBtn = view;
        sleepTimerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeatureClick(p0);
            }
        });
        // The cast and banner views are bound with no click listener here, so their clicks must be
        // set up elsewhere.
        target.playerCastIv = Utils.findRequiredView(source, R.id.player_cast_iv, "field 'playerCastIv'");
        target.playerBannerCl = Utils.findRequiredView(source, R.id.player_banner_cl, "field 'playerBannerCl'");
        target.playerBannerRocketIv = Utils.findRequiredViewAsType(source, R.id.player_banner_rocket_iv, "field 'playerBannerRocketIv'", ImageView.class);
        target.playerBannerTitleTv = Utils.findRequiredViewAsType(source, R.id.player_banner_title_tv, "field 'playerBannerTitleTv'", TextView.class);
        // The share button has no field on the activity; only its listener is bound, and that is
        // why it needs its own saved view.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws instead of clearing twice.
        PlayingDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields lets the views be collected while the activity object may still be
        // held, and code that runs after unbind sees null fields.
        target.backBtn = null;
        target.mMusicCover = null;
        target.mSeekBar = null;
        target.btnPre = null;
        target.mBtnPlayPause = null;
        target.btnNext = null;
        target.mTotalTime = null;
        target.mStartTime = null;
        target.mSongName = null;
        target.mDownloadIv = null;
        target.adLl = null;
        target.progressBar = null;
        target.equalizerBtn = null;
        target.sleepTimerBtn = null;
        target.playerCastIv = null;
        target.playerBannerCl = null;
        target.playerBannerRocketIv = null;
        target.playerBannerTitleTv = null;
        // Listeners are removed before the saved views are dropped, so a late click cannot call
        // into an activity that is already unbound.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        downloadBtnView.setOnClickListener(null);
        downloadBtnView = null;
        equalizerBtnView.setOnClickListener(null);
        equalizerBtnView = null;
        sleepTimerBtnView.setOnClickListener(null);
        sleepTimerBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }
}
