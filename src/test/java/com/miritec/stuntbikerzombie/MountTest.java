/*
 * Robolectric tests that drive the game activity `mount` by calling its WebView callbacks
 * directly. Before each test, start builds the activity and takes its WebView and the two clients
 * installed on it through the shadow. Each test then checks the activity's views, the last loaded
 * URL, the next started intent and the latest dialog. request and body feed URLs to
 * shouldInterceptRequest and read the answers. exitDialog and press drive the back-button dialog.
 */
package com.miritec.stuntbikerzombie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.ui.AdBridge;
import app.ui.CustomViewChromeClient;
import app.ui.GameWebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MountTest {
    /**
     * Each test gets fresh values, set by start before it runs.
     */
    mount activity;
    WebView web;
    ShadowWebView shadowWeb;
    WebViewClient client;
    WebChromeClient chrome;

    @Before
    public void start() {
        // The shadow media player needs media info for any data source it is given; this answers
        // every source with a 100 ms clip and no preparation delay, so the activity's sounds can
        // play and finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup() takes the activity through create, start and resume, so the WebView is already
        // configured and loading.
        activity = Robolectric.buildActivity(mount.class).setup().get();
        web = activity.webView;
        shadowWeb = shadowOf(web);
        client = shadowWeb.getWebViewClient();
        chrome = shadowWeb.getWebChromeClient();
    }

    /**
     * Builds a fixed non-main-frame GET with no headers, so only the URL decides what the client
     * answers; a null result means the WebView would fetch the URL itself.
     */
    WebResourceResponse request(String url) {
        return client.shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. It needs non-null data, which is why the
     * missing-asset case checks getData() directly instead.
     */
    static String body(WebResourceResponse response) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = response.getData()) {
            in.transferTo(out);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void opensTheGamePageFullScreen() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                activity.getWindow().getInsetsController().getSystemBarsBehavior());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        assertTrue(shadowWeb.getJavascriptInterface("Android") instanceof AdBridge);
        assertTrue(client instanceof GameWebViewClient);
        assertTrue(chrome instanceof CustomViewChromeClient);
        assertEquals("https://webgames.example/assets/files/new/index.html", shadowWeb.getLastLoadedUrl());
    }

    /**
     * The ad host gets an empty text/plain body. Only https asset paths on the web app host are
     * served from the APK. A missing asset gives a response with null data, not a null response.
     * The same path over http, and the game host, give null, so the WebView loads those normally.
     */
    @Test
    public void interceptsBlockedHostsAndServesAssets() throws Exception {
        WebResourceResponse blocked = request("https://pagead2.googlesyndication.com/tag.js");
        assertEquals("text/plain", blocked.getMimeType());
        assertEquals("", body(blocked));
        WebResourceResponse page = request("https://webapp.example/assets/404.html");
        assertEquals("text/html", page.getMimeType());
        assertTrue(body(page).startsWith("<!DOCTYPE html>"));
        assertTrue(body(request("https://webapp.example/assets/img/dot.svgz")).startsWith("<svg"));
        WebResourceResponse missing = request("https://webapp.example/assets/none.png");
        assertNull(missing.getData());
        assertNull(request("http://webapp.example/assets/404.html"));
        assertNull(request("https://webgames.example/assets/files/new/index.html"));
    }

    /**
     * Every URL is claimed (true). The web app's own pages are reloaded in the WebView, and the
     * store link starts an activity for the Play Store package. Any other host is dropped: nothing
     * starts and the last URL stays level2.html.
     */
    @Test
    public void keepsNavigationOnTheWebAppOrTheStore() {
        assertTrue(client.shouldOverrideUrlLoading(web, "https://webapp.example/level2.html"));
        assertEquals("https://webapp.example/level2.html", shadowWeb.getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=x"));
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("https://webapp.example/level2.html", shadowWeb.getLastLoadedUrl());
    }

    /**
     * A page start shows the bar at 0. Progress 99 keeps it shown and 100 hides it. onPageFinished
     * alone also hides it after a fresh start.
     */
    @Test
    public void progressBarFollowsTheLoad() {
        client.onPageStarted(web, "u", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(0, activity.progressBar.getProgress());
        chrome.onProgressChanged(web, 99);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        client.onPageStarted(web, "u", null);
        client.onPageFinished(web, "u");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /**
     * ERROR_BAD_URL leaves the wake view hidden, while a host lookup or timeout loads the bundled
     * 404 page and shows it. Loading about:blank first makes each pass prove its own reload.
     */
    @Test
    public void loadErrorsShowTheLocalPage() {
        View wake = activity.findViewById(R.id.wakeANDROID);
        client.onReceivedError(web, WebViewClient.ERROR_BAD_URL, "bad", "u");
        assertEquals(View.GONE, wake.getVisibility());
        for (int code : new int[] {WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_TIMEOUT}) {
            web.loadUrl("about:blank");
            client.onReceivedError(web, code, "down", "u");
            assertEquals("https://webapp.example/assets/404.html", shadowWeb.getLastLoadedUrl());
            assertEquals(View.VISIBLE, wake.getVisibility());
        }
    }

    /**
     * The custom view is attached to the decor view. Back detaches it and clears customView
     * instead of opening the exit dialog. The hide callback has run once after onHideCustomView.
     * After a second on the main looper, the first sound created has reached END.
     */
    @Test
    public void customViewShowsAndBackClosesIt() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        View video = new View(activity);
        int[] hidden = {0};
        chrome.onShowCustomView(video, () -> hidden[0]++);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertSame(decor, video.getParent());
        activity.onBackPressed();
        assertNull(video.getParent());
        assertNull(activity.customView);
        chrome.onHideCustomView();
        assertEquals(1, hidden[0]);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
    }

    /**
     * Opens the exit dialog only when the WebView cannot go back and no custom view is shown, as
     * the back test sets up.
     */
    AlertDialog exitDialog() {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * idle() runs the work the click posted to the main looper before the test checks the started
     * intent or isFinishing.
     */
    void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Back uses the WebView history first. With none left, it asks to exit: neutral opens the
     * developer's store page, negative keeps the activity, positive finishes it.
     */
    @Test
    public void backStepsThroughHistoryThenAsksToExit() {
        shadowWeb.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
        shadowWeb.setCanGoBack(false);
        AlertDialog dialog = exitDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID",
                shadowOf(activity).getNextStartedActivity().getDataString());
        press(exitDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        press(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
