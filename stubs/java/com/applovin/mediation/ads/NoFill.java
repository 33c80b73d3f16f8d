// Stand-in for the AppLovin MAX ad SDK (com.applovin): ad services are not rebuilt,
// so no ad ever fills. The "no fill" answer every ad request gets, delivered on the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;

final class NoFill implements MaxError {

    /** AppLovin's code for a request that no network filled. */
    static final int CODE = 204;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static final NoFill ERROR = new NoFill();

    private NoFill() {
    }

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public String getMessage() {
        return "No fill";
    }

    static void post(Runnable report) {
        sMainHandler.post(report);
    }
}
