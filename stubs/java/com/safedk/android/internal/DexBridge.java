// Stand-in for the unserved SafeDK SDK (com.safedk.android): the hook run when the Application
// is created. Records nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
