// Stand-in for the IronSource SDK's banner listener (see IronSource): the two callbacks it makes.
package com.ironsource.mediationsdk;

public interface LevelPlayBannerListener {
    void onAdLoaded();

    void onAdLoadFailed(String error);
}
