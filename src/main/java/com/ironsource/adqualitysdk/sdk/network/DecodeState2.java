package com.ironsource.adqualitysdk.sdk.network;

/** State of the table decoders in SessionData and ReceiverReflector. */
final class DecodeState2 {
    static final Object lock = new Object();
    static int length;
    static int index;
    static int position;

    private DecodeState2() {}
}
