// Stand-in for the Unity Ads SDK, which is not rebuilt here: it answers initialisation and logs the
// placements it is asked to show and load; no ad is fetched.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        if (gameId == null || gameId.isEmpty()) {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Game id is empty");
        } else {
            listener.onInitializationComplete();
        }
    }

    public static void show(Activity activity, String placementId) {
        Log.d("UnityAds", "show " + placementId);
    }

    public static void load(String placementId) {
        Log.d("UnityAds", "load " + placementId);
    }
}
