// Stand-in for the unserved XXPermissions library (com.hjq.permissions): the result of a trip
// to the app's system settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
