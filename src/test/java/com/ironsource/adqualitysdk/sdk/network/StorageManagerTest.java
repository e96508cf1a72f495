/*
 * Exercises StorageManager with Robolectric's application context; every store uses the file ads
 * and stores differ by namespace.
 */
package com.ironsource.adqualitysdk.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {
    private StorageManager store(String namespace) {
        return new StorageManager(RuntimeEnvironment.getApplication(), "ads", namespace);
    }

    @Test
    public void keepsValuesOnTheDevice() {
        StorageManager store = store("n");
        store.putSync("k", "v");
        store.putSync("count", "7");
        // A second store over the same file and namespace reads the value, so putSync has stored
        // it.
        assertEquals("v", store("n").getString("k"));
        assertEquals(7, store.getInt("count"));
        store.remove("k");
        assertNull(store.getString("k"));
    }

    @Test
    public void getMapGivesAtMostNEntriesUnderTheKeyInItsNamespace() {
        StorageManager store = store("n");
        store.putSync("s1", "a");
        store.putSync("s2", "b");
        store.putSync("t", "c");
        // TreeMap sorts the result so the comparison does not depend on hash order; t lacks the s
        // prefix and is left out.
        assertEquals("{s1=a, s2=b}", new java.util.TreeMap<>(store.getMap("s", 5)).toString());
        assertEquals(1, store.getMap("s", 1).size());
        // Namespace m sees none of namespace n's keys in the shared file.
        assertTrue(store("m").getMap("s", 5).isEmpty());
    }

    @Test
    public void valueTaskDeliversOnTheMainThread() {
        StorageManager store = store("n");
        store.putSync("k", "v");
        String[] got = new String[1];
        new ValueTask(store, "k", value -> got[0] = value).run();
        // run only posts the delivery, so nothing arrives until the main looper is idled.
        assertNull(got[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v", got[0]);
    }
}
