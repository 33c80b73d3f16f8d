/*
 * Shows a full-screen prompt that asks the user to rate the app, and keeps a launch counter, a
 * launch limit and a rated flag in the default shared preferences. Callers open it through show or
 * showFromActivity, which put a title and a description in the intent extras and store one static
 * RatingClickListener. Once the screen is laid out, a handle icon flies to the fifth star and then
 * the five stars animate one after another. Each rating or cancel button reports to the listener,
 * logs an event and closes without the exit transition, and onDestroy clears the listener.
 */
package app.rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.common.StringFog;
import com.facebook.common.util.ToastUtils;
import com.safedk.android.utils.Logger;
import com.tube.play.music.downloader.mp3.musica.sound.descargar.freeapp.R;

import app.main.EventTracker;

public class RatingActivity extends AppCompatActivity{
    /**
     * Set by shouldShow to the stored launch limit each time it checks the counter; nothing else
     * in this class reads it.
     */
    private static int threshold;
    /**
     * Static, so the launching caller can register it before the activity instance exists.
     * setClickListener replaces any earlier value, and onDestroy resets it to null.
     */
    private static RatingClickListener clickListener;   // can only be one at a time

    private String title;
    private String description;
    /**
     * The rating and cancel handlers clear this so that finish skips the slide transition; the
     * dismiss button leaves it true.
     */
    private boolean animateExit = true;

    /**
     * Parallel arrays filled by bindViews: starWidgets[i] animates the image held in starViews[i].
     */
    private ImageView starViews[] = new ImageView[5];
    private RatingStarView starWidgets[] = new RatingStarView[5];
    /**
     * Index of the star whose animation is playing; it runs from 0 to 4 and goes back to 0 after
     * the fifth star.
     */
    private int currentStar = 0;

    private AnimatorSet animatorSet;

