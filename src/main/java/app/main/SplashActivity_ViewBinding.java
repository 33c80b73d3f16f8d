/*
 * Binds the splash logo image to SplashActivity.logoIv, and clears that field when unbind is
 * called. unbind first nulls the target, so a second call throws IllegalStateException.
 */
package app.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;
    // Throws if the layout has no logo_iv view or that view is not an ImageView.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
    this.target = null;
    target.logoIv = null;
  }
}
