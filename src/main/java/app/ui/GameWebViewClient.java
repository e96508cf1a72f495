/*
 * Intercepts a game WebView's loading. Ad and analytics hosts get empty responses, URLs under the
 * app's site are served from packaged assets through the registry's route list, and navigation is
 * kept inside that site or sent to the store app. Page start and finish drive the activity's
 * progress bar, and a finished page also launches any pending review request stored on the
 * activity. Host lookup failures and timeouts switch to an error page.
 */
package app.ui;

import assetloader.WebAssetHandlerRegistry;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.miritec.stuntbikerzombie.R;
import com.miritec.stuntbikerzombie.mount;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import review.CustomViewRequest;
import review.CustomViewState;
import review.ResultReceiverStub;
import routing.PathRoute;
import routing.RouteTarget;
import support.CustomViewController;

public final class GameWebViewClient extends WebViewClient {

    public final WebAssetHandlerRegistry assetLoader;
    public final mount activity;

    // Hosts of ad and analytics services; requests to them get an empty response.
    public final List<String> blockedHosts = Arrays.asList(
            "googleads.g.doubleclick.net",
            "pagead2.googlesyndication.com",
            "tpc.googlesyndication.com",
            "adservice.google.com",
            "ads.google.com",
            "securepubads.g.doubleclick.net",
            "pubads.g.doubleclick.net",
            "imasdk.googleapis.com",
            "ads.facebook.com",
            "ads-api.facebook.com",
            "graph.facebook.com",
            "connect.facebook.net",
            "applovin.com",
            "d.applovin.com",
            "vid.applovin.com",
            "live.chartboost.com",
            "static.chartboost.com",
            "api.vungle.com",
            "ads.api.vungle.com",
            "inmobi.com",
            "ads.inmobi.com",
            "ads.mopub.com",
            "adserver.mopub.com",
            "adc3-launch.adcolony.com",
            "events3.adcolony.com",
            "ws.tapjoyads.com",
            "init.startappservice.com",
            "google-analytics.com",
            "ssl.google-analytics.com",
            "firebase-settings.crashlytics.com",
            "app-measurement.com"
    );

    public GameWebViewClient(mount activity, WebAssetHandlerRegistry assetLoader) {
        this.activity = activity;
        this.assetLoader = assetLoader;
    }

    /**
     * Runs on every page finish. A pending review request is launched once, then cleared.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);

        if (activity.reviewInfo != null) {
            CustomViewController launcher = activity.reviewController;
            CustomViewRequest request = activity.reviewInfo;
            activity.reviewInfo = null;
            Task task;
            CustomViewState state = (CustomViewState) request;
            // An already finished request completes at once with a null result instead of opening
            // a dialog.
            if (state.finished) {
                task = Tasks.forResult(null);
            } else {
                // The wrapper activity receives the confirmation intent, the current system UI
                // flags, and a receiver built from the controller's handler and the completion
                // source whose task gets the listener below.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", state.confirmationIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                intent.putExtra("result_receiver", new ResultReceiverStub(launcher.handler, taskCompletionSource));
                activity.startActivity(intent);
                task = taskCompletionSource.getTask();
            }
            task.addOnCompleteListener(new MultiCallbackListener(0));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(0);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("WebViewError", "Error code: " + errorCode + ", Description: " + description + ", URL: " + failingUrl);

        // Only unreachable-host and timeout errors switch to the error page and reveal the message
        // view; other errors are just logged.
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {
            view.loadUrl("https://webapp.example/assets/404.html");
            ((TextView) activity.findViewById(R.id.wakeANDROID)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        Uri uri = webResourceRequest.getUrl();

        String host = uri.getHost();
        if (host != null) {
            for (String adHost : this.blockedHosts) {
                // contains matches any host that includes the entry, so "d.applovin.com" and
                // "x.applovin.com" are both caught by "applovin.com".
                if (host.contains(adHost)) {
                    Log.d("WebView", "Blocked: " + uri.toString());
                    // An empty body answers the request, so WebView never fetches it from the
                    // network.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
                }
            }
        }

        if (uri.toString().startsWith("https://webapp.example/")) {
            for (PathRoute pathRoute : this.assetLoader.routes) {
                RouteTarget routeTarget = null;

                String prefix = pathRoute.pathPrefix;
                // Reduced, this condition picks the route only for an https URL whose authority
                // equals the route's and whose path starts with its prefix. http and other schemes
                // always leave routeTarget null.
                if (!uri.getScheme().equals("http") && !((!uri.getScheme().equals("http") && !uri.getScheme().equals("https")) || !uri.getAuthority().equals(pathRoute.authority) || !uri.getPath().startsWith(prefix))) {
                    routeTarget = pathRoute.target;
                }
                if (routeTarget != null) {
                    // replaceFirst reads the prefix as a regular expression. With prefix
                    // "/assets", the path "/assets/img/a.svgz" becomes "/img/a.svgz", and the
                    // slash is stripped below to give "img/a.svgz".
                    String replaceFirst = uri.getPath().replaceFirst(pathRoute.pathPrefix, "");
                    try {
                        AssetOpener opener = routeTarget.opener;
                        String assetPath = replaceFirst;
                        // A lone "/" is kept as is, since stripping it would leave an empty asset
                        // name.
                        if (replaceFirst.length() > 1 && replaceFirst.charAt(0) == '/') {
                            assetPath = replaceFirst.substring(1);
                        }
                        InputStream open = opener.context.getAssets().open(assetPath, AssetManager.ACCESS_STREAMING);
                        if (assetPath.endsWith(".svgz")) {
                            // Files ending in .svgz are gzip-compressed, so they are decompressed
                            // before WebView reads them.
                            open = new GZIPInputStream(open);
                        }
                        // The MIME type comes from the path before the slash is stripped.
                        String mime = AssetOpener.guessMimeType(replaceFirst);
                        return new WebResourceResponse(mime, null, open);
                    } catch (IOException e2) {
                        Log.e("WebViewAssetLoader", "Error opening asset path: " + replaceFirst, e2);
                        // A non-null response with no data is returned instead of null, so WebView
                        // does not fetch the URL itself.
                        return new WebResourceResponse(null, null, null);
                    }
                }
            }
        }
        // Null lets WebView load the request normally. This covers site URLs that match no route
        // and every host that is not blocked.
        return null;
    }



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("https://webapp.example/")) {
            view.loadUrl(url);
        } else if (url.startsWith("https://play.google.com/")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.vending");
            view.getContext().startActivity(intent);
        }
        // Returning true always cancels WebView's own navigation. URLs under the site are loaded
        // explicitly, store links open in the store app, and any other URL is not loaded at all.
        return true;
    }
}
