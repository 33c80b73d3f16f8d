/*
 * Hosts the home screen: three bottom tabs drive a ViewPager, and the screen wires up ads, prompts
 * and update checks around it. loadData counts app opens and schedules a prompt, while bindViews
 * builds the tabs and pager and may show the open interstitial behind a short loading dialog.
 * Download results come in as EventBus events; they update a badge on the second tab and stored
 * counters, which then choose which prompt or ad to show. The static sIsInActivity, sIsOut and
 * instance fields expose this screen's state to other code. onDestroy resets them and cancels all
 * delayed work on mHandler.
 */
package main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import base.util.PermissionUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import prompt.PromptManager;

import com.android.support.ad.LoadingDialog;
import com.android.support.ad.MaxBackInterstitial;
import com.android.support.ad.MaxOpenInterstitial;
import com.android.support.ad.MaxRewarded;
import com.facebook.common.http.HttpManager;
import com.facebook.common.http.jam.JamUp;
import com.facebook.common.views.ExitDialog;
import com.facebook.common.views.SpecialTab;
import com.facebook.common.views.SpecialTabRound;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.JsonEvent;
import com.facebook.common.z.MusicBean;
import com.facebook.common.z.PlayPageEvent;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.download.AnalyticsLogger;
import app.download.LocalStore;
import app.main.MainApplication;
import app.download.HomePagerAdapter;

import app.check.AppConfig;
import app.check.RegionConfigManager;
import app.config.DeviceUtils;
import app.check.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home page
 */
public class MainActivity extends BaseActivity {

    /**
     * Set true in loadData and false in onDestroy; bindViews shows the open interstitial only
     * while it is still false.
     */
    public static boolean sIsInActivity = false;
    public static boolean sIsOut;
    private long mOpenCount;
    /**
     * Points at the live screen; onDestroy clears it only if it still points at this object, so a
     * newer instance keeps its reference.
     */
    public static MainActivity instance;
    public static int debugNumber =0;

    @BindView(R.id.tab)
    PageNavigationView tab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    NavigationController mNavigationController;  // 控制Tab
    private int newDownload = 0;  // 新增下载数目
    /**
     * Runs every delayed task on the main thread; onDestroy removes all its callbacks, so pending
     * prompt or ad tasks never run after the screen is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts failed update requests in a row; only a successful response resets it to 0.
     */
    int retryCount = 0;

    /**
     * Returns a copy of origin without entries that contain either of the two stream-host
     * substrings; empty or null entries are kept as they are.
     */
    private static String[] filterSip(String[] origin) {
        List<String> result = new ArrayList<>();
        for (String i : origin) {
            if (!TextUtils.isEmpty(i) && (
                    i.contains("ws.stream.qqmusic.qq.com") ||
                            i.contains("isure.stream.qqmusic.qq.com")
            )) {
                continue;
            }
            result.add(i);
        }
        return result.toArray(new String[0]);
    }

