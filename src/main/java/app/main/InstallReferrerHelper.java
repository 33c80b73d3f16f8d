/*
 * Reads the install referrer once through the Play Install Referrer client and uses it to set
 * configuration. After a successful connection, a non-empty referrer is passed to trackParam.
 * Unless the app is blocked, a referrer that DeviceCheck flags as an ad click, paid or Facebook
 * source sets config.isAd; any other referrer starts RegionConfigManager's country check.
 */
package app.main;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.common.StringFog;

import app.check.DeviceCheck;
import app.check.RegionConfigManager;

public class InstallReferrerHelper {

    public static void fetchInstallReferrer(final Context context) {
        try {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();

            // startConnection returns at once and the result arrives in this listener. Any
            // exception from building or connecting is swallowed, so the caller never sees it.
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            if (!TextUtils.isEmpty(referrerUrl)) {
                                EventTracker.trackParam(StringFog.decrypt(new byte[]{}, new byte[]{}), referrerUrl);
                                // When blocked, the connection is ended here, and the return skips
                                // the endConnection below so it is not called twice.
                                if(MainApplication.getApp().blocked) {
                                    referrerClient.endConnection();
                                    return;
                                }
                                if (DeviceCheck.hasAdClickParam(referrerUrl) || DeviceCheck.isPaidReferrer(referrerUrl) || DeviceCheck.isFacebookReferrer(referrerUrl)) {
                                    RegionConfigManager.getInstance().config.isAd=true;
                                } else {
                                    RegionConfigManager.getInstance().checkCountry(context);
                                }
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                    // Reached for every response code and after swallowed errors, so the
                    // connection always ends after setup.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Throwable e) {
        }
    }

}
