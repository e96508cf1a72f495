/*
 * Runs when a flush completes. It hands the scheduler's current frame listener to the shared
 * ListenerRegistry, then queues a FlushDoneTask, wrapping this task, on the ThreadRunner.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class FlushDone extends CallbackTask {

    final FlushTask owner;

    public FlushDone(FlushTask flushTask) {
        this.owner = flushTask;
    }

    @Override
    public final void run() {
        ListenerRegistry.getInstance().update(FrameScheduler.getListener(this.owner.scheduler));
        ThreadRunner.schedule(new FlushDoneTask(this));
    }
}
