/*
 * Answers small device questions for other code and keeps a few values in one private preferences
 * file. The referrer checks run containsAny over marker strings read from AdConfig. The stored
 * config goes to JSON with Gson on save and is parsed back on load. The VPN check reads the active
 * network's transports, and the country getters read the telephony service. Two boolean flags mark
 * one-time steps, so their setters must be called after those steps finish, or the getters keep
 * reporting the default.
 */
package app.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Locale;

import app.main.MainApplication;

// Device-side checks and the stored config: referrer kinds, countries, VPN, first-run flags.
public class DeviceCheck {

    private static final String PREFS = "device_check";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_FIRST_CHECK = "first_check";
    private static final String KEY_REFERRER_HANDLED = "referrer_handled";

    /**
     * The preferences are looked up again through the application instance on every call, so this
     * works from any static context once the application exists.
     */
    protected static SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // A marker that is empty matches nothing, as if it were absent.
    protected static boolean containsAny(String referrer, String... markers) {
        // A null referrer matches nothing, so callers can pass an absent referrer without a check.
        if (referrer == null) {
            return false;
        }
        for (String marker : markers) {
            // Markers are plain substrings, not whole parameters: a referrer "x=1&gclid=abc"
            // matches whenever the marker is contained anywhere in it.
            if (!TextUtils.isEmpty(marker) && referrer.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAdClickParam(String referrer) {
        return containsAny(referrer, AdConfig.gclid, AdConfig.campaignid);
    }

    public static boolean isPaidReferrer(String referrer) {
        return containsAny(referrer, AdConfig.youtubeads, AdConfig.s4, AdConfig.s5);
    }

    public static boolean isFacebookReferrer(String referrer) {
        return containsAny(referrer, AdConfig.facebook, AdConfig.fb);
    }

    /**
     * apply() writes in the background, so a load right after a save in the same process still
     * reads the new value from the in-memory preferences.
     */
    protected static void save(String key, Object config) {
        prefs().edit().putString(key, new Gson().toJson(config)).apply();
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON no longer parses as the
     * given type, so callers handle one null case for both.
     */
    protected static <T> T load(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        try {
            return json == null ? null : new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void saveConfig(AppConfig config) {
        save(KEY_CONFIG, config);
    }

    public static AppConfig getConfig() {
        return load(KEY_CONFIG, AppConfig.class);
    }

    // Traffic through a VPN marks the device as one to hold back.
    public static boolean shouldBlock() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 23 getActiveNetwork is not available, so older devices are never blocked.
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        // With no active network, or no capabilities for it, the device counts as not on a VPN.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkCountry(Context context) {
        TelephonyManager tm = telephony(context);
        // The country code is lowercased with a fixed locale so comparisons do not change with the
        // user's language, and it is "" when there is no telephony service or no code.
        return tm == null || tm.getNetworkCountryIso() == null ? "" : tm.getNetworkCountryIso().toLowerCase(Locale.US);
    }

    public static String getSimCountry(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null || tm.getSimCountryIso() == null ? "" : tm.getSimCountryIso().toLowerCase(Locale.US);
    }

    // True until the first region check has been scheduled.
    public static boolean isFirstCheck() {
        // Defaults to true on a fresh install, so the first caller sees true until
        // setFirstCheck(false) is stored.
        return prefs().getBoolean(KEY_FIRST_CHECK, true);
    }

    public static void setFirstCheck(boolean firstCheck) {
        prefs().edit().putBoolean(KEY_FIRST_CHECK, firstCheck).apply();
    }

    // True once an install-referrer broadcast has been handled.
    public static boolean isReferrerHandled() {
        // Defaults to false, so a fresh install counts as not handled yet.
        return prefs().getBoolean(KEY_REFERRER_HANDLED, false);
    }

    public static void setReferrerHandled(boolean handled) {
        prefs().edit().putBoolean(KEY_REFERRER_HANDLED, handled).apply();
    }
}
