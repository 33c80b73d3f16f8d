/*
 * Draws a brief sparkle burst of five round dots on a circle around the view's center while a star
 * ImageView pops in. playAnimation runs the image's fade and scale in parallel with three
 * ValueAnimators. On each frame, those animators write radius, alpha and drawing through the
 * static setters and call invalidate, and onDraw reads those fields. onDraw paints nothing unless
 * drawing is true, and it centers on the width and height recorded in onSizeChanged. The final
 * fade-out switches drawing off and runs the caller's end action; stopAnimation cancels a running
 * set.
 */
package app.rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.common.StringFog;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

public class RatingStarView extends FrameLayout {
    private Paint paint;

    private int width, height;

    private int size;

    /**
     * Radius in pixels, which stays 0 until the radius animator writes to it.
     */
    private int radius = 0;
    /**
     * The dot angles are in degrees and unevenly spaced (gaps of 65, 65, 75, 80 and 75), so the
     * burst looks irregular; initPaint converts them to radians once.
     */
    private int angle0Deg = 25;
    private int angle1Deg = 90;
    private int angle2Deg = 155;
    private int angle3Deg = 230;
    private int angle4Deg = 310;

    private float angle0;
    private float angle1;
    private float angle2;
    private float angle3;
    private float angle4;

    /**
     * Gates all drawing in onDraw; alpha runs 0–255 and is reapplied to the paint on every frame.
     */
    private boolean drawing = false;
    private int alpha = 0;

    private AnimatorSet animatorSet;

    private long growDuration = 150;

    /**
     * Used both as the duration of the image animations and as the start delay of the dot
     * animations, so the dots appear after the image has settled.
     */
    private long delay = 100;

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // A FrameLayout skips onDraw by default, and without this the dots would never be painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        // With a round cap, each drawPoint paints a dot 5dp across.
        paint.setStrokeWidth(dpToPx(getContext(), 5));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The colour is hidden: an empty one is a colour not set (the paint keeps its default).
        String color = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(Color.parseColor(color));
        }
        paint.setAlpha(alpha);

        // Example: 90 degrees becomes 90·π/180 ≈ 1.5708 rad.
        angle0 = (float) (angle0Deg * Math.PI / 180);
        angle1 = (float) (angle1Deg * Math.PI / 180);
        angle2 = (float) (angle2Deg * Math.PI / 180);
        angle3 = (float) (angle3Deg * Math.PI / 180);
        angle4 = (float) (angle4Deg * Math.PI / 180);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 5dp at density 2.75 gives 13.75 + 0.5
        // = 14.25, which becomes 14px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if (!drawing) {
            return;
        }

        // Five sparkle points placed on a circle around the view's center
        canvas.save();
        // The paint's alpha is set again here because the animators change only the field, not the
        // paint.
        paint.setAlpha(alpha);
        // After this translation each dot sits at (r·cosθ, r·sinθ), and since y grows downward,
        // 90° lands directly below center: a radius of 34px gives (0, 34).
        canvas.translate(width / 2 , height / 2);
        canvas.drawPoint((int) (radius * 1.0F * Math.cos(angle0)), (int) (radius * 1.0F * Math.sin(angle0)), paint);
        canvas.drawPoint((int) (radius * 1.0F * Math.cos(angle1)), (int) (radius * 1.0F * Math.sin(angle1)), paint);
        canvas.drawPoint((int) (radius * 1.0F * Math.cos(angle2)), (int) (radius * 1.0F * Math.sin(angle2)), paint);
        canvas.drawPoint((int) (radius * 1.0F * Math.cos(angle3)), (int) (radius * 1.0F * Math.sin(angle3)), paint);
        canvas.drawPoint((int) (radius * 1.0F * Math.cos(angle4)), (int) (radius * 1.0F * Math.sin(angle4)), paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        size = Math.max(w, h);
        // Logs the new width and height at verbose level.
        Log.v(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + width + StringFog.decrypt(new byte[]{}, new byte[]{}) + height);
    }

    /**
     * Timeline with the defaults: the image fades in and shrinks from 1.3 to 1.0 over 0–100ms. The
     * dots grow from 12 to 17dp and fade in over 100–250ms. They fade out over 250–300ms, and then
     * endAction runs.
     */
    public void playAnimation(ImageView img, Runnable endAction) {
        ObjectAnimator imgAlphaAnim = ObjectAnimator.ofFloat(img, StringFog.decrypt(new byte[]{}, new byte[]{}), 0.0F, 1.0F);
        imgAlphaAnim.setDuration(delay);

        ObjectAnimator imgScaleAnimX = ObjectAnimator.ofFloat(img, StringFog.decrypt(new byte[]{}, new byte[]{}), 1.3F, 1.0F);
        imgScaleAnimX.setDuration(delay);

        ObjectAnimator imgScaleAnimY = ObjectAnimator.ofFloat(img, StringFog.decrypt(new byte[]{}, new byte[]{}), 1.3F, 1.0F);
        imgScaleAnimY.setDuration(delay);
        imgScaleAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Switches the image to the filled star as the scale animation starts, so the pop
                // shows the new drawable.
                img.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star));
            }
        });

        ValueAnimator starRadiusAnim = ValueAnimator.ofInt(12, 17);
        starRadiusAnim.setDuration(growDuration);
        starRadiusAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Converts the animated dp value to pixels on every frame, so the dots spread
                // outward as the value rises.
                setRadius(RatingStarView.this, dpToPx(getContext(), value));
                invalidate();
            }
        });
        starRadiusAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Drawing is turned on here rather than up front, so nothing is painted before the
                // dots begin to grow.
                setDrawing(RatingStarView.this, true);
            }
        });
        starRadiusAnim.setStartDelay(delay);

        ValueAnimator starAlphaAnim = ValueAnimator.ofInt(0, 255);
        starAlphaAnim.setDuration(growDuration);
        starAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setStarAlpha(RatingStarView.this, value);
                invalidate();
            }
        });
        starAlphaAnim.setStartDelay(delay);

        ValueAnimator starAlphaAnim2 = ValueAnimator.ofInt(255, 0);
        starAlphaAnim2.setDuration(50);
        starAlphaAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setStarAlpha(RatingStarView.this, value);
                invalidate();
            }
        });
        starAlphaAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setDrawing(RatingStarView.this, false);
                // endAction may be null; it runs only after drawing has been switched off.
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        // Starting at 250ms, this fade begins exactly as the grow and fade-in animations finish.
        starAlphaAnim2.setStartDelay(growDuration + delay);

        // Each call replaces the stored set, so stopAnimation can cancel only the set from the
        // latest call.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(imgScaleAnimX, imgScaleAnimY, starRadiusAnim, starAlphaAnim, starAlphaAnim2, imgAlphaAnim);
        animatorSet.start();
    }

    /**
     * These static setters take the view explicitly and are what the animator listeners above use
     * to change its state.
     */
    static void setStarAlpha(RatingStarView view, int value) {
        view.alpha = value;
    }

    static void setDrawing(RatingStarView view, boolean value) {
        view.drawing = value;
    }

    static void setRadius(RatingStarView view, int value) {
        view.radius = value;
    }

    public void stopAnimation() {
        // Only a running set is cancelled and cleared; drawing is set false either way, so the
        // next onDraw paints no dots.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        drawing = false;
    }
}
