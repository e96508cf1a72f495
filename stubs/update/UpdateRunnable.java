// Stand-in for Play Core's update requests: kind 0 asks the store for update info, 1 completes the update, 2 runs another request for the executor.
package update;

import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import vending.PlayStore;

public final class UpdateRunnable implements Runnable {
    private final Object owner;
    private final TaskCompletionSource source;
    private final Object arg;
    private final int kind;

    public UpdateRunnable(PlayCoreUpdater updater, TaskCompletionSource source, String packageName, TaskCompletionSource completion) {
        this(updater, source, completion, packageName, 0);
    }

    // Play Core passes the request's source twice.
    public UpdateRunnable(Object owner, TaskCompletionSource source, TaskCompletionSource completion, Object arg, int kind) {
        this.owner = owner;
        this.source = source;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) arg).run();
            return;
        }
        PlayStore store = ((PlayCoreUpdater) owner).executor.store;
        if (kind == 1) {
            store.completeUpdate((String) arg);
            source.trySetResult(null);
            return;
        }
        try {
            source.trySetResult(store.requestUpdateInfo((String) arg));
        } catch (PackageManager.NameNotFoundException e) {
            source.trySetException(e);
        }
    }
}
