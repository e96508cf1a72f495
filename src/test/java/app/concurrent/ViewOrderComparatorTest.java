/*
 * Checks ViewOrderComparator's order in each mode with sequences that must rise strictly, built
 * from prefetch tasks, views with a top and z translation, and ViewHolderEntry objects.
 */
package app.concurrent;

import static org.junit.Assert.*;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PrefetchTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.ViewHolderEntry;

@RunWith(RobolectricTestRunner.class)
public class ViewOrderComparatorTest {
    // Each item sorts strictly before every later one, in both argument orders.
    static void order(int mode, Object... o) {
        // The message names the mode and the pair's indexes, so items 0 and 2 in mode 1 report as
        // 1:02.
        ViewOrderComparator c = new ViewOrderComparator(mode);
        for (int i = 0; i < o.length; i++)
            for (int j = i + 1; j < o.length; j++)
                assertTrue(mode + ":" + i + j, c.compare(o[i], o[j]) < 0 && c.compare(o[j], o[i]) > 0);
    }

    static PrefetchTask task(RecyclerView rv, boolean now, int velocity, int distance) {
        return new PrefetchTask() {{ view = rv; immediate = now; viewVelocity = velocity; distanceToItem = distance; }};
    }

    static View view(int top, float z) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setTop(top);
        v.setTranslationZ(z);
        return v;
    }

    @Test
    public void ordersByMode() {
        order(0, "a", "b");
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        // Mode 1 puts immediate tasks first, then higher velocity, then shorter distance, and a
        // task with no view last even when immediate.
        order(1, task(rv, true, 0, 9), task(rv, false, 5, 9), task(rv, false, 1, 1), task(rv, false, 1, 3), task(null, true, 9, 0));
        order(2, view(0, 9), view(10, 0));
        order(3, new ViewHolderEntry(), new ViewHolderEntry() {{ order = 1; }});
        order(4, view(9, 5), view(0, 2), view(0, -1));
        // Mode 7 treats these two views as equal although their tops differ.
        assertEquals(0, new ViewOrderComparator(7).compare(view(0, 2), view(5, 2)));
    }
}
