/*
 * Reports user actions to Flurry Analytics. Each static method packs its arguments into a fresh
 * string map and sends it under a fixed event name through FlurryAgent.logEvent. Most methods also
 * add the current ad flag from RegionConfigManager's config. No state is kept between calls. Every
 * method catches any Throwable, so a missing config singleton, a null bean or an analytics failure
 * never reaches the caller and only drops that one event.
 */
package app.download;

import com.facebook.common.z.MusicBean;
import com.flurry.android.FlurryAgent;

import app.check.RegionConfigManager;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsLogger {
    /**
     * Sends "list_item" with the caller's action under the "action" key.
     */
    public static void logListItem(String action) {

        try {
            Map<String, String> map = new HashMap<>();
            map.put("action", action);
            FlurryAgent.logEvent("list_item", map);
        } catch (Throwable t) {

        }
    }

    /**
     * Unlike "list_item", this event carries both the feature name and the action.
     */
    public static void logPlayerFeature(String feature, String action) {

        try {
            Map<String, String> map = new HashMap<>();
            map.put("action", action);
            map.put("feature", feature);
            FlurryAgent.logEvent("player_feature", map);
        } catch (Throwable t) {

        }

    }

    /**
     * Sends three flags at once: "super" from ConfigManager's isYtEnabled, and "isyt" and "ad"
     * from the region config. If either singleton or its config is null, the NullPointerException
     * is caught and nothing is logged.
     */
    public static void logSuper() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("super", String.valueOf(app.config.ConfigManager.getInstance().isYtEnabled()));
            // Booleans go out as the literal strings "true" or "false", the same form used by
            // every ad flag in this class.
            map.put("isyt", RegionConfigManager.getInstance().config.isYT ? "true" : "false");
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            FlurryAgent.logEvent("super", map);
        } catch (Throwable t) {

        }
    }

    public static void reserved() {

    }

    /**
     * The "search" event records only whether ads are enabled for the region.
     */
    public static void logSearch() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            FlurryAgent.logEvent("search", map);
        } catch (Throwable t) {

        }
    }

    /**
     * Download click, failure and success events share the same two parameters, the ad flag and
     * the bean's channel string under "type", so the three can be compared per channel. A null
     * bean throws inside the try and the event is dropped.
     */
    public static void logDownloadClick(MusicBean musicBean) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            map.put("type", musicBean.getchannelStr());
            FlurryAgent.logEvent("downloadclick", map);
        } catch (Throwable t) {

        }
    }

    public static void logDownloadFailed(MusicBean musicBean) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("type", musicBean.getchannelStr());
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            FlurryAgent.logEvent("downloadfailed", map);
        } catch (Throwable t) {

        }

    }

    public static void logDownloadSuccess(MusicBean musicBean) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            map.put("type", musicBean.getchannelStr());
            FlurryAgent.logEvent("downloadsuccess", map);
        } catch (Throwable t) {

        }

    }


    /**
     * Records a boolean outcome as "true" or "false" under "value".
     */
    public static void logTizi(boolean bSuccess) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("value", bSuccess ? "true" : "false");
            FlurryAgent.logEvent("tizi", map);
        } catch (Throwable t) {

        }
    }

    /**
     * Play and rate events send the caller's action together with the region ad flag.
     */
    public static void logPlay(String action) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("action", action);
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            FlurryAgent.logEvent("play", map);
        } catch (Throwable t) {

        }
    }

    public static void logRate(String action) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("action", action);
            map.put("ad", RegionConfigManager.getInstance().config.isAd ? "true" : "false");
            FlurryAgent.logEvent("rate", map);
        } catch (Throwable t) {

        }
    }

    /**
     * Open-ad, reward-ad and ad-click events pass the caller's value through unchanged under
     * "value".
     */
    public static void logOpenAd(String value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("value", value);
            FlurryAgent.logEvent("open_ad", map);
        } catch (Throwable t) {

        }
    }

    public static void logRewardAd(String value) {
        // This echo to standard output runs before the try, outside the Throwable guard.
        System.out.println("----------reward_ad  = " +  value);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("value", value);
            FlurryAgent.logEvent("reward_ad", map);
        } catch (Throwable t) {

        }
    }
    public static void logAdHomeClick(String value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("value", value);
            FlurryAgent.logEvent("ad_home_click", map);
        } catch (Throwable t) {

        }
    }


    public static void logAdSearchClick(String value) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("value", value);
            FlurryAgent.logEvent("ad_search_click", map);
        } catch (Throwable t) {

        }
    }

    /**
     * Tags the menu click with the page it came from.
     */
    public static void logTitleMenuClick(String page) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("page", page);
            FlurryAgent.logEvent("title_menu_click", map);
        } catch (Throwable t) {

        }
    }

    /**
     * Logs both the source and the referrer string exactly as the caller passes them.
     */
    public static void logReferer(String from, String refer) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("from", from);
            map.put("refer", refer);
            FlurryAgent.logEvent("referer", map);
        } catch (Throwable t) {

        }
    }

    public static void logOpenDir(String action) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("action", action);
            FlurryAgent.logEvent("open_dir", map);
        } catch (Throwable t) {

        }
    }

    /**
     * The boolean is stored as "true" or "false" under "player_banner_click", next to the action.
     */
    public static void logPlayerReferrer(boolean fromBanner, String action) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("player_banner_click", String.valueOf(fromBanner));
            map.put("action", action);
            FlurryAgent.logEvent("player_referrer", map);
        } catch (Throwable t) {

        }
    }

}
