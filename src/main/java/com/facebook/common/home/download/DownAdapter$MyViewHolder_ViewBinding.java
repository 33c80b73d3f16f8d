/*
 * Binds the seven views of a DownAdapter.MyViewHolder from a row view by id and clears them again
 * on unbind. The constructor assigns each holder field from source with a required, typed lookup.
 * unbind nulls those same fields so the holder stops referring to the row's views.
 */
package com.facebook.common.home.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class DownAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DownAdapter.MyViewHolder holder;

  @UiThread
  public DownAdapter$MyViewHolder_ViewBinding(DownAdapter.MyViewHolder holder, View source) {
    this.holder = holder;
    // Each lookup casts to the given class, and the StringFog.decrypt result is passed as the
    // lookup's description argument.
    holder.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
    holder.itemName = Utils.findRequiredViewAsType(source, R.id.title_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
    holder.itemArtist = Utils.findRequiredViewAsType(source, R.id.artist_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
    holder.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_del, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
    holder.itemResult = Utils.findRequiredViewAsType(source, R.id.result_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
    holder.itemProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, StringFog.decrypt(new byte[]{}, new byte[]{}), BGAProgressBar.class);
    holder.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAdapter.MyViewHolder holder = this.holder;
    // A null holder means unbind already ran, so a second call throws instead of passing silently.
    if (holder == null) {
      throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
    // Clearing the field first makes any later unbind hit the check above.
    this.holder = null;

    holder.itemIcon = null;
    holder.itemName = null;
    holder.itemArtist = null;
    holder.itemDelete = null;
    holder.itemResult = null;
    holder.itemProgressBar = null;
    holder.durationTv = null;
  }
}
