// Stand-in for the unserved pager-bottom-tab-strip library (me.majiajie.pagerbottomtabstrip):
// the round red badge of a tab. It shows the message number when it is above 0, a plain dot
// when only "has message" is set, and is hidden otherwise.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class RoundMessageView extends TextView {

    private int mMessageNumber;

    private boolean mHasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        setIncludeFontPadding(false);
        update();
    }

    public void setMessageNumber(int number) {
        mMessageNumber = number;
        update();
    }

    public void setHasMessage(boolean hasMessage) {
        mHasMessage = hasMessage;
        update();
    }

    private void update() {
        if (mMessageNumber > 0) {
            setText(mMessageNumber > 99 ? "99+" : String.valueOf(mMessageNumber));
            setVisibility(VISIBLE);
        } else if (mHasMessage) {
            setText("");
            setVisibility(VISIBLE);
        } else {
            setText("");
            setVisibility(GONE);
        }
    }
}
