/*
 * Handles a referrer broadcast at most once while DeviceUtils reports it handled. It logs any
 * non-empty referrer, then either flags the region config as ad-sourced or runs a country check.
 */
package app.config;

import app.check.RegionConfigManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.download.AnalyticsLogger;
import app.main.MainApplication;

public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //数据放在 intent extra 里面
            String referer = intent.getStringExtra("referrer");
            if (referer == null) {
                return;
            }
            if (DeviceUtils.isReferrerHandled()) {
                return;
            }

            // The handled flag is set before the first-check and blocked tests, so a referrer that
            // stops at either test still counts as handled and a later broadcast is ignored.
            DeviceUtils.setReferrerHandled(true);
            if (!DeviceUtils.isFirstCheck()) {
                return;
            }

            if (MainApplication.getApp().blocked) {
                return;
            }

            if (!TextUtils.isEmpty(referer)) {
                AnalyticsLogger.logReferer("broadcast", referer);
            }

            // Each of the three referrer matches sets isAd the same way; only a referrer matching
            // none, including an empty one, falls through to checkCountry.
            if (DeviceUtils.isAdCampaignReferrer(referer)) {
                // handle ad campaign
                RegionConfigManager.getInstance().config.isAd = true;
            } else if (DeviceUtils.isAppRecommend(referer)) {
                RegionConfigManager.getInstance().config.isAd = true;
            } else if (DeviceUtils.isFacebookReferrer(referer)) {
                RegionConfigManager.getInstance().config.isAd = true;
            }else {
                RegionConfigManager.getInstance().checkCountry(context);
            }
        } catch (Throwable e) {
            // Throwable is caught, so no exception or error propagates out of onReceive.
            e.printStackTrace();
        }
    }
}
