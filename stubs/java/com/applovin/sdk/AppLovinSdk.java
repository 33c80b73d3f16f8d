// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. One SDK object per key; initializeSdk reports back on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {

    private static final Map<String, AppLovinSdk> sInstances = new HashMap<>();

    private String mMediationProvider;

    private AppLovinSdk() {
    }

    /**
     * settings and context are ignored; only the key picks the instance.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings,
                                                       Context context) {
        AppLovinSdk sdk = sInstances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            sInstances.put(sdkKey, sdk);
        }
        return sdk;
    }

    public void setMediationProvider(String mediationProvider) {
        mMediationProvider = mediationProvider;
    }

    /**
     * Reports success at once with an empty configuration; the SDK first contacts its servers to
     * build the configuration.
     */
    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
