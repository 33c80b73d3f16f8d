// Stand-in for the unserved SafeDK SDK (com.safedk.android): the ad-click check made before an
// activity is started. Records nothing; the caller starts the activity itself.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {

    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
