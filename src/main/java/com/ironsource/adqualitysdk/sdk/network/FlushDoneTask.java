package com.ironsource.adqualitysdk.sdk.network;

/**
 * Drops the listener FlushDone has told, so it is told once.
 */
final class FlushDoneTask extends CallbackTask {
    private final FlushDone done;

    FlushDoneTask(FlushDone done) {
        this.done = done;
    }

    @Override
    public final void run() {
        FrameScheduler.setListener(done.owner.scheduler, null);
    }
}
