/*
 * Binds the playing-detail screen's views to fields of a PlayingDetailActivity and routes their
 * clicks back to it. The constructor finds each required view in the source hierarchy, casts it to
 * the field's type and stores it on the target. Every clickable view is also kept in this
 * binding's own fields so that unbind can detach its listener later. Clicks go to onViewClicked,
 * onBackClick or onFeatureClick on the target. unbind clears all of this and works once per
 * binding.
 */
package app.main;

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

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class PlayingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null here marks a binding that has already
     * been unbound.
     */
    private PlayingDetailActivity target;

    /**
     * These views exist only so unbind can remove the listeners the constructor attached;
     * shareBtnView has no matching field on the target.
     */
    private View playPauseView;
    private View btnPreView;
    private View btnNextView;
    private View backBtnView;
    private View downloadBtnView;
    private View equalizerBtnView;
    private View sleepTimerBtnView;
    private View shareBtnView;

    @UiThread
    public PlayingDetailActivity_ViewBinding(PlayingDetailActivity target, View source) {
        this.target = target;
        target.adLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, StringFog.decrypt(new byte[]{}, new byte[]{}), FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, StringFog.decrypt(new byte[]{}, new byte[]{}), ProgressBar.class);
        target.mMusicCover = Utils.findRequiredViewAsType(source, R.id.music_cover, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        // The song name view id comes from the music library module's resources.
        target.mSongName = Utils.findRequiredViewAsType(source, com.okhttp.musiclibrary.R.id.song_name, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, StringFog.decrypt(new byte[]{}, new byte[]{}), SeekBar.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        // Reused as scratch for each clickable view, because the view is needed both for the
        // target field and for the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_play_pause, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.mBtnPlayPause = Utils.castView(view, R.id.btn_play_pause, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        playPauseView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets one onViewClicked handler tell play/pause,
                // previous, next, download and share apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pre, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.btnPre = Utils.castView(view, R.id.btn_pre, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        btnPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.btnNext = Utils.castView(view, R.id.btn_next, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.backBtn = Utils.castView(view, R.id.back_btn, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back button alone calls a no-argument handler.
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.mDownloadIv = Utils.castView(view, R.id.btn_download, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        downloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The banner container is stored as a plain View with no listener, and its rocket and
        // title children are looked up directly from source.
        view = Utils.findRequiredView(source, R.id.player_banner_cl, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.playerBannerCl = view;
        target.playerBannerRocketIv = Utils.findRequiredViewAsType(source, R.id.player_banner_rocket_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        target.playerBannerTitleTv = Utils.findRequiredViewAsType(source, R.id.player_banner_title_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        view = Utils.findRequiredView(source, R.id.equalizer_btn, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.equalizerBtn = view;
        equalizerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The equalizer and sleep timer buttons share onFeatureClick, which receives the
                // clicked view.
                target.onFeatureClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_timer_btn, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.sleepTimerBtn = view;
        sleepTimerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeatureClick(p0);
            }
        });
        // The cast icon is kept as a plain View and gets no click listener here.
        target.playerCastIv = Utils.findRequiredView(source, R.id.player_cast_iv, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Only this binding keeps the share button, so the activity can react to its clicks but
        // cannot reach the view through a field.
        view = Utils.findRequiredView(source, R.id.btn_share, StringFog.decrypt(new byte[]{}, new byte[]{}));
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
        PlayingDetailActivity target = this.target;
        // The constructor always sets target, so this only throws when unbind is called a second
        // time.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Cleared before any other step, so the binding counts as unbound even if a later step
        // fails.
        this.target = null;
        // Nulling the target's fields drops its references to this layout's views.
        target.adLl = null;
        target.progressBar = null;
        target.mMusicCover = null;
        target.mSongName = null;
        target.mSeekBar = null;
        target.mStartTime = null;
        target.mTotalTime = null;
        target.mBtnPlayPause = null;
        target.btnPre = null;
        target.btnNext = null;
        target.backBtn = null;
        target.mDownloadIv = null;
        target.playerBannerCl = null;
        target.playerBannerRocketIv = null;
        target.playerBannerTitleTv = null;
        target.equalizerBtn = null;
        target.sleepTimerBtn = null;
        target.playerCastIv = null;
        // Each anonymous listener captures the activity, so removing the listeners releases those
        // references; every stored view is non-null here because the constructor would have thrown
        // otherwise.
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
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
