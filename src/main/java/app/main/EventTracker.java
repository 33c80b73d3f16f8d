/*
 * Gathers static tracking hooks for screens, playback, search, downloads, sessions, visibility and
 * parameters. Every method body is empty, so calls such as trackDownloadStart from DownloadManager
 * or trackParam from InstallReferrerHelper have no effect and return at once.
 */
package app.main;

import com.facebook.common.z.MusicBean;

public class EventTracker {

    public static void trackEvent(String name, String value) {
        // No-op
    }

    public static void trackScreen(String name) {
        // No-op
    }

    public static void trackShare(String name) {
        // No-op
    }

    public static void trackOpen(String name) {
        // No-op
    }

    public static void trackError(String msg) {
        // No-op
    }

    public static void trackSearch(String keyword) {
        // No-op
    }

    public static void trackPlay(String title) {
        // No-op
    }

    public static void trackPause(String title) {
        // No-op
    }

    public static void trackExit() {
        // No-op
    }

    /**
     * DownloadManager calls this before it checks the item for null, so it must accept null, which
     * the empty body does.
     */
    public static void trackDownloadStart(MusicBean bean) {
        // No-op
    }

    public static void trackDownloadDone(MusicBean bean) {
        // No-op
    }

    public static void trackDelete(MusicBean bean) {
        // No-op
    }

    public static void trackSessionStart() {
        // No-op
    }

    public static void trackAppLaunch() {
        // No-op
    }

    public static void trackVisible(boolean lte) {
        // No-op
    }

    public static void trackTitle(String url) {
        // No-op
    }

    public static void trackTap(String url) {
        // No-op
    }

    public static void trackParam(String key, String value) {
        // No-op
    }

    /**
     * Also empty; both arguments are ignored.
     */
    public static void logToggle(boolean b, String s) {}
}
