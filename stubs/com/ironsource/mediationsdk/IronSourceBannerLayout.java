// Stand-in for the IronSource SDK's banner view (see IronSource): a plain labelled box of the banner's height.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class IronSourceBannerLayout extends FrameLayout {
    public LevelPlayBannerListener listener;

    /**
     * Shows a fixed "Banner ad" label; the real SDK view displays a fetched ad.
     */
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        TextView label = new TextView(activity);
        label.setText("Banner ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
        addView(label);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }
}
