// Stand-in for the unserved XXPermissions library (com.hjq.permissions): runtime permission
// requests over Android's ContextCompat / Activity permission calls. The request and the trip to
// the settings page run in a headless PermissionFragment, which receives the results.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;

    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Every name goes through requestPermissions here; the library sends special permissions such
     * as SYSTEM_ALERT_WINDOW to their own settings pages instead.
     */
    public void request(OnPermissionCallback callback) {
        List<String> toAsk = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission) && isRequestable(mContext, permission)
                    && !toAsk.contains(permission)) {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty() || !(mContext instanceof FragmentActivity)) {
            // Nothing the system can be asked for (or nowhere to ask from): answer at once.
            deliver(mContext, mPermissions, null, callback);
            return;
        }
        PermissionFragment.request((FragmentActivity) mContext, new ArrayList<>(mPermissions),
                toAsk, callback);
    }

    /**
     * Uses checkSelfPermission for every name; the library checks special permissions through
     * their own system calls.
     */
    public static boolean isGranted(Context context, String... permissions) {
        if (permissions.length == 0) return false;
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)
                    || ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always opens the app's details page; the library picks a settings page that fits the
     * permissions.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions,
                                               OnPermissionPageCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (activity instanceof FragmentActivity) {
            PermissionFragment.openSettings((FragmentActivity) activity, intent,
                    new ArrayList<>(permissions), callback);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * A permission the system can be asked for: a name the app's manifest requests. Any other
     * name (empty, unknown, undeclared) is never granted and is denied without asking.
     */
    static boolean isRequestable(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) return false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports the state of the permissions to the callback. grantedByAnswer: the permissions the
     * system has just granted, or null when it was not asked; after an answer, a denial without
     * a rationale to show means "denied for good".
     */
    static void deliver(Context context, List<String> permissions, List<String> grantedByAnswer,
                        OnPermissionCallback callback) {
        boolean asked = grantedByAnswer != null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)
                    || (asked && grantedByAnswer.contains(permission))) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            if (asked && context instanceof Activity && isRequestable(context, permission)
                    && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                never = true;
            }
        }
        if (callback == null) return;
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }
}
