// Stand-in for the IronSource SDK's interstitial listener (see IronSource). The stand-in loads and
// shows no interstitial, so it makes no callback.
package com.ironsource.mediationsdk;

public interface LevelPlayInterstitialListener {
}
