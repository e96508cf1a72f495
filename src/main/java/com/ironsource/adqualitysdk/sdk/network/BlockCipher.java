/*
 * Static counters and halves sit beside a lock object; expandKey leaves the key as given, and
 * substitute returns its argument unchanged.
 */
package com.ironsource.adqualitysdk.sdk.network;

/** State of HttpTransport's block decoder. */
final class BlockCipher {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    private BlockCipher() {}

    static void expandKey(int[] key) {
    }

    static int substitute(int value) {
        return value;
    }
}
