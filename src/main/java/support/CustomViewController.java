package support;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.LevelPlayBannerListener;

/**
 * One object serving several roles, chosen by its constructor: the main menu banner's listener
 * (index 7), which shows the ad container once the banner loads and hides it when the load fails,
 * and the holder of the game screen's review manager, whose main-thread handler delivers the
 * review flow's result.
 */
public final class CustomViewController implements LevelPlayBannerListener {
    public final Object value;
    public final View container;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CustomViewController(Object value) {
        this.value = value;
        this.container = null;
    }

    public CustomViewController(Object owner, View container, int index, boolean flag) {
        this.value = owner;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String error) {
        container.setVisibility(View.GONE);
    }
}
