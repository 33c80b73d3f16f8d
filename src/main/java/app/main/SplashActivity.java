/*
 * Shows a full-screen splash that fades in the logo, starts an open-ad load once an SDK-ready flag
 * is true, and starts a region config fetch. After 5 seconds it opens MainActivity and finishes.
 * When MainActivity is already resumed, it skips the layout, ad and timer and goes there at once.
 * The hasNavigated flag makes sure MainActivity is started at most once. Back presses are ignored.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.support.ad.MaxOpenInterstitial;
import com.android.support.referrer.ReferrerUtil;
import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import home.MainActivity;

import app.check.RegionConfigManager;

public class SplashActivity extends AppCompatActivity {


    @BindView(R.id.logo_iv)
    ImageView logoIv;

    /**
     * Set by the first navigateAway call so that later calls do nothing.
     */
    private boolean hasNavigated = false;

    private void startLogoAnimation() {
        animateLogo();
    }

    private void onSplashTimeout() {
        navigateAway();
    }

    private void animateLogo() {
        // Animates a float property of the logo from 0 to 1 over 3500 ms, linearly, which ends
        // before the 5000 ms timeout.
        ValueAnimator animator = ObjectAnimator.ofFloat(logoIv, StringFog.decrypt(new byte[]{}, new byte[]{}), 0f, 1f);
        animator.setDuration(3500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The logo is made visible only when the animation starts.
                logoIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(animator);
        animatorSet.start();
    }

    private void navigateAway() {
        if (!hasNavigated) {
            hasNavigated = true;
            MainActivity.start(SplashActivity.this);
            finish();
        }
    }

    /**
     * Empty on purpose, so back cannot leave the splash early.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why the window is set
        // up before any layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Returns before setContentView and binding, so logoIv stays unbound and no animation or
        // timeout is scheduled.
        if (MainActivity.isResumed) {
            navigateAway();
            return;
        }
        setContentView(R.layout.activity_splash);
        // If the ready value is already true the ad loads now; otherwise the activity observes the
        // value for as long as its lifecycle allows and loads once it reports true.
        if (Boolean.TRUE.equals(MainApplication.sdkReady.getValue())) {
            MaxOpenInterstitial.getInstance().createAndLoadAd(this);
        } else {
            MainApplication.sdkReady.observe(this, this::showAdIfEnabled);
        }
        // Must run before startSplashFlow, which uses logoIv.
        bindViews();
        startSplashFlow();
    }

    private void showAdIfEnabled(Boolean enabled) {
        if (enabled) {
            MaxOpenInterstitial.getInstance().createAndLoadAd(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    private static void initReferrer() {
        ReferrerUtil.prefetchImages();
    }

    protected void startSplashFlow() {
        // initReferrer is handed to fetchConfig as its callback.
        RegionConfigManager.getInstance().fetchConfig(SplashActivity::initReferrer);
        // Posting waits until the logo view can run its queued work before the animation starts;
        // the delayed post sets the 5000 ms timeout.
        logoIv.post(this::startLogoAnimation);
        logoIv.postDelayed(this::onSplashTimeout, 5000);
    }

}
