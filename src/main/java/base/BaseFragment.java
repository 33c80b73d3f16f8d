/*
 * Base fragment that wraps its layout in a StateLayout, ties EventBus and ButterKnife to its
 * lifecycle, and loads data once it is both created and visible. The delegate is built in onCreate
 * from the host activity, wraps each new view in onCreateView, and switches between loading,
 * content and empty states. onViewCreated binds views and calls initData once per view, and
 * onResume calls initListeners once per view. loadData runs once per fragment: at view creation if
 * the user-visible hint is already set, or otherwise on the first setUserVisibleHint(true) after
 * the view exists. lazyLoad runs on every such later hint.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import azzz.StateLayout;

import base.bean.EventBean;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements StateLayout.StateControl {

    private Unbinder unbinder;
    private StateLayout stateDelegate;
    private boolean firstResumed = false;
    private boolean viewCreated = false;
    private boolean dataLoaded = false;


    /**
     * Set in onDestroy and never cleared, so subclasses can read it to tell that the fragment has
     * been destroyed.
     */
    protected boolean destroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The host must be an AppCompatActivity or this cast throws. The delegate outlives view
        // recreations and is released only in onDestroy.
        stateDelegate = new StateLayout((AppCompatActivity) getActivity());
        stateDelegate.setStateControl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-positive layout id leaves the wrapper without content; otherwise the layout is
        // inflated unattached and passed to addContent.
        ViewGroup wrappedView = stateDelegate.createView(inflater, container);
        if (getLayoutId() > 0) {
            View contentView = inflater.inflate(getLayoutId(), wrappedView, false);
            stateDelegate.addContent(contentView);
        }
        return wrappedView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Only the latest binding is unbound here, because each bindViews call replaces unbinder.
        stateDelegate.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dataLoaded is deliberately kept, so a recreated view repeats binding and setup but not
        // loadData.
        viewCreated = false;
        firstResumed = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResumed) {
            // Runs on the first resume of each view, after onViewCreated has already bound it.
            initListeners();
            firstResumed = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per view: onDestroyView resets the flag, so a recreated view is bound and
        // initialised again (loadData still runs once per fragment).
        if (!viewCreated) {
            bindViews(view);
            initData();
            // getUserVisibleHint() defaults to true, so unless something sets the hint to false,
            // loadData runs here at the first view creation.
            if (getUserVisibleHint() && !dataLoaded) {
                loadData();
                dataLoaded = true;
            }
            viewCreated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored here, because onViewCreated checks
        // the hint itself. For example, a page marked visible before its view exists gets loadData
        // from onViewCreated, not from this method.
        if (viewCreated && isVisibleToUser) {
            if (!dataLoaded) {
                loadData();
                dataLoaded = true;
            }
            // lazyLoad is not called from onViewCreated, so a page visible at creation gets no
            // lazyLoad until a later visible hint.
            lazyLoad();
        }
    }

    protected void loadData() {

    }

    @Override
    public boolean isBackgroundEnabled() {
        return false;
    }

    protected abstract int getLayoutId();

    protected boolean useEventBus() {
        return true;
    }

    public void showEmpty() {
        stateDelegate.showEmpty();
    }

    @CallSuper
    protected void bindViews(@Nullable View view) {
        // A null view skips binding and leaves unbinder as it was.
        if (view == null) return;
        unbinder = ButterKnife.bind(this, view);
    }

    protected void initListeners() {

    }

    public void showContent() {
        stateDelegate.showContent();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onBack() {

    }

    public void showLoading() {
        // Only showLoading tolerates a missing delegate; showEmpty and showContent assume onCreate
        // has already run.
        if (stateDelegate == null) return;
        stateDelegate.showLoading();
    }

    protected void lazyLoad() {

    }

    protected void initData() {

    }
}
