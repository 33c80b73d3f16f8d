/*
 * Binds the five row views of LocalAdapter.MyHolder and releases them, following the same pattern
 * as the fragment binding. ButterKnife.bind in the MyHolder constructor locates this class by the
 * holder's name plus the _ViewBinding suffix and runs the constructor, which fills the fields from
 * the row's view. unbind clears the target reference and then nulls every field.
 */
package com.facebook.common.home.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class LocalAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; a null value means this binding was already released.
     */
    private LocalAdapter.MyHolder target;

    @UiThread
    public LocalAdapter$MyHolder_ViewBinding(LocalAdapter.MyHolder holder, View source) {
        this.target = holder;

        // Each lookup fails with an exception if the row layout lacks the id or the view has
        // another type, so item_local must contain all five views.
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        target.titleTv =Utils.findRequiredViewAsType(source, R.id.title_tv,
                StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        target.artistTv = Utils.findRequiredViewAsType(source, R.id.artist_tv, StringFog.decrypt(new byte[]{}, new byte[]{}),
                TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, StringFog.decrypt(new byte[]{}, new byte[]{}),
                TextView.class);
        target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv,
                StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalAdapter.MyHolder target = this.target;
        // Calling unbind twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.target = null;

        target.imageIv = null;
        target.titleTv = null;
        target.artistTv = null;
        target.durationTv = null;
        target.playIv = null;
    }
}
