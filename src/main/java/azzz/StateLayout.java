/*
 * Controller for a shared screen frame with a title bar, a content area and empty, loading and
 * error overlays. Constructing it registers it with EventBus. createView inflates the layout and
 * binds views and clicks through ButterKnife; after that, content can be added, a StateControl set
 * and states switched. release unregisters it. Retry and back clicks go to the StateControl, and
 * theme-change events run refreshBackground on the main thread.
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

public final class StateLayout
{
  private AppCompatActivity activity;
  private boolean released = false;

  private ViewGroup rootView;
  private Drawable cachedBackground;
  private boolean themeChanged = false;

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

  public interface StateControl
  {
    void onRetry();

    /**
     * 监听返回键点击事件
     */
    void onBack();

    /**
     * 为true时复用已缓存的背景
     */
    boolean isBackgroundEnabled();
  }

  private void applyBackground(Drawable background)
  {
    rootView.setBackground(background);
  }

  private void refreshBackground()
  {
    if (released)
      return;

    // The cached background is reapplied only when the control enables it, no theme change is
    // pending and a cache exists; otherwise only the pending flag is cleared.
    boolean enabled = stateControl != null && stateControl.isBackgroundEnabled();

    if (enabled && !themeChanged && cachedBackground != null)
    {
      themeChanged = false;
      applyBackground(cachedBackground);
      return;
    }

    themeChanged = false;
  }

  @OnClick(R.id.common_state_loading_ll)
  void onLoadingClick()
  {

  }

  @OnClick(R.id.common_state_error_ll)
  void onErrorClick()
  {
    if (stateControl != null)
    {
      stateControl.onRetry();
    }
  }

  @OnClick(R.id.titlebar_back)
  void onBackClick()
  {
    if (stateControl != null)
    {
      stateControl.onBack();
    }
  }

  public StateLayout(AppCompatActivity activity)
  {
    this.activity = activity;
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onThemeChanged(ThemeChangedEvent event)
  {
    // Setting the flag first makes refreshBackground skip the cached drawable for this pass.
    themeChanged = true;
    refreshBackground();
  }

  public void showTitlebar()
  {
    mTitlebar.setVisibility(View.VISIBLE);
  }

  public void setStateControl(StateControl stateControl)
  {
    this.stateControl = stateControl;
  }

  public void addContent(View contentView)
  {
    try
    {
      // Index 0 puts the content first in child order, so views added earlier are drawn over it;
      // failures such as a view that already has a parent are printed and ignored.
      mContentRoot.addView(contentView, 0);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  public void release()
  {
    released = true;
    cachedBackground = null;
    // Call when done; until then, EventBus keeps this object registered and reachable.
    EventBus.getDefault().unregister(this);
  }

  public void onAttach()
  {

  }

  public void showEmpty()
  {
    // Null until createView has bound the views, so state calls made earlier do nothing.
    if (mLoadingRoot == null)
      return;
    mLoadingRoot.setVisibility(View.GONE);
    mEmptyRoot.setVisibility(View.VISIBLE);
    mErrorRoot.setVisibility(View.GONE);
  }

  public void showLoading()
  {
    if (mLoadingRoot == null)
      return;
    mLoadingRoot.setVisibility(View.VISIBLE);
    mEmptyRoot.setVisibility(View.GONE);
    mErrorRoot.setVisibility(View.GONE);
  }

  public void showContent()
  {
    if (mLoadingRoot == null)
      return;
    // Content is shown by hiding all three overlays; the content view itself is never toggled.
    mLoadingRoot.setVisibility(View.GONE);
    mEmptyRoot.setVisibility(View.GONE);
    mErrorRoot.setVisibility(View.GONE);
  }

  public void setTitle(CharSequence title)
  {
    mTitleTv.setText(title);
  }

  public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup parent)
  {
    rootView = (ViewGroup) layoutInflater.inflate(R.layout.common_state_layout, parent, false);
    // Fills the @BindView fields and wires the @OnClick methods; refreshBackground below needs
    // rootView already set.
    ButterKnife.bind(StateLayout.this, rootView);

    refreshBackground();

    return rootView;
  }

  public ImageView getRightIv()
  {
    return mRightIv;
  }
}
