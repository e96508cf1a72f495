// Stand-in for RecyclerView's GapWorker prefetch task: a immediate, b view velocity, c distance to item, d the RecyclerView.
package androidx.recyclerview.widget;

public class r_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
