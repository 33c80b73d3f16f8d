/*
 * Wires a StateViewController to an inflated container. The constructor looks up each view by id
 * with ButterKnife's required-view helpers, which throw if an id is absent or has the wrong type,
 * and stores it in the controller's package-visible fields. It also installs click listeners that
 * call the controller's loading, error and back handlers. unbind reverses all of this exactly
 * once: it nulls the fields and removes the three listeners, and a second call throws
 * IllegalStateException.
 */
package azzz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

/**
 * ButterKnife 绑定类: 状态视图控制器
 */
public final class StateViewController_ViewBinding implements Unbinder {

  private StateViewController target;

  /**
   * The views that got listeners are kept here so unbind can clear them after the controller's
   * fields are nulled.
   */
  private View loadingClickView;
  private View errorClickView;
  private View backClickView;

  @UiThread
  public StateViewController_ViewBinding(StateViewController target, View container) {
    this.target = target;

    target.mEmptyRoot = Utils.findRequiredView(container, R.id.common_state_empty_ll, "field 'mEmptyRoot'");

    View loading = Utils.findRequiredView(container, R.id.common_state_loading_ll, "field 'mLoadingRoot' and method 'onLoadingClick'");
    target.mLoadingRoot = loading;
    this.loadingClickView = loading;
    // ButterKnife's debouncing listener suppresses rapid repeat taps before calling the handler.
    loading.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadingClick();
      }
    });

    View error = Utils.findRequiredView(container, R.id.common_state_error_ll, "field 'mErrorRoot' and method 'onErrorClick'");
    target.mErrorRoot = error;
    this.errorClickView = error;
    error.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorClick();
      }
    });

    target.mTitlebar = Utils.findRequiredView(container, R.id.titlebar_ll, "field 'mTitlebar'");
    target.mRightIv = Utils.findRequiredViewAsType(container, R.id.titlebar_right, "field 'mRightIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(container, R.id.titlebar_title, "field 'mTitleTv'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(container, R.id.content_root, "field 'mContentRoot'", ViewGroup.class);

    // The back button gets no field and is looked up only to wire onBackClick.
    View back = Utils.findRequiredView(container, R.id.titlebar_back, "method 'onBackClick'");
    this.backClickView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the null check catch a repeated unbind before anything
    // is cleared.
    StateViewController t = target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    t.mEmptyRoot = null;
    // Once this is null, the controller's show methods return without touching any view.
    t.mLoadingRoot = null;
    t.mErrorRoot = null;
    t.mTitlebar = null;
    t.mRightIv = null;
    t.mTitleTv = null;
    t.mContentRoot = null;

    loadingClickView.setOnClickListener(null);
    loadingClickView = null;

    errorClickView.setOnClickListener(null);
    errorClickView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
