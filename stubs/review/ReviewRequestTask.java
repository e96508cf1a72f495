// Stand-in for Play Core's review request: asks the store's review service and completes the source with the review info.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequestTask implements Runnable {
    private final ReviewManager manager;
    private final TaskCompletionSource source;

    // Play Core passes the same source twice.
    public ReviewRequestTask(ReviewManager manager, TaskCompletionSource source, TaskCompletionSource completion) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(new CustomViewState(manager.connector.store.requestReview(manager.packageName), false));
    }
}
