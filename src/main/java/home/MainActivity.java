/*
 * Main screen with three bottom tabs over a ViewPager, which also drives update checks, ads,
 * rating prompts, the exit dialog and download counters. After BaseActivity's hooks call
 * bindViews, it builds the tabs and pager, schedules ad loading and may show the open-app ad
 * behind a short loading dialog; loadData checks for updates and counts launches. Sticky EventBus
 * events then feed it: DownloadEvent updates the download badge and may prompt a rating or show an
 * ad, and JsonEvent opens the update dialog. Static flags and the static instance let other code
 * see whether this screen is alive.
 */
package home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.rating.RatingManager;

import com.android.support.ad.LoadingDialog;
import com.android.support.ad.MaxBackInterstitial;
import com.android.support.ad.MaxOpenInterstitial;
import com.android.support.ad.MaxRewarded;
import com.facebook.common.StringFog;
import com.facebook.common.http.HttpManager;
import com.facebook.common.http.jam.JamUp;
import com.facebook.common.util.ToastUtils;
import com.facebook.common.views.ExitDialog;
import com.facebook.common.views.SpecialTab;
import com.facebook.common.z.DownloadEvent;
import com.facebook.common.z.JsonEvent;
import com.facebook.common.z.MusicBean;
import com.facebook.common.z.PlayPageEvent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.safedk.android.utils.Logger;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.download.LocalStore;
import app.main.EventTracker;
import app.main.MainPagerAdapter;
import app.main.MainApplication;

import app.check.RegionConfigManager;
import app.check.AppConfig;
import app.check.UpdateDialog;
import app.check.DeviceCheck;

import java.util.Date;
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

public class MainActivity extends BaseActivity {

