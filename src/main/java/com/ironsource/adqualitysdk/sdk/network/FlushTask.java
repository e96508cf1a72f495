package com.ironsource.adqualitysdk.sdk.network;

/**
 * Runs the pending tasks at once, then tells the scheduler's listener (FlushDone).
 */
final class FlushTask extends CallbackTask {
    final FrameScheduler scheduler;

    FlushTask(FrameScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        ThreadRunner.execute(new FlushInnerTask(new FlushInner(this)));
        ThreadRunner.schedule(new FlushDone(this));
    }
}
