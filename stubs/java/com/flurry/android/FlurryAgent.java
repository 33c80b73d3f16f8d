// Stand-in for the unserved Flurry analytics SDK (com.flurry.android): event logging.
// Records nothing.
package com.flurry.android;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
    }
}
