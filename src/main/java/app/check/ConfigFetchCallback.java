package app.check;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.z.JsonEvent;
import com.google.gson.Gson;
import com.test.example.YTManager;

import app.main.MainApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

class ConfigFetchCallback implements Callback {
    final RegionConfigManager manager;
    final RegionConfigManager.ConfigCallback callback;

    class RetryRunnable implements Runnable {
        RetryRunnable() {
        }

        public void run() {
            ConfigFetchCallback.this.manager.fetchConfig(ConfigFetchCallback.this.callback);
        }
    }

    class NotifyRunnable implements Runnable {
        NotifyRunnable() {
        }

        public void run() {
            ConfigFetchCallback.this.callback.onConfigLoaded();
        }
    }

    ConfigFetchCallback(RegionConfigManager regionConfigManager, RegionConfigManager.ConfigCallback configCallback) {
        this.manager = regionConfigManager;
        this.callback = configCallback;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(), 1500);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String responseBody = response.body().string();
            AppConfig appConfig = new Gson().fromJson(responseBody, AppConfig.class);
            if (appConfig != null) {
                RegionConfigManager.getInstance().config = appConfig;
                YTManager.getInstance().setUa(appConfig.pipeua);
                DeviceCheck.saveConfig(RegionConfigManager.getInstance().config);
                EventBus.getDefault().postSticky(new JsonEvent());
                MainApplication.getApp().blocked = DeviceCheck.shouldBlock();
                if (MainApplication.getApp().blocked) {
                    RegionConfigManager.getInstance().config.isYT = false;
                } else {
                    String networkCountry = DeviceCheck.getNetworkCountry(MainApplication.getInstance());
                    if (!TextUtils.isEmpty(this.manager.config.countryyt) && this.manager.config.isYT && this.manager.isCountryListed(networkCountry, this.manager.config.countryyt)) {
                        this.manager.config.isYT = false;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new NotifyRunnable());
    }
}
