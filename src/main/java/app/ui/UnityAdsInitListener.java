/*
 * Logs the outcome of ads SDK initialization under the UnityAds tag: a debug line on success, or
 * an error line with the SDK's message on failure. Neither callback changes any state.
 */
package app.ui;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    @Override
    public final void onInitializationComplete() {
        Log.d("UnityAds", "Initialization complete");
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        Log.e("UnityAds", "Initialization failed: " + message);
    }
}
