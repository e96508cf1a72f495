// Stand-in for RecyclerView's GapWorker prefetch task, which is package-private in the library.
package androidx.recyclerview.widget;

public class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}
