/*
 * Binds the views of an inflated dialog layout into a QualityDialog's fields and sends clicks on
 * three row views to its onViewClicked handler. The constructor does the lookups and attaches the
 * listeners, and unbind reverses them. unbind may run only once after construction: it clears
 * target, and a second call throws IllegalStateException.
 */
package com.facebook.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class QualityDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the binding has already been released.
     */
    private QualityDialog target;

    /**
     * The row views are held here, not on the target, so unbind can still reach them to remove
     * their click listeners.
     */
    private View common1Ll;

    private View common2Ll;

    private View common3Ll;

    @UiThread
    public QualityDialog_ViewBinding(final QualityDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view is not a TextView, so a
        // layout mismatch fails here instead of leaving null fields.
        target.titleTv = Utils.<TextView>findRequiredViewAsType(source, R.id.title_tv,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}), TextView.class);
        target.adHintTv = Utils.<TextView>findRequiredViewAsType(source, R.id.adhint_tv,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}), TextView.class);
        target.common1HintTv = Utils.<TextView>findRequiredViewAsType(source, R.id.common1_hint_tv,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}), TextView.class);
        target.common2HintTv = Utils.<TextView>findRequiredViewAsType(source, R.id.common2_hint_tv,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}), TextView.class);
        target.common3HintTv = Utils.<TextView>findRequiredViewAsType(source, R.id.common3_hint_tv,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}), TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.common1_ll,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
        // handled, so a fast double tap on a row reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three rows share this handler, and the target tells them apart by the
                // clicked view p0.
                target.onViewClicked(p0);
            }
        });
        common1Ll = view;
        view = Utils.findRequiredView(source, R.id.common2_ll,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        common2Ll = view;
        view = Utils.findRequiredView(source, R.id.common3_ll,
                StringFog.decrypt(new byte[]{},
                        new byte[]{}));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        common3Ll = view;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the target's fields can still be cleared after the field itself
        // is set to null.
        QualityDialog target = this.target;
        if (target == null) throw new IllegalStateException(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        this.target = null;

        target.titleTv = null;
        target.adHintTv = null;
        target.common1HintTv = null;
        target.common2HintTv = null;
        target.common3HintTv = null;

        // Removing the listeners drops the anonymous listeners' references to the target, so the
        // views no longer hold the dialog.
        common1Ll.setOnClickListener(null);
        common1Ll = null;
        common2Ll.setOnClickListener(null);
        common2Ll = null;
        common3Ll.setOnClickListener(null);
        common3Ll = null;
    }
}
