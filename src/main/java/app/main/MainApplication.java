/*
 * Sets up the app's main process. At class load it registers the default pull-to-refresh header;
 * onMainProcessCreate then starts the AppLovin ad SDK, region config, YTManager, the file
 * downloader, screen sizes and the music player with its cache and notification. Lifecycle
 * callbacks keep a count of started activities and the latest one started, which
 * hasVisibleActivity, getCurrentActivity and isCurrentActivityValid read. sdkReady turns true once
 * the ad SDK finishes starting, and getApp returns the instance stored during main-process start.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.multidex.MultiDex;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;

import base.BaseApplication;
import base.util.SizeUtil;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.common.StringFog;
import com.liulishuo.filedownloader.FileDownloader;
import com.okhttp.musiclibrary.cache.CacheConfig;
import com.okhttp.musiclibrary.cache.CacheUtils;
import com.okhttp.musiclibrary.manager.MusicLibrary;
import com.okhttp.musiclibrary.notification.NotificationCreater;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.test.example.YTManager;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.check.AdConfig;
import app.check.RegionConfigManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class MainApplication extends BaseApplication {
    /**
     * Posted true from the AppLovin init callback, so observers can wait on it before loading ads.
     */
    public static MediatorLiveData<Boolean> sdkReady = new MediatorLiveData<>();
    /**
     * Null until onMainProcessCreate runs.
     */
    public static AppLovinSdk appLovinSdk;
    /**
     * The latest started activity, cleared when the started count reaches zero, so it is null
     * while no activity is started.
     */
    public Activity currentActivity;

    static {
        //设置全局默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs at class load, so every SmartRefreshLayout created later gets this classic
            // header, colored with colorPrimary and white.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
    }

    // Set once the config arrives (DeviceCheck.shouldBlock: traffic through a VPN); a blocked device is held back.
    public boolean blocked = false;
    /**
     * Started minus stopped activities. Example: A starts (1), B starts (2), A stops (1), so the
     * app still counts as visible.
     */
    private int activityCount = 0;
    private long lastTime = 0L;

    /**
     * Uses postValue because the callback may arrive off the main thread.
     */
    private static void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        // AppLovin SDK is initialized
        sdkReady.postValue(true);
    }


    public boolean hasVisibleActivity() {
        return activityCount > 0;
    }

    @Override
    protected void onOtherProcessCreate() {
        super.onOtherProcessCreate();
    }

    @Override
    protected void onMainProcessCreate() {
        super.onMainProcessCreate();
        // From API 28 a WebView data directory can serve one process only. A process whose name
        // differs from the package gets its own suffix, which must be set before any WebView is
        // created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        //处理rxjava2 抛出的错误
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors RxJava cannot deliver are only printed, so they do not reach the default
                // handler that would crash the app.
                throwable.printStackTrace();
            }
        });
        // Set only here, so getApp returns null in other processes and before this point.
        appInstance = this;

        EventTracker.trackAppLaunch();

        //初始化广告
        appLovinSdk = AppLovinSdk.getInstance(AdConfig.maxSdkKey, new AppLovinSdkSettings(this), this);

        //把中介提供者告诉 AppLovin
        appLovinSdk.setMediationProvider(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // The mediation provider is set before this call so it is in place when initialization
        // starts; the callback feeds sdkReady.
        appLovinSdk.initializeSdk(configuration -> {
            //这里可能是后台线程
            onSdkInitialized(configuration);
        });

        RegionConfigManager.getInstance().initConfig();
        // Reads config.pipeua right after initConfig, so it gets whatever the config holds at that
        // moment.
        YTManager.getInstance().init(this, RegionConfigManager.getInstance().config.pipeua);
        InstallReferrerHelper.fetchInstallReferrer(this);

        // Must run before any FileDownloader task is created.
        FileDownloader.setup(this);

        //初始化屏幕尺寸
        SizeUtil.init(this);

        // Tapping the notification opens PlayingDetailActivity, and the system clear button may
        // dismiss it.
        NotificationCreater notificationCreater = new NotificationCreater.Builder()
                .setTargetClass(app.download.PlayingDetailActivity.class.getName())
                .setCreateSystemNotification(true)
                .setNotificationCanClearBySystemBtn(true)
                .setSystemNotificationShowTime(true)
                .setPendingIntentMode(0)
                .build();

        // While a track plays, it is cached in a folder under the storage directory.
        CacheConfig cacheConfig = new CacheConfig.Builder()
                .setOpenCacheWhenPlaying(true)
                .setCachePath(CacheUtils.getStorageDirectoryPath(this) + StringFog.decrypt(new byte[]{},
                        new byte[]{}))
                .build();

        // From API 33 the player is built without the custom notification creator; older versions
        // use the one built above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            new MusicLibrary.Builder(this).
                    setCacheConfig(cacheConfig)
                    .setUseMediaPlayer(false)
                    .build().init();
        }else {
            new MusicLibrary.Builder(this)
                    .setNotificationCreater(notificationCreater)
                    .setCacheConfig(cacheConfig)
                    .setUseMediaPlayer(false)
                    .build().init();

        }

        // Only the started, stopped and pre-create hooks do work; the rest are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // At zero the reference is dropped so a stopped activity is not held.
                activityCount--;
                if (activityCount <= 0) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Called only on API 29 and later. It marks every window secure before its content
                // is built, which blocks screenshots and screen recording.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });

    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * True only when some activity is started and the latest one exists and is neither finishing
     * nor destroyed.
     */
    public boolean isCurrentActivityValid() {
        boolean currentActivityValid = hasVisibleActivity();
        if (currentActivityValid) {
            Activity activity = getCurrentActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                currentActivityValid = false;
            }
        }
        return currentActivityValid;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, once the base context exists, so classes in secondary dex files can
        // load before onCreate.
        MultiDex.install(this);
    }

    // true when either pair of system properties holds a non-empty value and a positive number
    public boolean isPropertyPairSet() {
        // The property names are hidden: an empty name reads as a property that is not set.
        try {
        String firstValue = System.getProperty(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String firstNumberText = System.getProperty(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A missing number falls back to a default text. Text that is not an integer throws
        // NumberFormatException, which the catch below turns into false.
        int firstNumber = Integer.parseInt(firstNumberText == null
                ? StringFog.decrypt(new byte[]{}, new byte[]{}) : firstNumberText);


        String secondValue = System.getProperty(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String secondNumberText = System.getProperty(StringFog.decrypt(new byte[]{}, new byte[]{}));
        int secondNumber = Integer.parseInt(secondNumberText == null
                ? StringFog.decrypt(new byte[]{}, new byte[]{}) : secondNumberText);

        // Example: a first value "a" with number 0 fails its pair, so the result rests on the
        // second pair alone.
        return ((!TextUtils.isEmpty(firstValue)) && firstNumber > 0) || ((!TextUtils.isEmpty(secondValue)) && secondNumber > 0);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static MainApplication appInstance;

    // This application under its own type; set when the main process starts (null in other processes).
    public static MainApplication getApp() {
        return appInstance;
    }

}
