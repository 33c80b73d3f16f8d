// Stand-in for the unserved SafeDK SDK (com.safedk.android): the touch hook called from
// dispatchTouchEvent. Records nothing; the caller dispatches the event itself.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {

    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
