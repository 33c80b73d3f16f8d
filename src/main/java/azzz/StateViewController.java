/*
 * Drives a shared screen frame made of a title bar, a content container and loading, empty and
 * error overlays. Each show method leaves at most one overlay visible. createView must inflate and
 * bind the layout before content, title or background calls are made. A StateControl set by the
 * caller receives back taps and error-area retry taps, and decides whether the theme background
 * applies. The constructor subscribes to the default EventBus for theme change events on the main
 * thread, and destroy unsubscribes.
 */
package azzz;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.theme.ThemeChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class StateViewController {

  private ViewGroup rootView;

  @BindView(R.id.common_state_empty_ll)
  View mEmptyRoot;

  @BindView(R.id.common_state_loading_ll)
  View mLoadingRoot;

  @BindView(R.id.common_state_error_ll)
  View mErrorRoot;

  @BindView(R.id.titlebar_ll)
  View mTitlebar;

  @BindView(R.id.titlebar_right)
  ImageView mRightIv;

  @BindView(R.id.titlebar_title)
  TextView mTitleTv;

  @BindView(R.id.content_root)
  ViewGroup mContentRoot;

  private StateControl stateControl;

  private Drawable themeDrawable;
  private boolean destroyed;
  /**
   * Set to true only by onThemeChanged, and cleared by every pass through applyThemeIfNeeded.
   */
  private boolean themeChanged;

  public StateViewController(AppCompatActivity activity) {
    destroyed = false;
    themeChanged = false;
    // This registration keeps the instance on the default bus until destroy is called.
    EventBus.getDefault().register(this);
  }

  private void applyBackground(Drawable drawable) {
    // rootView is assigned only in createView, so this method and clearBackground need createView
    // to have run first.
    rootView.setBackground(drawable);
  }

  /**
   * The theme drawable is applied only when a control is set, it asks for the theme, a drawable
   * exists and themeChanged is false. When onThemeChanged has just set the flag, that call skips
   * the drawable and only clears the flag.
   */
  private void applyThemeIfNeeded() {
    if (destroyed) {
      return;
    }
    if (stateControl != null && stateControl.useTheme() && !themeChanged && themeDrawable != null) {
      themeChanged = false;
      applyBackground(themeDrawable);
    } else {
      themeChanged = false;
    }
  }

  @OnClick(R.id.titlebar_back)
  void onBackClick() {
    if (stateControl != null) {
      stateControl.onBackClicked();
    }
  }

  @OnClick(R.id.common_state_error_ll)
  void onErrorClick() {
    if (stateControl != null) {
      stateControl.onErrorRetry();
    }
  }

  @OnClick(R.id.common_state_loading_ll)
  void onLoadingClick() {
  }

  public void onAttach() {
  }

  public void onDetach() {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onThemeChanged(ThemeChangedEvent event) {
    themeChanged = true;
    applyThemeIfNeeded();
  }

  public void setStateControl(StateControl sc) {
    stateControl = sc;
  }

  public ViewGroup createView(LayoutInflater inflater, ViewGroup root) {
    // With attachToRoot false the inflater returns the layout's own root, which makes the cast
    // hold and leaves adding it to root to the caller.
    rootView = (ViewGroup) inflater.inflate(R.layout.common_state_layout, root, false);
    // Binding fills the annotated fields and hooks the click handlers. Until then mLoadingRoot
    // stays null, which the show methods use to return quietly.
    ButterKnife.bind(this, rootView);
    applyThemeIfNeeded();
    return rootView;
  }

  public void showError() {
    if (mLoadingRoot == null) {
      return;
    }
    mLoadingRoot.setVisibility(View.GONE);
    mEmptyRoot.setVisibility(View.GONE);
    mErrorRoot.setVisibility(View.VISIBLE);
  }

  /**
   * Unlike the show methods, the title and title bar methods have no null guard and fail if called
   * before createView.
   */
  public void setTitle(int resid) {
    mTitleTv.setText(resid);
  }

  public void hideTitlebar() {
    mTitlebar.setVisibility(View.GONE);
  }

  public void showLoading() {
    if (mLoadingRoot == null) {
      return;
    }
    mLoadingRoot.setVisibility(View.VISIBLE);
    mEmptyRoot.setVisibility(View.GONE);
    mErrorRoot.setVisibility(View.GONE);
  }

  public void showEmpty() {
    if (mLoadingRoot == null) {
      return;
    }
    mLoadingRoot.setVisibility(View.GONE);
    mEmptyRoot.setVisibility(View.VISIBLE);
    mErrorRoot.setVisibility(View.GONE);
  }

  public void showTitlebar() {
    mTitlebar.setVisibility(View.VISIBLE);
  }

  public void addContentView(View view) {
    try {
      // Index 0 puts the view before the overlays, so it is drawn beneath them. A failure, such as
      // a view that already has a parent, is printed.
      mContentRoot.addView(view, 0);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public void clearBackground() {
    rootView.setBackground(null);
  }

  public void setTitle(CharSequence title) {
    mTitleTv.setText(title);
  }

  public void refreshTheme() {
    applyThemeIfNeeded();
  }

  /**
   * Only the theme state and the bus subscription are dropped here, and the bound views stay in
   * place.
   */
  public void destroy() {
    destroyed = true;
    themeDrawable = null;
    EventBus.getDefault().unregister(this);
  }

  /**
   * With all three overlays hidden, whatever addContentView placed in the content root shows
   * through.
   */
  public void showContent() {
    if (mLoadingRoot == null) {
      return;
    }
    mLoadingRoot.setVisibility(View.GONE);
    mEmptyRoot.setVisibility(View.GONE);
    mErrorRoot.setVisibility(View.GONE);
  }

  public ImageView getRightIcon() {
    return mRightIv;
  }

  public interface StateControl {

    void onBackClicked();

    void onErrorRetry();

    boolean useTheme();
  }
}
