/*
 * Stores in the scheduler's pending map, under the item, a task that calls the item's onFrame,
 * then lets the scheduler request a frame through scheduleIfNeeded.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class RegisterTask extends CallbackTask {
    private final FrameScheduler scheduler;
    private final TrackedItem item;

    RegisterTask(FrameScheduler scheduler, TrackedItem item) {
        this.scheduler = scheduler;
        this.item = item;
    }

    @Override
    public final void run() {
        FrameScheduler.getPending(scheduler).put(item, new CallbackTask() {
            @Override
            public final void run() {
                item.onFrame();
            }
        });
        FrameScheduler.scheduleIfNeeded(scheduler);
    }
}