    /**
     * Set false by loadData and true by onDestroy, so it reflects the most recent instance.
     */
    public static boolean isDestroyed;
    public static int state;
    /**
     * Set true by loadData and false by onDestroy; bindViews shows the open-app ad only while it
     * is false.
     */
    public static boolean isResumed;
    @BindView(R.id.tab)
    PageNavigationView tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    NavigationController navigationController;
    /**
     * Points at the live screen from bindViews until this same instance is destroyed.
     */
    public static MainActivity instance = null;
    private long launchCount;
    /**
     * Downloads finished since tab 1 was last selected, shown as that tab's badge.
     */
    private int downloadCount = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 静态跳转方法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start the screen from it.
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivitySafely(context, intent);
    }

    private static void dismissDialog(LoadingDialog loadingDialog) {
        // Any exception from dismissing is swallowed, for example when the dialog's window is
        // already gone.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    private BaseTabItem createTab(int drawableRes, int checkedDrawableRes, String title) {
        // Default and checked colors differ, so the selected tab is shown in the accent color.
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawableRes, checkedDrawableRes, title);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.color_656A83));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.colorAccent));
        return mainTab;
    }

    /**
     * Counts retries of checkUpdate after network failures; a successful response resets it to 0.
     */
    int retryCount = 0;

    private void checkUpdate() {
        // No request is made when the application reports the property pair as set.
        if (MainApplication.getApp().isPropertyPairSet()) return;
        // 调用接口检查更新
        HttpManager.createService().update().enqueue(new Callback<List<JamUp>>() {
            @Override
            public void onResponse(Call<List<JamUp>> call, Response<List<JamUp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    retryCount = 0;
                    List<JamUp> ups = response.body();
                    // An empty or null list leaves the stored config unchanged; otherwise only the
                    // first entry's recommended version is copied in and saved.
                    if (ups != null && ups.size() > 0) {
                        JamUp latest = ups.get(0);
                        RegionConfigManager.getInstance().config.appVersion = latest.recommendedVersion;
                        DeviceCheck.saveConfig(RegionConfigManager.getInstance().config);
                    }
                }

            }

            @Override
            public void onFailure(Call<List<JamUp>> call, Throwable t) {
                // The increment runs inside the delayed task, so there are at most three retries
                // 1.5 s apart: failures at counts 0, 1 and 2 retry, and the failure at count 3
                // stops.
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
        });
    }


    private static void showInterstitialAd(DialogInterface di) {
        MaxOpenInterstitial.getInstance().showAd();
    }

    private void loadAds() {
        // Rewarded and back ads are loaded only when the region config enables ads.
        if (RegionConfigManager.getInstance().config.loadad) {
            MaxRewarded.getInstance().load(this);
            MaxBackInterstitial.getInstance().load(this);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            long count = LocalStore.getAllDownloadCount();
            // The exit dialog appears only after more than one download has been recorded in
            // total, and it shows that total; otherwise back behaves as normal.
            if (count > 1) {
                ExitDialog exitDialog = new ExitDialog();
                exitDialog.setPoints(count);
                exitDialog.setListener(new ExitDialog.OnexitListner() {
                    @Override
                    public void onRateClicked() {
                        RatingManager.getInstance().openStore(MainActivity.this);
                    }

                    @Override
                    public void onExitClicked() {
                        try {
                            finish();
                        } catch (Throwable ignored) {
                        }
                    }
                });
                exitDialog.showDialog(getSupportFragmentManager());
            } else {
                super.onBackPressed();
            }
        } catch (Throwable ignored) {
            try {
                super.onBackPressed();
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests three permissions at startup; granting needs no action here.
        XXPermissions.with(this)
                .permission(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .permission(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .permission(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // A permanent denial cannot be asked again in-app, so the user is sent to
                        // the system permission settings page; a plain denial only shows the
                        // toast.
                        if (never) {
                            ToastUtils.showLongToastRes(R.string.no_permission);
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(MainActivity.this, permissions, new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    OnPermissionPageCallback.super.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                }
                            });
                        } else {
                            ToastUtils.showLongToastRes(R.string.no_permission);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Sticky events are cleared before teardown so a later subscriber does not receive stale
        // download or config events again.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
        isDestroyed = true;
        isResumed = false;
        // Only clears the static reference if it still points at this instance, so a newer screen
        // is not unregistered.
        if (instance == this) instance = null;
        // Releases every ad singleton this screen loaded or requested.
        MaxBackInterstitial.getInstance().reset();
        MaxOpenInterstitial.getInstance().clearShowRequested();
        MaxOpenInterstitial.getInstance().destroyAd();
        MaxBackInterstitial.getInstance().destroy();
        MaxRewarded.getInstance().destroy();
    }

    /**
     * Present so the screen takes sticky PlayPageEvents, but it does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PlayPageEvent event) {
    }

    @Override
    protected void loadData() {
        checkUpdate();
        isResumed = true;
        isDestroyed = false;
        // The stored launch count is incremented and saved; on the first launch, when the count
        // becomes 1, the first-open time is also stored in milliseconds.
        launchCount = LocalStore.getOpenCount();
        launchCount++;
        LocalStore.setOpenCount(launchCount);
        if (launchCount == 1) {
            LocalStore.setOpenTime(new Date().getTime());
        }
        // The rating manager is told about the launch one second later, after the screen has
        // settled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RatingManager.getInstance().onAppLaunch(MainActivity.this);
            }
        }, 1000);
    }

    public void showUpdateDialog(AppConfig config) {
        if (MainApplication.getApp().blocked) return;
        // Skips the dialog when uv is between 1 and 114 inclusive: uv 100 returns early, while uv
        // 0 or 120 shows the dialog.
        if (config.uv > 0 && 114 >= config.uv) return;
        try {
            UpdateDialog updateDialog = new UpdateDialog(this);
            updateDialog.setOptions(config.isForce, config.app, config.content);
            // Errors while creating or showing the dialog, such as a finishing activity, are
            // swallowed.
            if (!updateDialog.isShowing())
                updateDialog.show();
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The static instance is set before the views are bound, so it is valid as soon as
        // bindViews runs.
        instance = this;
        RegionConfigManager.getInstance().scheduleCheck();
        ButterKnife.bind(this);
        navigationController =
                tab.custom()
                        .addItem(createTab(R.drawable.ic_search_un, R.drawable.ic_search,
                                StringFog.decrypt(new byte[]{}, new byte[]{})))
                        .addItem(createTab(R.drawable.ic_downloaded_un, R.drawable.ic_downloaded, StringFog.decrypt(new byte[]{}, new byte[]{})))
                        .addItem(createTab(R.drawable.ic_local_un, R.drawable.ic_local, StringFog.decrypt(new byte[]{}, new byte[]{})))
                        .build();
        // The adapter is given the tab count, and the offscreen limit equals that count, so every
        // page stays loaded while switching tabs.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), navigationController.getItemCount()));
        viewPager.setOffscreenPageLimit(navigationController.getItemCount());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the downloads tab clears its badge and the session counter.
                if (position == 1 && navigationController != null) {
                    downloadCount = 0;
                    navigationController.setMessageNumber(1, downloadCount);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        navigationController.setupWithViewPager(viewPager);
        // Ad loading is delayed two seconds so it does not compete with screen setup.
        handler.postDelayed(this::loadAds, 2000);
        // The open-app ad is shown only if ads are enabled, one is ready, and isResumed is still
        // false.
        if (!isResumed && RegionConfigManager.getInstance().config.loadad && MaxOpenInterstitial.getInstance().isAdReady()) {
            LoadingDialog loadingDialog = new LoadingDialog(this, R.style.loadingdialog);
            loadingDialog.setCancelable(false);
            // Dismissing the loading dialog, after 1.5 s via the posted task, is what triggers the
            // ad.
            loadingDialog.setOnDismissListener(dialog -> {
                showInterstitialAd(dialog);
            });
            try {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } catch (Exception ignored) {
            }
            handler.postDelayed(() -> dismissDialog(loadingDialog), 1500);
        }
        EventTracker.trackExit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DownloadEvent event) {
        try {
            // Status 2 records a finished download and may lead to a rating prompt or an ad, and
            // status 3 is only tracked; other statuses are ignored.
            if (event.status == 2) {
                if (event.bean == null) return;
                EventTracker.trackDelete(event.bean);
                LocalStore.incrementDownloadCount();
                downloadCount++;
                if (downloadCount > 0 && navigationController != null) {
                    navigationController.setMessageNumber(1, downloadCount);
                }
                long count = LocalStore.getAllDownloadCount();
                // Every tenth total download asks for a rating through showRatingAfterDays; for
                // example 20 does, while 13 falls through to rateall or the channel check.
                if (count > 0 && count % 10 == 0) {
                    RatingManager.getInstance().showRatingAfterDays(MainActivity.this, count);
                } else if (RegionConfigManager.getInstance().config.rateall) {
                    RatingManager.getInstance().showRatingDialog(MainActivity.this);
                } else {
                    // Without rateall, the rating dialog appears only for the four listed
                    // channels.
                    if (event.bean.channel == MusicBean.CHANNEL_YT || event.bean.channel == MusicBean.CHANNEL_YTM_MUSIC || event.bean.channel == MusicBean.CHANNEL_YTM_VIDEO || event.bean.channel == MusicBean.CHANNEL_SOUND) {
                        RatingManager.getInstance().showRatingDialog(MainActivity.this);
                    }
                }
                // From the second download in the session onward, each one tries to show the
                // open-app ad.
                if (downloadCount >= 2) {
                    MaxOpenInterstitial.getInstance().showAd();
                }
            } else if (event.status == 3) {
                if (event.bean != null) {
                    EventTracker.trackDownloadDone(event.bean);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(JsonEvent event) {
        // Any JsonEvent re-reads the current region config and offers the update dialog with it.
        showUpdateDialog(RegionConfigManager.getInstance().config);
    }

    // 记录调用后再启动界面,intent 为空时不启动
    public static void startActivitySafely(Context context, Intent intent) {
        // The call is logged before the null check, so a null intent is logged too.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
