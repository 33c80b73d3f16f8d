/*
 * Binds ExitDialog's views in the Butter Knife style. The constructor looks up the four display
 * views and the rate and exit buttons in the inflated layout, assigns them to the dialog's
 * package-visible fields and routes both button clicks to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and may run only once per binding.
 */
package com.facebook.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class ExitDialog_ViewBinding implements Unbinder {
  private ExitDialog target;

  private View exitView;

  private View rateView;

  @UiThread
  public ExitDialog_ViewBinding(final ExitDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these ids fails at bind time rather than on first use.
    target.alltv = Utils.findRequiredViewAsType(source, R.id.alltv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
    target.needtv = Utils.findRequiredViewAsType(source, R.id.needtv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);

    target.profileiv = Utils.findRequiredViewAsType(source, R.id.profileiv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
    target.profiletv = Utils.findRequiredViewAsType(source, R.id.profiletv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
    view = Utils.findRequiredView(source, R.id.exittv, StringFog.decrypt(new byte[]{}, new byte[]{}));
    exitView = view;
    // DebouncingOnClickListener ignores a click that follows closely on another, so rapid repeat
    // taps do not reach onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratetv, StringFog.decrypt(new byte[]{}, new byte[]{}));
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
    this.target = null;

    target.alltv = null;
    target.needtv = null;
    target.profileiv = null;
    target.profiletv = null;

    exitView.setOnClickListener(null);
    exitView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
