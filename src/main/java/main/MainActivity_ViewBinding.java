/*
 * Looks up MainActivity's viewPager and tab by id in a given root view and assigns them to the
 * activity's fields. unbind sets those fields back to null.
 */
package main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;
        // A required lookup fails when the id is missing or the view has another type, so a layout
        // change surfaces here.
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(view, R.id.tab, "field 'tab'", PageNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        target.tab = null;
    }
}
