package com.ironsource.adqualitysdk.sdk.network;

/** State of StorageManager's string decoder. */
final class BlockDecodeState {
    static final Object lock = new Object();
    static int index;

    private BlockDecodeState() {}
}
