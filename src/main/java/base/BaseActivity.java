/*
 * Base activity that wraps each screen's layout in a StateLayout delegate and runs a fixed startup
 * and teardown order for subclasses. The delegate provides the root view, title, right icon and
 * retry/back callbacks. onCreate sets the wrapper as the content view and adds the getLayoutId()
 * layout when the id is positive. It then registers with the default EventBus if useEventBus()
 * allows, and calls initData, bindViews and initListeners in that order. loadData runs on the
 * first onResume only, and onDestroy releases the EventBus registration, the view binding and the
 * delegate.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import azzz.StateLayout;

import base.bean.EventBean;
import base.util.ExternalStorageWrapper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements StateLayout.StateControl {

    private boolean firstResumed = false;
    private Unbinder unbinder;
    /**
     * Built when the activity object is constructed, before onCreate; its control callbacks are
     * attached in onCreate.
     */
    private StateLayout stateDelegate = new StateLayout(this);

    @Override
    public File getExternalCacheDir() {
        return ExternalStorageWrapper.getOrCreateCacheDir(super.getExternalCacheDir(), this);
    }

    @Override
    public File getExternalFilesDir(String type) {
        return ExternalStorageWrapper.getOrCreateFilesDir(super.getExternalFilesDir(type), this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateDelegate.setStateControl(this);
        // With a null parent the wrapper becomes the root passed to setContentView. The subclass
        // layout is inflated against it without attaching, so it takes its layout params from the
        // wrapper, and is then handed to addContent.
        ViewGroup wrappedView = stateDelegate.createView(getLayoutInflater(), null);
        setContentView(wrappedView);
        // A layout id of 0 or less skips inflation and leaves only the wrapper on screen.
        if (getLayoutId() > 0) {
            View contentView = getLayoutInflater().inflate(getLayoutId(), wrappedView, false);
            stateDelegate.addContent(contentView);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initData runs before bindViews, so ButterKnife fields are still unset inside initData.
        // An override of bindViews must call super, as the annotation requires, or unbinder stays
        // null.
        initData(savedInstanceState);
        bindViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // useEventBus() is read again here, so it must return the same value as in onCreate or a
        // registration is left behind.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        stateDelegate.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstResumed is never reset, so loadData runs once per activity instance while onAttach
        // runs on every resume.
        if (!firstResumed) {
            loadData();
            firstResumed = true;
        }
        if (stateDelegate != null) {
            stateDelegate.onAttach();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title goes only to the delegate's title bar; super.setTitle is not called.
        if (stateDelegate != null) {
            stateDelegate.setTitle(title);
        }
    }

    @Override
    public boolean isBackgroundEnabled() {
        return false;
    }

    protected void initData(Bundle savedInstanceState) {

    }

    protected void loadData() {

    }

    public ImageView getRightIcon() {
        ImageView imageView = null;
        if (stateDelegate != null) {
            imageView = stateDelegate.getRightIv();
        }
        return imageView;
    }

    protected abstract int getLayoutId();

    protected void initListeners() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    public void showTitlebar() {
        if (stateDelegate != null) {
            stateDelegate.showTitlebar();
        }
    }

    protected boolean useEventBus() {
        return true;
    }

    @CallSuper
    protected void bindViews() {
        unbinder = ButterKnife.bind(this);
    }
}
