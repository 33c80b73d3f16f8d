// Stand-in for the unserved SafeDK SDK (com.safedk.android): its log call. Records nothing.
package com.safedk.android.utils;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
    }
}
