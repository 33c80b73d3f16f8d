package app.download;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.config.ConfigManager;
import app.config.DeviceUtils;

public class InstallReferrerHelper {


    /**
     * Reads the Play install referrer once. Only OK is handled; other codes and disconnects do
     * nothing, and all exceptions are swallowed.
     */
    public static void fetchInstallReferrer(final Context context) {
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referrer = response.肌緭();
                                if (!TextUtils.isEmpty(referrer)) {
                                    // Logged before the isFake check, so it is recorded even when
                                    // isFake is set.
                                    AnalyticsLogger.logReferer("api", referrer);

                                    if (MainApplication.getInstance().isFake) {
                                        return;
                                    }
                                    // Ad, recommendation or Facebook referrers set isAd, and any
                                    // other non-empty referrer triggers a region check. An empty
                                    // referrer changes nothing.
                                    if (DeviceUtils.isAdCampaignReferrer(referrer) || DeviceUtils.isAppRecommend(referrer) ||
                                            DeviceUtils.isFacebookReferrer(referrer)) {
                                        ConfigManager.getInstance().config.isAd = true;
                                    } else {
                                        ConfigManager.getInstance().checkRegion(context);
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                            referrerClient.肌緭();
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                }
            });
        } catch (Throwable throwable) {
        }
    }
}
