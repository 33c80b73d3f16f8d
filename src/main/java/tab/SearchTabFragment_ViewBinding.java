/*
 * Connects SearchTabFragment's fields to views in an inflated layout and routes search button
 * clicks to onViewClicked. The constructor finds each view by id, and its lookup helpers throw
 * when a required view is missing or has the wrong type. unbind undoes this by nulling the fields
 * and removing the click listener. A second unbind throws, because the first one clears target.
 */
package tab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;
import com.zhouwei.mzbanner.MZBannerView;

public class SearchTabFragment_ViewBinding implements Unbinder {
    private SearchTabFragment target;

    /**
     * Kept so that unbind can detach the listener set on the search button.
     */
    private View viewSearchTv;

    @UiThread
    public SearchTabFragment_ViewBinding(final SearchTabFragment target, View source) {
        this.target = target;

        target.shareIv = Utils.findRequiredViewAsType(source, R.id.shareIv, StringFog.decrypt(new byte[]{}, new byte[]{}), ImageView.class);
        target.adFrameLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, StringFog.decrypt(new byte[]{}, new byte[]{}), LinearLayout.class);
        target.searchEv = Utils.findRequiredViewAsType(source, R.id.search_et, StringFog.decrypt(new byte[]{}, new byte[]{}), EditText.class);
        View view = Utils.findRequiredView(source, R.id.search_tv, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.searchTv = Utils.castView(view, R.id.search_tv, StringFog.decrypt(new byte[]{}, new byte[]{}), TextView.class);
        viewSearchTv = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, StringFog.decrypt(new byte[]{}, new byte[]{}), RecyclerView.class);
        target.adLayout = Utils.findRequiredView(source, R.id.ad_layout, StringFog.decrypt(new byte[]{}, new byte[]{}));
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, StringFog.decrypt(new byte[]{}, new byte[]{}), MZBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTabFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.target = null;

        target.shareIv = null;
        target.adFrameLayout = null;
        target.searchEv = null;
        target.searchTv = null;
        target.tagView = null;
        target.adLayout = null;
        target.mBannerView = null;

        // Removing the listener drops the button's reference back to the fragment through the
        // anonymous class.
        viewSearchTv.setOnClickListener(null);
        viewSearchTv = null;
    }
}
