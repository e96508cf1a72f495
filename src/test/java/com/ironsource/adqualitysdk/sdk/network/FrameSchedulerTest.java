/*
 * Drives FrameScheduler through Robolectric's paused choreographer and looper shadows to count how
 * often a tracked item runs.
 */
package com.ironsource.adqualitysdk.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class FrameSchedulerTest {
    private int frames;
    private int framesWhenTold;

    private void background() {
        shadowOf(ThreadRunner.background.getLooper()).idle();
    }

    /**
     * Drains background work, runs the main-thread post that requests the frame, advances one
     * frame delay, then drains the FrameTask it schedules.
     */
    private void frame() {
        background();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        background();
    }

    @Test
    public void runsTrackedItemsOncePerFrameAndOnFlushUntilUnregistered() {
        // With the choreographer paused, frames arrive only when the test advances the main
        // looper.
        ShadowChoreographer.setPaused(true);
        FrameScheduler scheduler = FrameScheduler.getInstance();
        TrackedItem item = () -> frames++;
        scheduler.register(item);
        frame();
        frame();
        assertEquals(2, frames);

        FrameScheduler.setListener(scheduler, () -> framesWhenTold = frames);
        scheduler.flush();
        background();
        // flush runs the item once more before the listener is told, so it sees three.
        assertEquals(3, framesWhenTold);

        scheduler.unregister(item);
        frame();
        frame();
        assertEquals(3, frames);
    }
}
