/*
 * Receives install-state updates and acts only on a state whose a field equals 11. For that state
 * it shows a toast and asks the activity's InstallManager to complete the update. The request is
 * posted to the updater's executor handler as one UpdateRunnable wrapped in another. If the
 * updater has no executor, an error with code -9 is logged, a failed task is built, and nothing is
 * posted.
 */
package app.ui;

import logging.PlayCoreLogger;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.zza;
import com.google.android.play.core.listener.StateUpdatedListener;
import com.miritec.stuntbikerzombie.mount;

import component.TaskExecutor;
import review.InstallException;
import update.InstallManager;
import update.PlayCoreUpdater;
import update.UpdateRunnable;

public final class UpdateStateHandler implements StateUpdatedListener<zza> {
    public final mount activity;

    public UpdateStateHandler(mount activity) {
        this.activity = activity;
    }

    // The listener registry hands each install state here.
    @Override
    public final void onStateUpdate(zza state) {
        handleUpdateState(state);
    }

    public final void handleUpdateState(zza state) {
        if (state.a == 11) {
            Toast.makeText(activity, "Update downloaded! Restarting app...", Toast.LENGTH_SHORT).show();
            InstallManager installManager = activity.installManager;
            // The package name, taken from the install manager's context, names the app whose
            // update is completed.
            String packageName = installManager.context.getPackageName();
            PlayCoreUpdater playCoreUpdater = installManager.updater;
            TaskExecutor taskExecutor = playCoreUpdater.executor;
            // A null executor leaves no handler to post to, so the method returns before any
            // runnable is created.
            if (taskExecutor == null) {
                PlayCoreLogger playCoreLogger = PlayCoreUpdater.logger;
                // The message is formatted only when the error level is enabled for the tag.
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", PlayCoreLogger.format(playCoreLogger.tag, "onError(%d)", -9));
                }
                Tasks.forException(new InstallException(-9));
                return;
            }
            PlayCoreUpdater.logger.info("completeUpdate(%s)", packageName);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The inner runnable carries the updater and package name with mode 1. The outer one,
            // with mode 2, wraps it for the executor; both share the same TaskCompletionSource.
            UpdateRunnable completeRequest = new UpdateRunnable(playCoreUpdater, taskCompletionSource, taskCompletionSource, packageName, 1);
            UpdateRunnable executorTask = new UpdateRunnable(taskExecutor, taskCompletionSource, taskCompletionSource, completeRequest, 2);
            // Posting to the executor's handler runs the request on that handler's thread, not on
            // the thread that delivered the state update.
            taskExecutor.getHandler().post(executorTask);
            taskCompletionSource.getTask();
        }
    }
}