    private void checkUpdate() {
        // Skips the network request entirely when the application reports its property pair as
        // set.
        if(MainApplication.getApp().isPropertyPairSet()){
            return;
        }
        Call<List<JamUp>> call = HttpManager.createService().update();
        call.enqueue(new Callback<List<JamUp>>() {
            @Override
            public void onFailure(Call<List<JamUp>> call, Throwable t) {
                // Retries at most three times, 1.5 s apart. With retryCount at 0, 1 and 2 a retry
                // is posted, and the count rises before each call; once it reaches 3 a failure
                // stops the chain, so there are four requests in all.
                if (retryCount < 3) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryCount++;
                            checkUpdate();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onResponse(Call<List<JamUp>> call, Response<List<JamUp>> response) {
                // A non-2xx response neither retries nor resets the counter.
                if (response.isSuccessful() && response.body() != null) {
                    retryCount = 0;
                    List<JamUp> body = response.body();
                    if (body != null && body.size() > 0) {
                        // Only the first entry's recommendedVersion is used. It is written into
                        // the shared region config and saved, so later readers of that config see
                        // it.
                        RegionConfigManager.getInstance().config.appVersion = body.get(0).recommendedVersion;
                        DeviceUtils.saveConfig(RegionConfigManager.getInstance().config);
                    }
                }
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds one bottom-tab view: an unchecked and a checked icon plus a label, with grey text
     * when unselected and accent colour when selected.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.color_656A83));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.colorAccent));
        return mainTab;
    }

    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.color_656A83));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.colorAccent));
        return mainTab;
    }

    @Override
    protected void loadData() {
        checkUpdate();
        sIsInActivity = true;
        sIsOut = false;
        // Raises the stored open count by one. When the stored value was 0 it becomes 1, and only
        // that first open records the open time.
        mOpenCount = LocalStore.getOpenCount();
        mOpenCount++;
        LocalStore.setOpenCount(mOpenCount);
        if (mOpenCount == 1) {
            LocalStore.setOpenTime(System.currentTimeMillis());
        }
        // Waits one second before asking the prompt manager, which gives the screen time to
        // settle.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PromptManager.getInstance().showPromptIfNeeded(MainActivity.this);
            }
        }, 1000);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        instance = this;
        RegionConfigManager.getInstance().scheduleCheck();
        // Must run before the tab and viewPager fields are used below.
        ButterKnife.bind(this);
        // Main Tabs
        PageNavigationView.CustomBuilder customBuilder = tab.custom();
        customBuilder
                .addItem(newItem(R.drawable.ic_search_un, R.drawable.ic_search, "Search"))
                .addItem(newItem(R.drawable.ic_downloaded_un, R.drawable.ic_downloaded, "Downloaded"))
                .addItem(newItem(R.drawable.ic_local_un, R.drawable.ic_local, "Local"));
        mNavigationController = customBuilder.build();
        // Pager
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), mNavigationController.getItemCount()));
        // Setting the limit to the page count keeps all three pages in memory, so switching tabs
        // never rebuilds one.
        viewPager.setOffscreenPageLimit(mNavigationController.getItemCount());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the Downloaded tab. Opening it clears the new-download count and its
                // badge, which onEvent(DownloadEvent) raises.
                if (position == 1) {
                    if (mNavigationController != null) {
                        MainActivity.this.newDownload = 0;
                        mNavigationController.setMessageNumber(1, MainActivity.this.newDownload);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links tab clicks and page swipes so each follows the other.
        mNavigationController.setupWithViewPager(viewPager);
        // Rewarded and back-interstitial ads start loading two seconds after the views are bound.
        mHandler.postDelayed(() -> showRewardAndBackAds(), 2000);
        // Open interstitial, shown once the loading dialog is dismissed
        if (!MainActivity.sIsInActivity) {
            if (RegionConfigManager.getInstance().config.loadad) {
                if (MaxOpenInterstitial.getInstance().isAdReady()) {
                    final LoadingDialog loadingDialog = new LoadingDialog(this,
                            R.style.loadingdialog);
                    loadingDialog.setCancelable(false);
                    // The ad is shown only once the dialog is dismissed, either by the 1.5 s timer
                    // below or otherwise; the dialog cannot be cancelled with back.
                    loadingDialog.setOnDismissListener(di -> MaxOpenInterstitial.getInstance().showAd());
                    try {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    } catch (Exception e) {
                    }
                    mHandler.postDelayed(() -> {
                        try {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }

                    }, 1500);
                }
            }
        }
        AnalyticsLogger.logSuper();
    }

    private void showRewardAndBackAds() {
        if (RegionConfigManager.getInstance().config.loadad) {
            MaxRewarded.getInstance().load(MainActivity.this);
            MaxBackInterstitial.getInstance().load(MainActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            long allDownloadCount = LocalStore.getAllDownloadCount();
            // With zero or one total download, back behaves normally and no exit dialog is shown.
            if (allDownloadCount <= 1) {
                super.onBackPressed();
                return;
            }
            ExitDialog exit = new ExitDialog();
            // The exit dialog shows the total download count.
            exit.setPoints(allDownloadCount);
            exit.setListener(new ExitDialog.OnexitListner() {

                @Override
                public void onRateClicked() {
                    PromptManager.getInstance().share(MainActivity.this);
                }

                @Override
                public void onExitClicked() {
                    try {
                        finish();
                    } catch (Throwable throwable) {
                    }
                }
            });
            exit.showDialog(getSupportFragmentManager());
        } catch (Throwable throwable) {
            try {
                super.onBackPressed();
            } catch (Throwable throwable2) {
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 10001 is the one onRequestPermissionsResult checks for.
        PermissionUtils.requestPermissions(this, 10001);
    }

    @Override
    protected void onDestroy() {
        // Sticky events are cleared before teardown, so a later subscriber does not get stale
        // download or config events.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
        sIsOut = true;
        sIsInActivity = false;
        if (instance == this) instance = null;
        mHandler.removeCallbacksAndMessages(null);
        MaxBackInterstitial.getInstance().reset();
        MaxOpenInterstitial.getInstance().clearShowRequested();
        MaxOpenInterstitial.getInstance().destroyAd();
        MaxBackInterstitial.getInstance().destroy();
        MaxRewarded.getInstance().destroy();
    }

    /**
     * Sticky subscribers also get the last posted event of their type when the object registers
     * with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PlayPageEvent event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10001 && grantResults.length > 0) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DownloadEvent event) {
        try {
            int status = event.status;
            // Status 2 is handled as a finished download and status 3 as a failed one; other
            // statuses are ignored.
            if (status == 2) {
                if (event.bean == null) {
                    return;
                }

                AnalyticsLogger.logDownloadSuccess(event.bean);
                LocalStore.incrementDownloadCount();

                // newDownload counts successes since the Downloaded tab was last opened and is
                // shown as a badge on tab 1.
                ++newDownload;
                if (newDownload > 0 && mNavigationController != null) {
                    mNavigationController.setMessageNumber(1, newDownload);
                }

                long allDownload = LocalStore.getAllDownloadCount();
                // The downloaded prompt takes priority on every tenth total download: 10, 20 and
                // 30 qualify, 11 does not. Otherwise the rate prompt shows either for any download
                // when rateall is set, or only for the four listed channels.
                if (allDownload > 0 && allDownload % 10 == 0) {
                    PromptManager.getInstance().showDownloadedPrompt(this, allDownload);
                } else if (RegionConfigManager.getInstance().config.rateall) {
                    PromptManager.getInstance().showRatePrompt(this);
                } else {
                    int channel = event.bean.channel;
                    if (channel == MusicBean.CHANNEL_YT || channel == MusicBean.CHANNEL_YTM_MUSIC || channel == MusicBean.CHANNEL_YTM_VIDEO || channel == MusicBean.CHANNEL_SOUND) {
                        PromptManager.getInstance().showRatePrompt(this);
                    }
                }
                // Show the open interstitial from the second new download on
                if (newDownload >= 2) {
                    MaxOpenInterstitial.getInstance().showAd();
                }
            } else if (status == 3) {
                if (event.bean != null) {
                    AnalyticsLogger.logDownloadFailed(event.bean);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public void showUpdateDialog(AppConfig config) {
        // No update dialog is shown to a blocked device.
        if (MainApplication.getApp().blocked) {
            return;
        }
        // A positive uv of 104 or less suppresses the dialog; uv 105 shows it. A uv of 0 or below
        // skips this check, and the dialog is shown.
        if (config.uv > 0) {
            if (104 >= config.uv) {
                return;
            }
        }
        try {
            UpdateDialog dialog = new UpdateDialog(this);
            // Options come from config: the force flag, app and content.
            dialog.setOptions(config.isForce, config.app, config.content);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Throwable throwable) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(JsonEvent event) {
        // Any JsonEvent re-checks the current region config for an update dialog; the event's own
        // contents are not read.
        showUpdateDialog(RegionConfigManager.getInstance().config);
    }
}
