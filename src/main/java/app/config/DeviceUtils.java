/*
 * Offers the DeviceCheck answers under other method names, and keeps its own config in the same
 * preferences file under a separate key. Its country comes from the default locale, not from the
 * SIM or network.
 */
package app.config;

import java.util.Locale;

import app.check.DeviceCheck;

// The other version's name for app.check.DeviceCheck, with its own stored config type.
public class DeviceUtils extends DeviceCheck {

    /**
     * The different key keeps this config from overwriting the one that DeviceCheck stores under
     * "config" in the same file.
     */
    private static final String KEY_CONFIG = "config_b";

    public static boolean isAdCampaignReferrer(String referrer) {
        return hasAdClickParam(referrer);
    }

    public static boolean isAppRecommend(String referrer) {
        return isPaidReferrer(referrer);
    }

    /**
     * Hides DeviceCheck.saveConfig, because static methods resolve by the class named in the call,
     * so DeviceUtils.saveConfig and DeviceCheck.saveConfig write to different keys.
     */
    public static void saveConfig(AppConfig config) {
        save(KEY_CONFIG, config);
    }

    public static AppConfig loadConfig() {
        return load(KEY_CONFIG, AppConfig.class);
    }

    public static boolean isBlockedUser() {
        return shouldBlock();
    }

    /**
     * Comes from the default Locale, so it follows the user's language settings and can be "" when
     * the locale has no country.
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}
