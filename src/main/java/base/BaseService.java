/*
 * Subclasses inherit external cache and files directory lookups that hand the platform's result,
 * with this service, to ExternalStorageWrapper, which supplies the returned directory.
 */
package base;

import android.app.Service;

import base.util.ExternalStorageWrapper;

import java.io.File;

/**
 * Service基础类
 */
public abstract class BaseService extends Service {

    @Override
    public File getExternalCacheDir() {
        return ExternalStorageWrapper.getOrCreateCacheDir(super.getExternalCacheDir(), this);
    }

    @Override
    public File getExternalFilesDir(String type) {
        // The type argument goes unchanged to the platform call.
        return ExternalStorageWrapper.getOrCreateFilesDir(super.getExternalFilesDir(type), this);
    }
}