    /**
     * super.finish runs first because overridePendingTransition only takes effect after finish.
     * Any throwable is swallowed, so closing the prompt cannot crash the caller.
     */
    @Override
    public void finish() {
        try {
            super.finish();
            if (animateExit) {
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_bottom);
            }
        } catch (Throwable e){}
    }

    /**
     * Expects bindViews to have filled both arrays, because every element is dereferenced.
     */
    private void resetStars(){
        for (RatingStarView rsv: starWidgets){
            rsv.stopAnimation();
        }
        for (ImageView iv: starViews){
            iv.setImageResource(R.drawable.ic_rating_star);
        }
    }

    /**
     * Increments the stored count and returns true only while the count is below the limit. For
     * example, with the default limit of 1 and no stored count, the first call sees 0 < 1, writes
     * 1 and returns true; a later call sees 1 < 1, writes nothing and returns false.
     */
    private static boolean shouldShow(Context context) {
        if (getLaunchCount(context) < (threshold = getLaunchLimit(context))) {
            incrementLaunchCount(context);
            return true;
        }

        return false;
    }

    // The preference keys are hidden: an empty one is a key that is not there (reads give the default, writes are dropped).
    private static int readInt(Context context, String key, int defValue) {
        return TextUtils.isEmpty(key) ? defValue : PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    private static void writeInt(Context context, String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
        }
    }

    private static int getLaunchLimit(Context context) {
        // The limit defaults to 1 when it has never been stored.
        return readInt(context, StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
    }

    public static void setLaunchLimit(Context context, int limit) {
        writeInt(context, StringFog.decrypt(new byte[]{}, new byte[]{}), limit);
    }

    public static int getLaunchCount(Context context) {
        // The count defaults to 0 when it has never been stored.
        return readInt(context, StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
    }

    public static void setLaunchCount(Context context, int currentCount) {
        writeInt(context, StringFog.decrypt(new byte[]{}, new byte[]{}), currentCount);
    }

    /**
     * apply updates the in-memory preferences at once, so a following getLaunchCount already sees
     * the new value even before it reaches disk.
     */
    public static void incrementLaunchCount(Context context) {
        writeInt(context, StringFog.decrypt(new byte[]{}, new byte[]{}), getLaunchCount(context) + 1);
    }

    public static boolean isRated(Context context) {
        String key = StringFog.decrypt(new byte[]{}, new byte[]{});
        // Reads false when the flag has never been written.
        return !TextUtils.isEmpty(key) && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setRated(Context context, boolean isRated) {
        String key = StringFog.decrypt(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(key)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, isRated).apply();
        }
    }

    /**
     * bindViews also schedules the fly-in and star animations, so the views must be set first.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        bindViews();

        EventTracker.trackPlay(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancelling an AnimatorSet still delivers
        // onAnimationEnd. Without that, the fly-in callback would start animateNextStar on an
        // activity that is being destroyed.
        resetStars();

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        super.onDestroy();
        // The listener is dropped when the prompt closes, so it is not held past this instance.
        clickListener = null;
    }

    /**
     * Because back does nothing, the prompt can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {
        // intentional no-op
    }

    /**
     * Closes with the slide transition and does not notify the listener.
     */
    public void onDismissButtonClicked(View v) {
        finish();
    }

    /**
     * The high-rating path notifies the listener, logs an event and closes without the slide
     * transition.
     */
    public void onRatingButtonClicked(View v) {
        if (clickListener != null) {
            clickListener.onHighRating();
        }

        EventTracker.trackPlay(StringFog.decrypt(new byte[]{}, new byte[]{}));
        animateExit = false;
        finish();
    }

    /**
     * Same as the high-rating path, but it calls onLowRating and also shows a short toast.
     */
    public void onRatingButton1to3Clicked(View v) {
        if (clickListener != null) {
            clickListener.onLowRating();
        }

        ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
        EventTracker.trackPlay(StringFog.decrypt(new byte[]{}, new byte[]{}));
        animateExit = false;
        finish();
    }

    /**
     * Extras are read only when an intent is present. A missing or empty title or description
     * leaves the text from the layout in place.
     */
    private void bindViews() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
            description = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        TextView title_tv = findViewById(R.id.title_tv);
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }

        TextView description_tv = findViewById(R.id.description_tv);
        if (!TextUtils.isEmpty(description)) {
            description_tv.setText(description);
        }

        final ImageView star_iv1 = findViewById(R.id.star_iv1);
        final RatingStarView star1 = findViewById(R.id.star1);
        starViews[0] = star_iv1;
        starWidgets[0] = star1;

        final ImageView star_iv2 = findViewById(R.id.star_iv2);
        final RatingStarView star2 = findViewById(R.id.star2);
        starViews[1] = star_iv2;
        starWidgets[1] = star2;

        final ImageView star_iv3 = findViewById(R.id.star_iv3);
        final RatingStarView star3 = findViewById(R.id.star3);
        starViews[2] = star_iv3;
        starWidgets[2] = star3;
        
        final ImageView star_iv4 = findViewById(R.id.star_iv4);
        final RatingStarView star4 = findViewById(R.id.star4);
        starViews[3] = star_iv4;
        starWidgets[3] = star4;

        final ImageView star_iv5 = findViewById(R.id.star_iv5);
        final RatingStarView star5 = findViewById(R.id.star5);
        starViews[4] = star_iv5;
        starWidgets[4] = star5;

        final ImageView handle_icon_iv = findViewById(R.id.handle_icon_iv);
        
        // Waits for the first layout pass so that positions are measured before
        // getLocationInWindow is used. The listener removes itself so it runs once, then waits 600
        // ms before the fly-in, whose end starts the star sequence.
        star_iv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                star_iv1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                star_iv1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateFlyTo(handle_icon_iv, star_iv5, new Runnable() {
                            @Override
                            public void run() {
                                animateNextStar();
                            }
                        });
                    }
                }, 600);
            }
        });
    }

    /**
     * onHighRating, onLowRating and onCancel are called by the high-rating button, the 1-to-3
     * button and the cancel button respectively.
     */
    public interface RatingClickListener {
        public void onHighRating();
        public void onLowRating();
        public void onCancel();
    }

    /**
     * The Runnable passed to playAnimation advances currentStar and hands itself to the next star,
     * so stars 0 through 4 play in order. When it runs after star 4, the index wraps to 0 and no
     * further animation starts.
     */
    private void animateNextStar() {
        starWidgets[currentStar].playAnimation(starViews[currentStar], new Runnable() {
            @Override
            public void run() {
                currentStar++;
                if (currentStar < 5) {
                    starWidgets[currentStar].playAnimation(starViews[currentStar], this);
                } else {
                    currentStar = 0;
                }
            }
        });
    }

    /**
     * Builds three animators on iv. Two run for 200 ms from iv.getX() and iv.getY() to the
     * target's window coordinates; the third runs from 1 to 0 for 200 ms after a 200 ms delay. The
     * set therefore lasts 400 ms, and the callback runs when it ends.
     */
    private void animateFlyTo(final ImageView iv, View target, final Runnable callback) {
        int[] endPosition = new int[2];
        target.getLocationInWindow(endPosition);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(iv, StringFog.decrypt(new byte[]{}, new byte[]{}), iv.getX(), endPosition[0]);
        translateX.setDuration(200);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(iv, StringFog.decrypt(new byte[]{}, new byte[]{}), iv.getY(), endPosition[1]);
        translateY.setDuration(200);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(iv, StringFog.decrypt(new byte[]{}, new byte[]{}), 1f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setStartDelay(200);

        // Kept in a field so that onDestroy can cancel it while it is still running.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateX, translateY, fadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.run();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Gated by shouldShow, so each call that gets past the gate uses up one launch; any error is
     * swallowed. The listener is stored after startActivity returns, which is early enough because
     * only the button handlers read it.
     */
    public static void showFromActivity(Activity activity, String title, String description, RatingClickListener onClickListener) {
        try {
            if (!RatingActivity.shouldShow(activity)) {
                return;
            }

            Intent intent = new Intent(activity, RatingActivity.class);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), description);

            if (!(activity instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivityLogged(activity, intent);
            setClickListener(onClickListener);

        } catch (Throwable e) {
            // intentional no-op
        }
    }

    /**
     * Unlike showFromActivity, this is gated only by isRated and does not touch the launch
     * counter.
     */
    public static void show(Context context, String title, String description, RatingClickListener onClickListener) {
        if (RatingActivity.isRated(context)) {
            return;
        }

        try {

            Intent intent = new Intent(context, RatingActivity.class);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), title);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), description);

            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivityLogged(context, intent);
            setClickListener(onClickListener);

        } catch (Throwable e) {
            // intentional no-op
        }
    }

    public static void setClickListener(RatingClickListener onClickListener) {
        clickListener = onClickListener;
    }

    /**
     * The cancel path calls onCancel, shows a short toast, logs an event and closes without the
     * slide transition.
     */
    public void onCancelClicked(View v) {
        if (clickListener != null) {
            clickListener.onCancel();
        }

        ToastUtils.showShortToast(StringFog.decrypt(new byte[]{}, new byte[]{}));
        EventTracker.trackPlay(StringFog.decrypt(new byte[]{}, new byte[]{}));
        animateExit = false;
        finish();
    }

    /**
     * Logs the call, returns early on a null intent, then starts the activity. showFromActivity
     * resolves to this overload, and show uses the Context overload below.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        activity.startActivity(intent);
    }

    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }
}
