package com.ironsource.adqualitysdk.sdk.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs the SDK's tasks: on its background thread (schedule), now (execute) or on the main thread (post, run).
 */
final class ThreadRunner {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    static Handler background;

    private ThreadRunner() {}

    public static synchronized void schedule(final CallbackTask task) {
        if (background == null) {
            HandlerThread thread = new HandlerThread(ThreadRunner.class.getSimpleName());
            thread.start();
            background = new Handler(thread.getLooper());
        }
        background.post(() -> execute(task));
    }

    public static void execute(CallbackTask task) {
        try {
            task.run();
        } catch (Throwable th) {
            task.onFailure(th);
        }
    }

    public static void post(final CallbackTask task) {
        mainHandler.post(() -> execute(task));
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void run(CallbackTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            execute(task);
        } else {
            post(task);
        }
    }
}
