package com.ironsource.adqualitysdk.sdk.network;

/** State of OfferParseTask's string decoder. */
final class StringDecoder {
    static final Object lock = new Object();
    static int index;

    private StringDecoder() {}
}
