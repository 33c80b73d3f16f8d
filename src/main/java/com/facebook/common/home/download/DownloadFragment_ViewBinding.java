/*
 * Links DownloadFragment's four bound view fields to views in the inflated layout and releases
 * them again. The constructor looks up each id in source and stores the result in the target's
 * field. unbind clears the stored target first and then nulls each field, so the fragment must not
 * touch those views after unbinding.
 */
package com.facebook.common.home.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the binding as released.
     */
    private DownloadFragment target;

    @UiThread
    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // decrypted text serves as the field description in that error.
        target.adLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, StringFog.decrypt(new byte[]{}, new byte[]{}), FrameLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list,
                StringFog.decrypt(new byte[]{}, new byte[]{}), RecyclerView.class);
        target.openDir = Utils.findRequiredViewAsType(source, R.id.open_dir, StringFog.decrypt(new byte[]{}, new byte[]{}),
                TextView.class);
        // centerLayout only needs a plain View, so no type check is made.
        target.centerLayout = Utils.findRequiredView(source, R.id.center_ll, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.target = null;

        target.adLl = null;
        target.list = null;
        target.openDir = null;
        target.centerLayout = null;
    }
}
