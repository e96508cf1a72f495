// Stand-in for a small renamed library piece: hides the system bars and lets a swipe show them briefly.
package insets;

public abstract class InsetsControllerBase {
    public abstract void hideSystemBars();

    public abstract void setTransientBarsBehavior();
}
