/*
 * Connects SearchTabFragment's annotated view fields to views found under a layout root, and wires
 * search_tv's click to onViewClicked. The constructor looks up each id with findRequiredView,
 * which throws when the view is missing, then casts it to the field's type. unbind clears those
 * fields and the click listener, and it may run only once.
 */
package tabs;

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

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;
import com.zhouwei.mzbanner.MZBannerView;

public class SearchTabFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private SearchTabFragment target;

    /**
     * Kept so that unbind can remove the click listener even after target.searchTv has been
     * cleared.
     */
    private View searchTvView;

    @UiThread
    public SearchTabFragment_ViewBinding(final SearchTabFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv'");
        target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.native_ad_container, "field 'adFrameLayout'");
        target.adFrameLayout = Utils.castView(view, R.id.native_ad_container, "field 'adFrameLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEv'");
        target.searchEv = Utils.castView(view, R.id.search_et, "field 'searchEv'", EditText.class);
        // The error description names both the field and the method because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
        target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
        searchTvView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tagView, "field 'tagView'");
        target.tagView = Utils.castView(view, R.id.tagView, "field 'tagView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
        // adLayout is declared as a plain View, so no cast is needed.
        target.adLayout = view;
        view = Utils.findRequiredView(source, R.id.banner, "field 'mBannerView'");
        target.mBannerView = Utils.castView(view, R.id.banner, "field 'mBannerView'", MZBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareIv = null;
        target.adFrameLayout = null;
        target.searchEv = null;
        target.searchTv = null;
        target.tagView = null;
        target.adLayout = null;
        target.mBannerView = null;

        // The listener is removed here so the view no longer calls into the fragment after
        // unbinding.
        searchTvView.setOnClickListener(null);
        searchTvView = null;
    }
}
