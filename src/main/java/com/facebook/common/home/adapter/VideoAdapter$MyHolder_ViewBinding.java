/*
 * Binds the eight views of a song-row holder by resource id and clears them again. The constructor
 * writes each view it finds into the holder's fields and keeps the holder, so `unbind` can null
 * those same fields later. A second `unbind` finds the stored holder already null and throws
 * `IllegalStateException`.
 */
package com.facebook.common.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class VideoAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. The first `unbind` sets it to null, which is how a
     * repeated `unbind` is detected.
     */
    private VideoAdapter.MyHolder holder;

    @UiThread
    public VideoAdapter$MyHolder_ViewBinding(VideoAdapter.MyHolder myHolder, View view) {
        this.holder = myHolder;
        // `findRequiredViewAsType` searches the row view for the id and casts the view to the
        // given class. The string argument is the description used in the exception thrown when
        // the view is absent or has the wrong type.
        myHolder.imageIv = Utils.findRequiredViewAsType(view, R.id.image_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        myHolder.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        myHolder.artistTv = Utils.findRequiredViewAsType(view, R.id.artist_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        myHolder.durationTv = Utils.findRequiredViewAsType(view, R.id.duration_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        myHolder.durationIv = Utils.findRequiredViewAsType(view, R.id.duration_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        myHolder.downloadIv = Utils.findRequiredViewAsType(view, R.id.download_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        myHolder.moreIv = Utils.findRequiredViewAsType(view, R.id.more_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        myHolder.shareIv = Utils.findRequiredViewAsType(view, R.id.share_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAdapter.MyHolder myHolder = this.holder;
        if (myHolder != null) {
            // Clearing the reference before the fields marks this binding as spent, so only the
            // first call ever reaches the field resets.
            this.holder = null;
            myHolder.imageIv = null;
            myHolder.titleTv = null;
            myHolder.artistTv = null;
            myHolder.durationTv = null;
            myHolder.durationIv = null;
            myHolder.downloadIv = null;
            myHolder.moreIv = null;
            myHolder.shareIv = null;
            return;
        }
        throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
