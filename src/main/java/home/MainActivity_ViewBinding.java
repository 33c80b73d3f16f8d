/*
 * Copies the activity's viewPager and tab from the root view into its fields at construction;
 * unbind clears those fields and forgets the activity.
 */
package home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, StringFog.decrypt(new byte[]{}, new byte[]{}), ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, StringFog.decrypt(new byte[]{}, new byte[]{}), PageNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds no target and throws IllegalStateException, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        this.target = null;

        target.viewPager = null;
        target.tab = null;
    }
}
