/*
 * Runs the start-up steps tests need around MainApplication: the static block readies the server
 * and Retrofit's platform when the class loads, and onMainProcessCreate creates every manifest
 * content provider before handing over to the parent's start-up.
 */
package app.main;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import testsupport.AppHost;

/**
 * Robolectric builds this in place of the manifest's MainApplication (a class named "Test" + the
 * application's name in its package), so that, before the app's classes load:
 * - the stand-in server runs and the server settings are set (AdConfig reads app.config.url once,
 *   when it is loaded);
 * - Retrofit takes its Android platform, as on a device, and so calls back on the main thread:
 *   it chooses by the VM's name, which here is the host JVM's, so the name is Dalvik's while
 *   Retrofit chooses;
 * - the manifest's content providers are created when the process starts, before the app's own
 *   start-up code, as a device does (Robolectric would create one only when its authority is first resolved).
 */
public class TestMainApplication extends MainApplication {
    static {
        // Called only for its side effect, so the server is up before AdConfig can load.
        AppHost.SERVER.baseUrl();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs Platform's static initializer now, while the VM name still reads
            // Dalvik.
            Class.forName("retrofit2.Platform", true, TestMainApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            // Restored in finally so the rest of the JVM sees the real name even when loading
            // fails.
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    protected void onMainProcessCreate() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // create(info) passes on the manifest's provider info, including its authority.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The parent's start-up runs last, so it already finds the providers.
        super.onMainProcessCreate();
    }
}
