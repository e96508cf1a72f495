/*
 * Removes an item's pending task from the scheduler, so later frame runs no longer call its
 * onFrame.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class UnregisterTask extends CallbackTask {
    private final FrameScheduler scheduler;
    private final TrackedItem item;

    UnregisterTask(FrameScheduler scheduler, TrackedItem item) {
        this.scheduler = scheduler;
        this.item = item;
    }

    @Override
    public final void run() {
        FrameScheduler.getPending(scheduler).remove(item);
    }
}
