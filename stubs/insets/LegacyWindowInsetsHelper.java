// Stand-in for a small renamed library piece: the bars controller before Android 11, through the
// decor view's system UI flags.
package insets;

import android.view.View;
import android.view.Window;

import util.ViewGroupHelper;

public final class LegacyWindowInsetsHelper extends InsetsControllerBase {
    public final View decorView;

    public LegacyWindowInsetsHelper(Window window, ViewGroupHelper viewHelper) {
        this.decorView = window.getDecorView();
    }

    @Override
    public void hideSystemBars() {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void setTransientBarsBehavior() {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
