// Stand-in for the unserved XXPermissions library (com.hjq.permissions): a headless fragment that
// asks the system for permissions (or opens the app's settings page) on behalf of its activity
// and passes the answer to the caller's callback, then removes itself.
package com.hjq.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private static final int REQUEST_PERMISSIONS = 1024;
    private static final int REQUEST_SETTINGS = 1025;

    private List<String> mPermissions;
    private List<String> mToAsk;
    private OnPermissionCallback mCallback;
    private Intent mSettingsIntent;
    private OnPermissionPageCallback mPageCallback;

    static void request(FragmentActivity activity, List<String> permissions, List<String> toAsk,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mToAsk = toAsk;
        fragment.mCallback = callback;
        attach(activity, fragment);
    }

    static void openSettings(FragmentActivity activity, Intent intent, List<String> permissions,
                             OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mSettingsIntent = intent;
        fragment.mPageCallback = callback;
        attach(activity, fragment);
    }

    private static void attach(FragmentActivity activity, PermissionFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Re-created by the system without its caller: nobody waits for an answer.
            detach();
            return;
        }
        if (mSettingsIntent != null) {
            startActivityForResult(mSettingsIntent, REQUEST_SETTINGS);
        } else {
            requestPermissions(mToAsk.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) return;
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        FragmentActivity activity = getActivity();
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        detach();
        if (activity != null) {
            XXPermissions.deliver(activity, mPermissions, granted, callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_SETTINGS) return;
        FragmentActivity activity = getActivity();
        OnPermissionPageCallback callback = mPageCallback;
        mPageCallback = null;
        detach();
        if (activity == null || callback == null) return;
        if (XXPermissions.isGranted(activity, mPermissions.toArray(new String[0]))) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
