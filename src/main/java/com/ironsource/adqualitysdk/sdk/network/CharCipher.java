package com.ironsource.adqualitysdk.sdk.network;

/** State of OfferLoader's string decoder. */
final class CharCipher {
    static final Object lock = new Object();
    static int index;
    static char current;
    static int shift;

    private CharCipher() {}
}
