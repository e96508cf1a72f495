/*
 * Drives MainActivity under Robolectric: a full-screen menu with tooltipped buttons and a banner,
 * an info dialog, play and exit buttons, and link buttons that open a resolving app or fall back
 * to a web page or a toast.
 */
package com.miritec.stuntbikerzombie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import support.CustomViewController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        // Gives every media source a 100 ms duration and no preparation delay, since Robolectric's
        // media player needs info for each source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String nextUrl() {
        // Returns the data URL of the next started activity; the shadow removes that intent from
        // its queue, so each call sees the one after.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Registers an outside activity for a VIEW of this URL, so the package manager resolves it as
     * if such an app were installed.
     */
    void resolvable(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void opensFullScreenWithButtonsAndBanner() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("Info", activity.infoButton.getTooltipText());
        assertEquals("Exit the App", activity.exitButton.getTooltipText());
        assertEquals("Play Game", activity.playButton.getTooltipText());
        assertEquals("More Games On Playstore", activity.moreGamesButton.getTooltipText());
        assertEquals("Find Us On Instagram", activity.instagramButton.getTooltipText());
        assertEquals("Privacy Policy", activity.privacyButton.getTooltipText());
        assertNotNull(activity.playButton.getAnimation());
        FrameLayout container = activity.findViewById(R.id.ad_container);
        assertSame(activity.bannerLayout, container.getChildAt(0));
        assertTrue(activity.bannerLayout.listener instanceof CustomViewController);
        // The container starts visible, and calling the listener directly then shows it hiding on
        // a failed load and reappearing on a load.
        assertEquals(View.VISIBLE, container.getVisibility());
        activity.bannerLayout.listener.onAdLoadFailed("no fill");
        assertEquals(View.GONE, container.getVisibility());
        activity.bannerLayout.listener.onAdLoaded();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void infoDialogStoreAndCancel() {
        activity.infoButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back presses and outside taps leave it open and only its buttons
        // close it.
        assertFalse(shadowOf(dialog).isCancelable());
        // The info button animates while the dialog is open, and either dialog button clears the
        // animation when it closes the dialog.
        assertNotNull(activity.infoButton.getAnimation());
        dialog.findViewById(R.id.buttonStore).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.miritec.stuntbikerzombie", nextUrl());
        assertFalse(dialog.isShowing());
        assertNull(activity.infoButton.getAnimation());

        activity.infoButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonCancelDialog).performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.infoButton.getAnimation());
        // Cancel closes the dialog without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitFinishesAndPlayStartsTheGame() {
        activity.playButton.performClick();
        // Play starts the game screen, mount, and exit then finishes this activity.
        assertEquals(mount.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.exitButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksFallBackWhenNothingResolves() {
        activity.moreGamesButton.performClick();
        // With nothing resolving the market link, more-games falls back to the store's web page.
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", nextUrl());
        activity.instagramButton.performClick();
        // Instagram has no fallback: nothing starts and a toast reports that no app was found.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No app found", ShadowToast.getTextOfLatestToast());
        activity.privacyButton.performClick();
        // The privacy link starts a viewer even with no resolver registered.
        assertEquals("https://blog.studio.example/2023/05/privacy-policy.html", nextUrl());
    }

    @Test
    public void linksOpenWhereAnAppResolvesThem() {
        resolvable("market://dev?id=YOUR_DEVELOPER_ID");
        resolvable("https://www.instagram.com/example_studio");
        activity.moreGamesButton.performClick();
        assertEquals("market://dev?id=YOUR_DEVELOPER_ID", nextUrl());
        activity.instagramButton.performClick();
        assertEquals("https://www.instagram.com/example_studio", nextUrl());
        // With both links resolvable, each app link opens directly and no toast is shown.
        assertNull(ShadowToast.getLatestToast());
    }
}
