package app.concurrent;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import java.util.Comparator;

import support.ViewHolderEntry;

/**
 * One comparator serving several orderings, chosen by mode.
 */
public final class ViewOrderComparator implements Comparator {

    public final int mode;

    public ViewOrderComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i2 = 0;
        int i = 1;
        switch (this.mode) {
            case 0:
                return ((String) obj).compareTo((String) obj2);
            case 1:
                // Ordering: null d sorts last, then entries with a true come first, then larger b
                // first, then smaller c first.
                r_2 first = (r_2) obj;
                r_2 second = (r_2) obj2;
                RecyclerView recyclerView = first.d;
                int i3 = recyclerView == null ? 1 : 0;
                RecyclerView recyclerView2 = second.d;
                if (i3 != (recyclerView2 == null ? 1 : 0)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean firstFlag = first.a;
                if (firstFlag == second.a) {
                    i = second.b - first.b;
                    if (i == 0) {
                        i2 = first.c - second.c;
                        return i2;
                    }
                } else if (firstFlag) {
                    return -1;
                }
                return i;
            case 2:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Ascending by top edge, so views sort from the top of the screen down.
                return view.getTop() - view2.getTop();
            case 3:
                ViewHolderEntry firstEntry = (ViewHolderEntry) obj;
                ViewHolderEntry secondEntry = (ViewHolderEntry) obj2;
                // Ascending by order.
                return firstEntry.order - secondEntry.order;
            default:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                float m = ViewCompat.getZ(view3);
                float m2 = ViewCompat.getZ(view4);
                // Descending by Z. Equal elevations compare as 0.
                if (m > m2) {
                    return -1;
                }
                return m < m2 ? 1 : 0;
        }
    }
}
