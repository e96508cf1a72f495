/*
 * Holds no instances; its static lock plus index and offset counters keep their values between
 * calls of the decoder.
 */
package com.ironsource.adqualitysdk.sdk.network;

/** State of FrameCallbackWrapper's string decoder. */
final class XorDecodeState {
    static final Object lock = new Object();
    static int index;
    static int offset;

    private XorDecodeState() {}

    static char[] expand(long key, char[] chars, int seed) {
        return chars;
    }
}
