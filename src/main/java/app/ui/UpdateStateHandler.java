package app.ui;

import B2.v_2;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.zza;
import com.miritec.stuntbikerzombie.mount;

import w1.m_2;

public final class UpdateStateHandler {
    public final mount activity;

    public UpdateStateHandler(mount activity) {
        this.activity = activity;
    }

    public final void handleUpdateState(zza appUpdateInfo) {
        int initState = mount.initState;
        mount activity =  this.activity;

        // Only state 11 triggers the install, and the toast treats it as a finished download.
        // Every other state is ignored.
        if (appUpdateInfo.a == 11) {
            Toast.makeText(activity, "Update downloaded! Restarting app...", Toast.LENGTH_SHORT).show();
            v1.e_2 installManager = activity.updateManager;
            String packageName = installManager.c.getPackageName();
            v1.j_2 playCoreUpdater = installManager.a;
            m_2 taskExecutor = playCoreUpdater.a;
            // Without an executor, the same code -9 is logged and wrapped in a failed task, and
            // the method returns.
            if (taskExecutor == null) {
                Object[] errorArgs = {-9};
                v_2 playCoreLogger = v1.j_2.e;
                playCoreLogger.getClass();
                // Level 6 is Log.ERROR. The message is formatted only when that level is enabled
                // for the tag.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", v_2.d(playCoreLogger.b, "onError(%d)", errorArgs));
                }
                Tasks.forException(new A1.a_2(-9));
                return;
            }
            Object[] updateArgs = {packageName};
            v1.j_2.e.c("completeUpdate(%s)", updateArgs);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            v1.f_2 updateRunnable = new v1.f_2(playCoreUpdater, taskCompletionSource, taskCompletionSource, packageName, 1);
            // The completion runnable is wrapped in a second one bound to the executor, then
            // posted to its handler.
            v1.f_2 updateRunnable2 = new v1.f_2(taskExecutor, taskCompletionSource, taskCompletionSource, updateRunnable, 2);
            taskExecutor.a().post(updateRunnable2);
            // The task is not returned, so completion or failure is not observed by the caller.
            taskCompletionSource.getTask();
        }
    }
}
