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

    public final void handleUpdateState(zza appUpdateInfo) {
        int initState = mount.initState;
        mount activity =  this.activity;

        // Only state 11 triggers the install, and the toast treats it as a finished download.
        // Every other state is ignored.
        if (appUpdateInfo.a == 11) {
            Toast.makeText(activity, "Update downloaded! Restarting app...", Toast.LENGTH_SHORT).show();
            update.InstallManager installManager = activity.installManager;
            String packageName = installManager.context.getPackageName();
            update.PlayCoreUpdater playCoreUpdater = installManager.updater;
            TaskExecutor taskExecutor = playCoreUpdater.executor;
            // Without an executor, the same code -9 is logged and wrapped in a failed task, and
            // the method returns.
            if (taskExecutor == null) {
                Object[] errorArgs = {-9};
                PlayCoreLogger playCoreLogger = update.PlayCoreUpdater.logger;
                playCoreLogger.getClass();
                // Level 6 is Log.ERROR. The message is formatted only when that level is enabled
                // for the tag.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", PlayCoreLogger.format(playCoreLogger.tag, "onError(%d)", errorArgs));
                }
                Tasks.forException(new review.InstallException(-9));
                return;
            }
            Object[] updateArgs = {packageName};
            update.PlayCoreUpdater.logger.info("completeUpdate(%s)", updateArgs);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            update.UpdateRunnable updateRunnable = new update.UpdateRunnable(playCoreUpdater, taskCompletionSource, taskCompletionSource, packageName, 1);
            // The completion runnable is wrapped in a second one bound to the executor, then
            // posted to its handler.
            update.UpdateRunnable updateRunnable2 = new update.UpdateRunnable(taskExecutor, taskCompletionSource, taskCompletionSource, updateRunnable, 2);
            taskExecutor.getHandler().post(updateRunnable2);
            // The task is not returned, so completion or failure is not observed by the caller.
            taskCompletionSource.getTask();
        }
    }
}
