/*
 * Checks NamedThreadFactory's names and daemon flag: a given name is used as it stands, and
 * without one the daemon choice picks a numbered prefix.
 */
package app.concurrent;

import static org.junit.Assert.*;

import java.util.Set;
import java.util.concurrent.*;
import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void namesThreadsByMode() throws Exception {
        Runnable r = () -> {};
        Thread t = new NamedThreadFactory("io", false).newThread(r);
        assertFalse(t.isDaemon());
        assertEquals("io", t.getName());
        assertTrue(new NamedThreadFactory("io", true).newThread(r).isDaemon());
        assertEquals("WM.task-1", new NamedThreadFactory(true).newThread(r).getName());
        NamedThreadFactory f = new NamedThreadFactory(false);
        Set<String> names = ConcurrentHashMap.newKeySet();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // Four pool threads create 200 threads at once, and names 1 through 200 must all appear,
        // so each caller needs a distinct number.
        for (int i = 0; i < 200; i++) pool.execute(() -> names.add(f.newThread(r).getName()));
        pool.shutdown();
        assertTrue(pool.awaitTermination(9, TimeUnit.SECONDS));
        for (int i = 1; i <= 200; i++) assertTrue(names.contains("androidx.work-" + i));
    }
}
