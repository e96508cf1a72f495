package ads;

import com.ironsource.mediationsdk.LevelPlayInterstitialListener;

/**
 * The game screen's interstitial listener, set on IronSource when the screen opens. The game's
 * interstitials are shown through Unity Ads (AdBridge), so IronSource has no callback to make here.
 */
public final class InterstitialAdListener implements LevelPlayInterstitialListener {
}
