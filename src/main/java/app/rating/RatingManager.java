/*
 * Singleton that decides when to prompt for an app rating and where to send the user afterwards.
 * The constructor passes RATING_THRESHOLD to RatingActivity as its launch limit. showRatingDialog
 * and showRatingAfterDays return early unless the region config's israte flag is set.
 * showRatingDialog reads the stored launch count and the config's good flag to choose between the
 * custom RatingActivity dialog and ReviewHelper's review flow, and it increments the count on
 * either path. A high rating opens the app's own store page or the review flow, then marks the app
 * as rated.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;

import com.facebook.common.StringFog;
import com.facebook.common.util.SendUtils;

import app.main.MainApplication;

import app.check.RegionConfigManager;

public class RatingManager {

    /**
     * Volatile is what makes the double-checked locking in getInstance work: other threads never
     * see a reference to a partly built instance.
     */
    private static volatile RatingManager instance;
    /**
     * Read only in the constructor, so changing this after the first getInstance call leaves the
     * limit already given to RatingActivity unchanged.
     */
    public int RATING_THRESHOLD = 2;

    private RatingManager() {
        RatingActivity.setLaunchLimit(MainApplication.getApp(), RATING_THRESHOLD);
    }

    public static RatingManager getInstance() {
        if (instance == null) {
            synchronized (RatingManager.class) {
                // Checking again inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new RatingManager();
                }
            }
        }
        return instance;
    }

    public void onAppLaunch(Context context) {
        // Unlike the dialog methods, this asks for a review without checking israte, and only
        // while the stored count is 0.
        int count = RatingActivity.getLaunchCount(context);
        if(count == 0){
            ReviewHelper.requestReview();
        }

    }

    public void showRatingDialog(final Activity activity) {
        if (!RegionConfigManager.getInstance().config.israte)
            return;
        int count = RatingActivity.getLaunchCount(activity);

        // Example: with count 0 and good false, the code skips to the else branch; with count 0
        // and good true, or any count other than 0, it shows the dialog.
        if ((RegionConfigManager.getInstance().config.good || count != 0)) {
            // The count is raised before the dialog appears, so a dismissed dialog still counts as
            // one showing.
            RatingActivity.incrementLaunchCount(activity);
            RatingActivity.showFromActivity(activity, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}),new RatingActivity.RatingClickListener(){

                @Override
                public void onLowRating() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onHighRating() {
                    // Reads the count again at click time instead of reusing the value read before
                    // the increment.
                    if(RatingActivity.getLaunchCount(activity) == 0){
                        ReviewHelper.launchReviewFlow(activity);
                    } else {
                        SendUtils.openInApp(activity, activity.getPackageName());
                    }
                    RatingActivity.setRated(MainApplication.getApp(), true);
                }
            });
        }else {
            // Skip the custom dialog and go straight to the review flow
            ReviewHelper.launchReviewFlow(activity);
            RatingActivity.incrementLaunchCount(activity);
        }
    }

    public void showRatingAfterDays(final Activity activity, long days) {
        // The blocked flag is checked before the region config and suppresses this prompt on its
        // own.
        if(MainApplication.getApp().blocked){
            return;
        }
        if (!RegionConfigManager.getInstance().config.israte)
            return;
        // days is the single argument to the format string, so a call with 3 puts that number into
        // the title text.
        RatingActivity.show(
                activity,
                String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), days),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new RatingActivity.RatingClickListener() {
                    @Override
                    public void onHighRating() {
                        SendUtils.openInApp(activity, activity.getPackageName());
                        RatingActivity.setRated(MainApplication.getApp(), true);
                    }

                    @Override
                    public void onLowRating() {}

                    @Override
                    public void onCancel() {}
                });
    }

    /**
     * Opens the store page with no config check and without marking the app as rated.
     */
    public void openStore(Activity activity) {
        SendUtils.openInApp(activity, activity.getPackageName());
    }
}
