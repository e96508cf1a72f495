/*
 * Robolectric tests of the in-app update flow in mount. create sets PlayStore.heldVersionCode
 * before building the activity. It then drains the updater's executor thread, if one exists, and
 * after that the main looper, so the update check has finished. state broadcasts an install status
 * for this package through PlayStore and delivers it. count counts PlayCore log lines containing a
 * text.
 */
package com.miritec.stuntbikerzombie;

import static com.miritec.stuntbikerzombie.ReviewTest.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.ui.UpdateStateHandler;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import update.InstallManagerProvider;
import vending.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName();

    @Before
    public void reset() {
        InstallManagerProvider.instance = null;
    }

    mount create(int held) {
        PlayStore.heldVersionCode = held;
        mount a = Robolectric.buildActivity(mount.class).setup().get();
        // The executor can be null, so it is only drained when present; idle(a) has no such guard.
        if (a.installManager.updater.executor != null) idle(a);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    void idle(mount a) {
        shadowOf(a.installManager.updater.executor.getHandler().getLooper()).idle();
    }

    void state(int status) {
        new PlayStore(app).sendInstallState(pkg, status);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long count(String text) {
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void withoutStoreErrorsAndListens() {
        mount a = create(0);
        assertEquals(1, count("onError(-9)"));
        assertNull(shadowOf(a).getLastIntentSenderRequest());
        assertTrue(logged("PlayCore", "registerListener"));
        assertTrue(a.installManager.registry.listeners.iterator().next() instanceof UpdateStateHandler);
        state(2);
        assertEquals(1, ShadowToast.shownToastCount());
        state(11);
        assertEquals("Update downloaded! Restarting app...", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("onError(-9)"));
    }

    /**
     * A pause/resume cycle leaves a single listener and a single receiver, so registering does not
     * repeat. Destroy removes both.
     */
    @Test
    public void listensOnceUntilDestroyed() {
        ActivityController<mount> controller = Robolectric.buildActivity(mount.class).setup();
        controller.pause().resume();
        assertEquals(1, controller.get().installManager.registry.listeners.size());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        controller.pause().stop().destroy();
        assertTrue(controller.get().installManager.registry.listeners.isEmpty());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    /**
     * With a store and held version 1, the update starts a flexible flow with request code 123.
     * Status 11 calls completeUpdate, and after the executor runs, the last broadcast carries
     * install.status 4.
     */
    @Test
    public void withStoreStartsFlexibleUpdateAndCompletesIt() {
        ReviewTest.store();
        mount a = create(1);
        assertTrue(logged("PlayCore", "requestUpdateInfo(" + pkg + ")"));
        assertEquals(123, shadowOf(a).getLastIntentSenderRequest().requestCode);
        state(11);
        assertTrue(logged("PlayCore", "completeUpdate(" + pkg + ")"));
        idle(a);
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(4, last.getIntExtra("install.status", 0));
    }

    /**
     * With held version 0, updateInfo is requested but no update flow is started.
     */
    @Test
    public void withStoreAndNoNewerVersionDoesNothing() {
        ReviewTest.store();
        mount a = create(0);
        assertTrue(logged("PlayCore", "requestUpdateInfo(" + pkg + ")"));
        assertNull(shadowOf(a).getLastIntentSenderRequest());
    }

    /**
     * Only request code 123 with a result other than RESULT_OK logs the failure.
     */
    @Test
    public void failedUpdateResultIsLogged() {
        mount a = create(0);
        a.onActivityResult(123, Activity.RESULT_OK, null);
        a.onActivityResult(124, Activity.RESULT_CANCELED, null);
        assertFalse(logged("Update", "Update failed!"));
        a.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertTrue(logged("Update", "Update failed! Try again later."));
    }
}
