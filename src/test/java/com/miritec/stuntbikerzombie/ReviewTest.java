/*
 * Robolectric tests of the in-app review flow in mount. reset clears the static
 * InstallManagerProvider.instance so each test builds its own managers. store installs the Play
 * Store package so the review request can succeed. logged searches the captured log by tag.
 * pageFinished fires the client's onPageFinished and drains the main looper, which is when the
 * activity launches the review dialog.
 */
package com.miritec.stuntbikerzombie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.ResultReceiver;
import android.webkit.WebView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import review.CustomViewState;
import review.ReviewManager;
import update.InstallManagerProvider;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Before
    public void reset() {
        // A static instance left by an earlier test would carry its state into this one.
        InstallManagerProvider.instance = null;
    }

    static void store() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    static void pageFinished(mount a) {
        WebView v = a.webView;
        v.getWebViewClient().onPageFinished(v, "https://webapp.example/");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no store, the request fails during setup: the error is logged, a toast is shown and
     * reviewInfo stays null.
     */
    @Test
    public void withoutStoreFailsAtOnce() {
        mount a = Robolectric.buildActivity(mount.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("PlayCore", "Play Store app is either not installed"));
        assertEquals("Review failed to start", ShadowToast.getTextOfLatestToast());
        assertNull(a.reviewInfo);
    }

    @Test
    public void withStoreLaunchesReviewOnceAndCompletes() {
        store();
        mount a = Robolectric.buildActivity(mount.class).setup().get();
        // The review request runs on the connector's own handler thread. That looper is drained
        // first, and then the main looper, which delivers the result into reviewInfo.
        shadowOf(((ReviewManager) a.reviewController.value).connector.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        CustomViewState info = (CustomViewState) a.reviewInfo;
        assertFalse(info.finished);
        pageFinished(a);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), i.getComponent().getClassName());
        assertSame(info.confirmationIntent, i.getParcelableExtra("confirmation_intent"));
        assertTrue(i.hasExtra("window_flags"));
        // A second page finish starts nothing, so the dialog is launched once per info. Completion
        // is only logged after the result receiver answers.
        pageFinished(a);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(logged("Normalactivity", "HAVE A NICE DAY"));
        ((ResultReceiver) i.getParcelableExtra("result_receiver")).send(0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Normalactivity", "HAVE A NICE DAY"));
    }

    /**
     * An info already marked finished skips the dialog and goes straight to the completion log.
     */
    @Test
    public void finishedInfoCompletesWithoutDialog() {
        mount a = Robolectric.buildActivity(mount.class).setup().get();
        a.reviewInfo = new CustomViewState(null, true);
        pageFinished(a);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(logged("Normalactivity", "HAVE A NICE DAY"));
    }
}
