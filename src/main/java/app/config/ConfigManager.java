package app.config;

import app.check.AdConfig;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ConfigManager {

    public interface ConfigCallback {
        void onComplete();
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    public AppConfig config = new AppConfig();

    private volatile static ConfigManager instance;

    private String[] artCountries;
    private String[] sexCountries;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }

        return instance;
    }

    private void checkServerTime() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AdConfig.google);
                    final URLConnection uc = url.openConnection();

                    int timeoutMills = 10000;
                    uc.setConnectTimeout(timeoutMills);
                    uc.setReadTimeout(timeoutMills);

                    uc.connect();
                    long timeStamp = uc.getDate();
                    if (uc instanceof HttpURLConnection) ((HttpURLConnection) uc).disconnect();

                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(timeStamp);

                    int day = c.get(Calendar.DAY_OF_WEEK) - 1; // Sunday = 0
                    int hour = c.get(Calendar.HOUR_OF_DAY);    // 24 hour

                    if (day == 6 || day == 0) {
                        config.isYT = true;
                        config.isSound = true;
                    } else {
                        if (hour > 8 && hour < 19) {

                        } else {
                            config.isYT = true;
                            config.isSound = true;
                        }
                    }

                    DeviceUtils.saveConfig(config);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    private boolean matchesRegion(String country) {
        String[] codeArr = AdConfig.region3.split("-");
        for (int index = 0; index < codeArr.length; index++) {
            if (codeArr[index].equals(country.toLowerCase())) {
                checkServerTime();
                return true;
            }
        }

        return false;
    }

    public boolean matchesCountry(String country, String codelist) {
        String[] codeArr = codelist.split("-");
        for (int index = 0; index < codeArr.length; index++) {
            if (codeArr[index].equals(country.toLowerCase())) {
                checkServerTime();
                return true;
            }
        }

        return false;
    }

    public void checkRegion(Context context) {
        String networkCountry = DeviceUtils.getNetworkCountry(context);
        String simCountry = DeviceUtils.getSimCountry(context);


        if (TextUtils.isEmpty(networkCountry) || TextUtils.isEmpty(simCountry)) {
            return;
        }
        if (!networkCountry.equals(simCountry)) {
            return;
        }
        if (AdConfig.specialcountry.contains(networkCountry)) {
            return;
        }
        if (!matchesRegion(networkCountry)) {
            config.isYT = true;
            config.isSound = false;
        }

    }

    public boolean isVersionOk() {
        if (config.ov <= 0) {
            return false;
        }

        if (104 > config.ov) {
            return false;
        }

        return true;
    }

    public void scheduleRefresh() {
        if (DeviceUtils.isFirstCheck()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceUtils.setFirstCheck(false);
                }
            }, 1000);
        }
    }

    public boolean isYtEnabled() {
        if (config.isAd) {
            return true;
        }

        if (isVersionOk() && config.isYT) {
            return true;
        }

        return false;
    }

    public void fetchConfig(final ConfigCallback callback) {
        String requestUrl = AdConfig.configUrl;

        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(requestUrl)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new ConfigFetchCallback(this, callback));

    }

    public void loadConfig() {
        config = DeviceUtils.loadConfig();
        if (config == null) {
            config = new AppConfig();
        }
    }


    public String[] getSexCountries() {
        if (sexCountries == null || sexCountries.length == 0) {
            sexCountries = AdConfig.sex.split("-");
        }
        return sexCountries;

    }

    public String[] getArtCountries() {
        if (artCountries == null || artCountries.length == 0) {
            artCountries = AdConfig.art.split("-");
        }
        return artCountries;

    }
}
