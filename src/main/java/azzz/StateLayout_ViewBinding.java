/*
 * Binds a StateLayout to its inflated layout. The constructor looks up each required view by id,
 * stores it in the target's fields, and attaches click listeners that forward loading, error and
 * back clicks to the target's handlers. unbind reverses this, clearing the fields and listeners so
 * the views no longer reference the target. A binding can be unbound once; a second call throws.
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

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public final class StateLayout_ViewBinding implements Unbinder {
    private StateLayout target;

    private View loadingView;
    private View errorView;
    private View backView;

    @UiThread
    public StateLayout_ViewBinding(final StateLayout target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, so a layout missing any of
        // these views fails here.
        target.mEmptyRoot = Utils.findRequiredView(source, R.id.common_state_empty_ll, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.mLoadingRoot = loadingView = Utils.findRequiredView(source, R.id.common_state_loading_ll, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        loadingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadingClick();
            }
        });
        target.mErrorRoot = errorView = Utils.findRequiredView(source, R.id.common_state_error_ll, StringFog.decrypt(new byte[]{}, new byte[]{}));
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onErrorClick();
            }
        });
        target.mTitlebar = Utils.findRequiredView(source, R.id.titlebar_ll, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The AsType lookups also cast the view and fail if it is not of the given class.
        target.mRightIv = Utils.findRequiredViewAsType(source, R.id.titlebar_right, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titlebar_title, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, StringFog.decrypt(new byte[]{}, new byte[]{}), ViewGroup.class);
        backView = Utils.findRequiredView(source, R.id.titlebar_back, StringFog.decrypt(new byte[]{}, new byte[]{}));
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        StateLayout target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        this.target = null;

        target.mEmptyRoot = null;
        target.mLoadingRoot = null;
        target.mErrorRoot = null;
        target.mTitlebar = null;
        target.mRightIv = null;
        target.mTitleTv = null;
        target.mContentRoot = null;

        // The clicked views are kept in fields so their listeners can be removed here.
        loadingView.setOnClickListener(null);
        loadingView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
