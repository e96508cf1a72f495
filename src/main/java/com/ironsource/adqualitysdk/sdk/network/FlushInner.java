/*
 * Carries its creating FlushTask, which hands it to a FlushInnerTask.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class FlushInner {
    final FlushTask owner;

    FlushInner(FlushTask owner) {
        this.owner = owner;
    }
}
