/*
 * Handles a WebView's full-screen content and page progress for the hosting activity.
 * onShowCustomView hides the system bars, lays the supplied view over the window's decor view, and
 * stores the view and its callback on the activity. onHideCustomView undoes this and calls the
 * callback, so the two must pair. Progress updates drive the activity's progress bar, which
 * disappears at 100.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;

import com.miritec.stuntbikerzombie.mount;

import insets.InsetsControllerBase;
import insets.LegacyWindowInsetsHelper;
import insets.WindowInsetsHelper;
import util.ViewGroupHelper;

public final class CustomViewChromeClient extends WebChromeClient {

    public final mount activity;

    public CustomViewChromeClient(mount activity) {
        this.activity = activity;
    }

    @Override
    public void onHideCustomView() {

        // The callback is only set together with the view, so checking the view guards both. A
        // hide without a prior show just hides the system UI again.
        if (activity.customView != null) {
            FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
            frameLayout.removeView(activity.customView);
            activity.customView = null;
            activity.customViewCallback.onCustomViewHidden();
            activity.customViewCallback = null;
        }
        activity.hideSystemUi();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the window draw behind the system bars so the custom view covers the full
            // screen.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);

            Window window = activity.getWindow();
            ViewGroupHelper viewHelper = new ViewGroupHelper(decorView);
            InsetsControllerBase controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper modern = new WindowInsetsHelper(window.getInsetsController(), viewHelper);
                controller = modern;
                modern.window = window;
            } else {
                controller = new LegacyWindowInsetsHelper(window, viewHelper);
            }
            controller.hideSystemBars();
            controller.setTransientBarsBehavior();
        } else {
            // Immersive full-screen flags for older releases.
            decorView.setSystemUiVisibility(5894);
        }
        ((FrameLayout) activity.getWindow().getDecorView()).addView(view);
        // Kept on the activity so onHideCustomView can later remove this exact view and notify its
        // callback.
        activity.customView = view;
        activity.customViewCallback = customViewCallback;
    }
}
