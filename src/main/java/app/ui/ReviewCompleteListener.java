/*
 * Runs when a Play Tasks request started by the mount activity completes. The target is cast to
 * mount, so any other object throws ClassCastException here.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.miritec.stuntbikerzombie.mount;

import review.CustomViewRequest;

// Keeps the review request's result, or shows a toast if the request failed
public final class ReviewCompleteListener implements OnCompleteListener {
    public final Object target;

    public ReviewCompleteListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        mount activity = (mount) this.target;
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, because reading it from a failed task
            // throws.
            activity.reviewInfo = (CustomViewRequest) task.getResult();
        } else {
            Toast.makeText(activity, "Review failed to start", Toast.LENGTH_SHORT).show();
        }
    }
}
