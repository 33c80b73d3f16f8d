/*
 * Links the search screen's tab strip and pager fields to views found by id in the given layout,
 * and clears them again on `unbind`. `findRequiredViewAsType` throws when a view is missing or has
 * the wrong type, passing the description string into its error. `unbind` may run only once,
 * because it clears `target` and a second call throws `IllegalStateException`.
 */
package fzzz;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.google.android.material.tabs.TabLayout;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, StringFog.decrypt(new byte[]{}, new byte[]{}), TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, StringFog.decrypt(new byte[]{}, new byte[]{}), ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
