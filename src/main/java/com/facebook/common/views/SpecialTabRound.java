/*
 * A bottom-navigation tab item that shows an icon, a title and a round message badge from the
 * special_tab_round layout, and switches the icon and title color by checked state. initialize
 * loads default and selected drawables from resources and sets the title. setChecked then applies
 * the matching drawable and color and records the state. The drawable setters update the icon only
 * when they match the current state, so they can be called in any order. The color setters only
 * store values, and a new color appears at the next setChecked call.
 */
package com.facebook.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class SpecialTabRound extends BaseTabItem {

    private final TextView titleView;

    private ImageView iconView;

    private final RoundMessageView messageView;

    private Drawable selectedDrawable;

    private Drawable defaultDrawable;

    /**
     * ARGB black at alpha 0x56, which is 86 of 255 or about 34% opacity. Both colors start equal,
     * so the title does not change color between states until a setter changes one of them.
     */
    private int textDefaultColor = 0x56000000;

    private int textCheckedColor = 0x56000000;

    /**
     * Stays false until setChecked(true), so a new tab shows the default drawable.
     */
    private boolean checked;

    public SpecialTabRound(Context context) {
        this(context, null);
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's children part of this view, which
        // the findViewById lookups below depend on, so they must come after inflation.
        LayoutInflater.from(context).inflate(R.layout.special_tab_round, this, true);
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.messages);
        
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event goes to DetectTouchUtils.viewOnTouch first, and then normal dispatch
        // runs and its result is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.facebook", SpecialTabRound.this, ev);
        return super.dispatchTouchEvent(ev);
    }

    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes, String title) {
        // While checked is false, only the default drawable is shown here, and the selected one is
        // stored for later.
        setDefaultDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        setSelectedDrawable(ContextCompat.getDrawable(getContext(), checkedDrawableRes));
        setTitle(title);
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        // Both branches read the stored fields, so a color passed to a color setter takes effect
        // here.
        if (checked) {
            iconView.setImageDrawable(selectedDrawable);
            titleView.setTextColor(textCheckedColor);
        } else {
            iconView.setImageDrawable(defaultDrawable);
            titleView.setTextColor(textDefaultColor);
        }
        this.checked = checked;
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        this.defaultDrawable = drawable;
        // While checked, the icon keeps showing selectedDrawable, and the new default appears only
        // after setChecked(false).
        if (!checked) {
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageView.setHasMessage(hasMessage);
    }

    @Override
    public void setMessageNumber(int number) {
        messageView.setMessageNumber(number);
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        this.selectedDrawable = drawable;
        if (checked) {
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only the field is updated, and the title keeps its current color until the next setChecked.
     */
    public void setTextCheckedColor(@ColorInt int textCheckedColor) {
        this.textCheckedColor = textCheckedColor;
    }

    public void setTextDefaultColor(@ColorInt int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(1 == 0) {
            // dummy mesaure
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
    }
}
