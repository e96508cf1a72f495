package com.ironsource.adqualitysdk.sdk.network;

/**
 * Runs the pending tasks, then schedules the next frame while any remain.
 */
final class FrameTask extends CallbackTask {
    private final FrameScheduler scheduler;

    FrameTask(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        for (Object task : FrameScheduler.copyPending(scheduler).values()) {
            ThreadRunner.execute((CallbackTask) task);
        }
        FrameScheduler.scheduleIfNeeded(scheduler);
    }
}
