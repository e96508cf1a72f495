/*
 * Exposes a method that page scripts in a WebView can call to show the activity's interstitial ad.
 */
package app.ui;

import android.webkit.JavascriptInterface;

import com.miritec.stuntbikerzombie.mount;
import com.unity3d.ads.UnityAds;

public final class AdBridge {

    public final mount activity;

    public AdBridge(mount activity, mount owner) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showAd() {
        UnityAds.show(activity, activity.interstitialPlacementId);
        // Loading right after showing prepares the next interstitial.
        UnityAds.load(activity.interstitialPlacementId);
    }
}
