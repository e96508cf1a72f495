/*
 * Coordinates the tracking of items against display frames through a lazily created singleton.
 * Public register, unregister and flush calls only queue tasks on the ThreadRunner. Those tasks
 * then use the static accessors to read and change the private pending map, the scheduled flag,
 * the frame callback and the listener. scheduleIfNeeded sets the scheduled flag and queues a
 * ScheduleTask only once while work is pending, and clearScheduled resets the flag so that a later
 * call can start a new round.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;

public final class FrameScheduler {

    private Handler mainHandler;
    /**
     * Maps each tracked item to its callback task. The map is a plain HashMap, so consistency
     * depends on the queued tasks that touch it.
     */
    private HashMap<TrackedItem, CallbackTask> pending = new HashMap<>();
    /**
     * Set by scheduleIfNeeded and reset only by clearScheduled. While it is true, further
     * scheduleIfNeeded calls do nothing.
     */
    private boolean scheduled;
    private static FrameScheduler instance;
    private Choreographer.FrameCallback frameCallback;
    private FrameListener listener;

    private FrameScheduler() {
        // The handler is bound to the main looper, so anything posted through getMainHandler runs
        // on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static FrameListener setListener(FrameScheduler scheduler, FrameListener frameListener) {
        scheduler.listener = frameListener;
        return frameListener;
    }

    public static boolean isScheduled(FrameScheduler scheduler) {
        return scheduler.scheduled;
    }

    public static Choreographer.FrameCallback setFrameCallback(FrameScheduler scheduler, Choreographer.FrameCallback callback) {
        scheduler.frameCallback = callback;
        return callback;
    }

    public static Handler getMainHandler(FrameScheduler scheduler) {
        return scheduler.mainHandler;
    }

    /**
     * Starts scheduling once, when there are pending tasks and nothing is scheduled yet.
     */
    public static void scheduleIfNeeded(FrameScheduler scheduler) {
        // The emptiness check runs on a copy of the pending map, and the flag is set before the
        // ScheduleTask is queued so a second call cannot queue another one.
        if (!scheduler.scheduled && !new HashMap<>(scheduler.pending).isEmpty()) {
            scheduler.scheduled = true;
            ThreadRunner.schedule(new ScheduleTask(scheduler));
        }
    }

    /**
     * The static synchronized method already holds the FrameScheduler.class monitor, and the inner
     * block takes the same reentrant lock, so only one instance is ever created.
     */
    public static synchronized FrameScheduler getInstance() {
        FrameScheduler scheduler;
        synchronized (FrameScheduler.class) {
            if (instance == null) {
                instance = new FrameScheduler();
            }
            scheduler = instance;
        }
        return scheduler;
    }

    public static FrameListener getListener(FrameScheduler scheduler) {
        return scheduler.listener;
    }

    public final void register(final TrackedItem view) {
        ThreadRunner.schedule(new RegisterTask(this, view));
    }

    public final void unregister(final TrackedItem view) {
        ThreadRunner.schedule(new UnregisterTask(this, view));
    }

    public final synchronized void flush() {
        ThreadRunner.schedule(new FlushTask(this));
    }

    /**
     * Returns a shallow snapshot that callers can iterate while queued tasks change the live map.
     * getPending, by contrast, exposes the live map itself.
     */
    public static HashMap copyPending(FrameScheduler scheduler) {
        return new HashMap<>(scheduler.pending);
    }

    public static Choreographer.FrameCallback getFrameCallback(FrameScheduler scheduler) {
        return scheduler.frameCallback;
    }

    /**
     * Always returns false, so callers can clear the flag and use the result as the new flag value
     * in one expression.
     */
    public static boolean clearScheduled(FrameScheduler scheduler) {
        scheduler.scheduled = false;
        return false;
    }

    public static HashMap getPending(FrameScheduler scheduler) {
        return scheduler.pending;
    }
}
