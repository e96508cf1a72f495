package com.ironsource.adqualitysdk.sdk.network;

import android.view.Choreographer;

/**
 * Asks for the next display frame; at that frame the scheduler may schedule again and its pending tasks run.
 */
final class ScheduleTask extends CallbackTask {
    private final FrameScheduler scheduler;

    ScheduleTask(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        FrameScheduler.setFrameCallback(scheduler, new FrameCallbackWrapper(new CallbackTask() {
            @Override
            public final void run() {
                FrameScheduler.clearScheduled(scheduler);
                ThreadRunner.schedule(new FrameTask(scheduler));
            }
        }));
        FrameScheduler.getMainHandler(scheduler).post(
                () -> Choreographer.getInstance().postFrameCallback(FrameScheduler.getFrameCallback(scheduler)));
    }
}
