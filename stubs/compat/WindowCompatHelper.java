// Stand-in for a small renamed library piece: whether the decor view fits the system windows.
package compat;

import android.view.Window;

public final class WindowCompatHelper {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
