/*
 * Continues a flush by reaching the FrameScheduler through the wrapped FlushInner's owner and
 * scheduling a FrameTask for it on the ThreadRunner.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class FlushInnerTask extends CallbackTask {
    private FlushInner outer;

    public FlushInnerTask(FlushInner o) {
        this.outer = o;
    }

    @Override
    public final void run() {
        FrameScheduler scheduler = this.outer.owner.scheduler;
        ThreadRunner.schedule(new FrameTask(scheduler));
    }
}
