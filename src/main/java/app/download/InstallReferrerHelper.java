/*
 * Reads the install referrer once from the Play install referrer service and uses it to set the
 * region configuration. A non-empty referrer is logged first; then, unless the application is
 * flagged as blocked, a referrer matched by any of the three DeviceUtils checks sets isAd, and any
 * other referrer starts a country check. The listener ends the connection itself, so callers need
 * do nothing after calling.
 */
package app.download;

import app.main.MainApplication;
import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.check.RegionConfigManager;
import app.config.DeviceUtils;

public class InstallReferrerHelper {


    /**
     * Reads the Play install referrer once. Only OK is handled; other codes only end the
     * connection, disconnects do nothing, and all exceptions are swallowed.
     */
    public static void fetchInstallReferrer(final Context context) {
        try {
            // A new client is built on each call, and only the listener releases it, so each call
            // opens and closes its own connection.
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrer = response.getInstallReferrer();
                                // An empty or null referrer skips logging and configuration; the
                                // connection is still ended after the switch.
                                if (!TextUtils.isEmpty(referrer)) {
                                    AnalyticsLogger.logReferer("api", referrer);

                                    // The connection is ended here because the return skips the
                                    // endConnection after the switch, so it is ended once on this
                                    // path too.
                                    if (MainApplication.getApp().blocked) {
                                        referrerClient.endConnection();
                                        return;
                                    }
                                    // A match sets isAd directly with no country check; only a
                                    // referrer that matches none of the three goes to checkCountry
                                    // with the caller's context.
                                    if (DeviceUtils.isAdCampaignReferrer(referrer) || DeviceUtils.isAppRecommend(referrer) ||
                                            DeviceUtils.isFacebookReferrer(referrer)) {
                                        RegionConfigManager.getInstance().config.isAd = true;
                                    } else {
                                        RegionConfigManager.getInstance().checkCountry(context);
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                            break;
                    }
                    // Reached for every response code except the blocked return, including after
                    // an exception is caught in the OK branch.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                }
            });
        } catch (Throwable throwable) {
        }
    }
}
