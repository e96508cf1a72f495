/*
 * Gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class Clock {
    private Clock() {}

    static long now() {
        return System.currentTimeMillis();
    }
}
