// Stand-in for the unserved XXPermissions library (com.hjq.permissions): the result of a
// runtime permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; all: true when every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: some of them were denied for good ("don't ask again") */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
