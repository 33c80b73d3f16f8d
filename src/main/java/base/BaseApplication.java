/*
 * Base application that stores itself as a static instance and splits startup between the app's
 * main process and its other processes. onCreate is final: it runs the DexBridge hook and log
 * line, then the platform onCreate, then stores the instance. After that it calls
 * onMainProcessCreate or onOtherProcessCreate, which subclasses override. A process counts as main
 * when its name equals the package name. External cache and files directories pass through
 * ExternalStorageWrapper.
 */
package base;

import android.app.Application;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import base.util.ExternalStorageWrapper;
import base.util.Utils;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public abstract class BaseApplication extends MultiDexApplication {
    private static BaseApplication instance;


    // Compares this process's name from /proc/<pid>/cmdline with the package name.
    private boolean isMainProcess() {
        // Where the system names the process itself (API 28+), that name decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getPackageName().equals(Application.getProcessName())) {
            return true;
        }
        // Reached below API 28, and also on API 28+ when the reported process name did not match.
        int myPid = android.os.Process.myPid();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            fileInputStream = new FileInputStream("/proc/" + myPid + "/cmdline");
            inputStreamReader = new InputStreamReader(fileInputStream);
            StringBuilder builder = new StringBuilder();
            int read;
            // cmdline is NUL-terminated, so reading stops at the first 0 byte (or -1 at end) and
            // keeps just the name. For example, "com.example" matches, while "com.example:remote"
            // does not.
            while ((read = inputStreamReader.read()) > 0) {
                builder.append((char) read);
            }
            return builder.toString().equals(getPackageName());
        } catch (Exception e) {
            // Any failure to read the file counts the process as non-main, so onOtherProcessCreate
            // runs.
            return false;
        } finally {
            Utils.closeQuietly(inputStreamReader);
            Utils.closeQuietly(fileInputStream);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Application> T getInstance() {
        // Unchecked cast to whatever type the caller expects. It returns null until onCreate has
        // run, and a wrong T fails with ClassCastException at the call site.
        return (T) instance;
    }

    @Override
    public File getExternalCacheDir() {
        return ExternalStorageWrapper.getOrCreateCacheDir(super.getExternalCacheDir(), this);
    }

    @Override
    public File getExternalFilesDir(String type) {
        return ExternalStorageWrapper.getOrCreateFilesDir(super.getExternalFilesDir(type), this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lbase/BaseApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Stored before the process callbacks so that they can already use getInstance().
        instance = this;
        if (isMainProcess()) {
            onMainProcessCreate();
        } else {
            onOtherProcessCreate();
        }
    }

    protected void onMainProcessCreate() {

    }

    protected void onOtherProcessCreate() {

    }
}
