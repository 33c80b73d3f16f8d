/*
 * Wraps the in-app review API in two steps that share static state. requestReview creates a
 * ReviewManager and asks for a ReviewInfo, which the completion callback stores only when the
 * request succeeds. launchReviewFlow later starts the review flow only when that ReviewInfo is
 * present, so calling it before a successful request completes does nothing. Errors thrown while
 * starting either step are swallowed.
 */
package app.rating;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.main.MainApplication;

public class ReviewHelper {

    /**
     * Static, so launchReviewFlow reuses the manager that produced reviewInfo.
     */
    public static ReviewManager reviewManager;
    public static ReviewInfo reviewInfo;

    public ReviewHelper() {
    }

    public static void requestReview() {
        try {
            reviewManager = ReviewManagerFactory.create(MainApplication.getApp());
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(ReviewHelper::onReviewRequestComplete);
        } catch (Throwable ignore) {
        }
    }

    /**
     * A failed request leaves reviewInfo unchanged, so a value from an earlier success stays
     * usable.
     */
    private static void onReviewRequestComplete(Task task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            reviewInfo = (ReviewInfo) task.getResult();
        }
    }

    /**
     * The completion and failure results are discarded, so callers get no signal about whether the
     * flow was shown.
     */
    public static void launchReviewFlow(Activity activity) {
        try {
            if (reviewInfo != null) {
                Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // result is ignored
                    }
                });
                flow.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // intentional noop
                    }
                });
            }
        } catch (Throwable ignore) {}
    }
}
