/*
 * Holds static working fields for one shared decoder: a lock object, two characters, and a row and
 * column for each.
 */
package com.ironsource.adqualitysdk.sdk.network;

/** State of HttpTransport's pair decoder. */
final class DecodeState {
    static final Object lock = new Object();
    static int index;
    static char first;
    static char second;
    static int row1;
    static int col1;
    static int row2;
    static int col2;

    private DecodeState() {}
}
