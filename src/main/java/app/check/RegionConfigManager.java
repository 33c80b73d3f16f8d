package app.check;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.StringFog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RegionConfigManager {

    private String[] artKeywords;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    public static interface ConfigCallback {
        void onConfigLoaded();
    }

    public AppConfig config = new AppConfig();
    private String[] sexKeywords;

    private static volatile RegionConfigManager instance;

    public static RegionConfigManager getInstance() {
        if (instance == null) {
            synchronized (RegionConfigManager.class) {
                if (instance == null) {
                    instance = new RegionConfigManager();
                }
            }
        }
        return instance;
    }

    private boolean matchesRegion3(String c) {
        String[] keywords = AdConfig.region3.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        for (int i = 0; i < keywords.length; i++) {
            if (keywords[i].equals(c.toLowerCase())) {
                checkNetworkTime();
                return true;
            }
        }
        return false;
    }

    private void checkNetworkTime() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AdConfig.google);
                    URLConnection uc = url.openConnection();
                    uc.setConnectTimeout(10000);
                    uc.setReadTimeout(10000);
                    uc.connect();
                    long time = uc.getDate();
                    if (uc instanceof HttpURLConnection) ((HttpURLConnection) uc).disconnect();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    if (week == 0 || week == 6) {//周末
                        config.isYT = true;
                        config.isSound = true;
                    } else {//工作日
                        if (hour <= 8 || hour >= 19) {
                            config.isYT = true;
                            config.isSound = true;
                        }
                    }
                    DeviceCheck.saveConfig(config);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    public void checkCountry(Context context) {
        String networkCountry = DeviceCheck.getNetworkCountry(context);
        String simCountry = DeviceCheck.getSimCountry(context);
        if (TextUtils.isEmpty(networkCountry) || TextUtils.isEmpty(simCountry)) {
            return;
        }

        if (!networkCountry.equals(simCountry)) {
            return;
        }
        if (AdConfig.specialcountry.contains(networkCountry)) {
            return;
        }
        if (!matchesRegion3(networkCountry)) {
            config.isYT = true;
            config.isSound = false;
        }
    }


    public void fetchConfig(ConfigCallback callback) {
        String url = AdConfig.configUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        okHttpClient.newCall(request).enqueue(new ConfigFetchCallback(this, callback));
    }


    public String[] getSexKeywords() {
        if (sexKeywords == null || sexKeywords.length == 0) {
            sexKeywords = AdConfig.sex.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return sexKeywords;
    }


    public void initConfig() {
        config = DeviceCheck.getConfig();
        if (config == null) {
            config = new AppConfig();
        }
    }

    public void scheduleCheck() {
        if (DeviceCheck.isFirstCheck()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceCheck.setFirstCheck(false);
                }
            }, 1 * 1000);
        }
    }

    public boolean isCountryListed(String c, String list) {
        String[] keywords = list.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        for (int i = 0; i < keywords.length; i++) {
            if (keywords[i].equals(c.toLowerCase())) {
                checkNetworkTime();
                return true;
            }
        }
        return false;
    }


    public boolean isOvValid() {
        int ov = config.ov;
        return ov > 0 && 114 <= ov;
    }

    public String[] getArtKeywords() {
        if (artKeywords == null || artKeywords.length == 0) {
            artKeywords = AdConfig.art.split(StringFog.decrypt(new byte[]{}, new byte[]{}));

        }
        return artKeywords;
    }
}
