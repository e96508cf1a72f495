// Stand-in for the IronSource (LevelPlay) ads SDK, which is not rebuilt here: it keeps the ad units
// and listeners the app hands it and answers banner loads; no ad is fetched.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public final class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    public static final Set<AD_UNIT> initializedAdUnits = EnumSet.noneOf(AD_UNIT.class);
    public static LevelPlayInterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initializedAdUnits.addAll(Arrays.asList(adUnits));
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Reports the load to the banner's listener: loaded once banners are initialised, else failed. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        if (initializedAdUnits.contains(AD_UNIT.BANNER)) {
            banner.listener.onAdLoaded();
        } else {
            banner.listener.onAdLoadFailed("Banner ad unit is not initialised");
        }
    }

    /** Drops the banner's listener and takes the banner out of its container. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }
}
