/*
 * Compares pairs of objects in one of five ways chosen by mode: strings in natural order, prefetch
 * tasks by urgency, views by top edge, entries by their order field, or views by elevation with
 * the highest first. Each case casts both arguments to its own type, so one instance must only
 * sort the kind of object its mode expects.
 */
package app.concurrent;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PrefetchTask;

import java.util.Comparator;

import support.ViewHolderEntry;

public final class ViewOrderComparator implements Comparator {

    public final int mode;

    public ViewOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 1;
        switch (this.mode) {
            case 0:
                return ((String) obj).compareTo((String) obj2);
            case 1:
                // Ordering: a null view sorts last, then immediate tasks come first, then larger
                // view velocity first, then smaller distance to the item first.
                PrefetchTask first = (PrefetchTask) obj;
                PrefetchTask second = (PrefetchTask) obj2;
                RecyclerView recyclerView = first.view;
                if ((recyclerView == null) != (second.view == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean firstImmediate = first.immediate;
                if (firstImmediate == second.immediate) {
                    // The reversed subtraction puts the larger velocity first: velocities 5 and 3
                    // give 3 - 5 = -2, so the first task sorts ahead.
                    i = second.viewVelocity - first.viewVelocity;
                    if (i == 0) {
                        return first.distanceToItem - second.distanceToItem;
                    }
                } else if (firstImmediate) {
                    return -1;
                }
                // Also reached when only the second task is immediate; the initial 1 then sorts
                // the first task after it.
                return i;
            case 2:
                View view = (View) obj;
                View view2 = (View) obj2;
                return view.getTop() - view2.getTop();
            case 3:
                ViewHolderEntry firstEntry = (ViewHolderEntry) obj;
                ViewHolderEntry secondEntry = (ViewHolderEntry) obj2;
                return firstEntry.order - secondEntry.order;
            default:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                // The floats are compared explicitly rather than subtracted, so small Z
                // differences are not lost when converting to int; the higher view sorts first.
                float m = ViewCompat.getZ(view3);
                float m2 = ViewCompat.getZ(view4);
                if (m > m2) {
                    return -1;
                }
                return m < m2 ? 1 : 0;
        }
    }
}
