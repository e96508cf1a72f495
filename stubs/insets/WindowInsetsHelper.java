// Stand-in for a small renamed library piece: the bars controller on Android 11 and up, handing on to
// the platform's insets controller.
package insets;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import util.ViewGroupHelper;

public final class WindowInsetsHelper extends InsetsControllerBase {
    public final WindowInsetsController controller;
    public Window window;

    public WindowInsetsHelper(WindowInsetsController controller, ViewGroupHelper viewHelper) {
        this.controller = controller;
    }

    @Override
    public void hideSystemBars() {
        controller.hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void setTransientBarsBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
