package app.config;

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

    final ConfigManager.ConfigCallback callback;
    final ConfigManager manager;

    ConfigFetchCallback(ConfigManager manager, ConfigManager.ConfigCallback cb) {
        this.manager = manager;
        this.callback = cb;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).postDelayed(new RetryConfigTask(this), 1500);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String responseBody = response.body().string();
            AppConfig config = new Gson().fromJson(responseBody, AppConfig.class);
            if (config != null) {
                ConfigManager.getInstance().config = config;

                YTManager.getInstance().setUa(config.pipeua);


                DeviceUtils.saveConfig(ConfigManager.getInstance().config);

                EventBus.getDefault().postSticky(new JsonEvent());

                MainApplication.getApp().blocked = DeviceUtils.isBlockedUser();

                if (MainApplication.getApp().blocked) {
                    ConfigManager.getInstance().config.isYT = false;
                } else {
                    String country = DeviceUtils.getNetworkCountry(MainApplication.getInstance());
                    if (!TextUtils.isEmpty(manager.config.countryyt)) {
                        if (this.manager.config.isYT) {
                            if (this.manager.matchesCountry(country, this.manager.config.countryyt)) {
                                this.manager.config.isYT = false;
                            }
                        }
                    }

                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        new Handler(Looper.getMainLooper()).post(new ConfigDoneTask(this));

    }
}
