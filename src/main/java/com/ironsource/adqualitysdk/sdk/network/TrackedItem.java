package com.ironsource.adqualitysdk.sdk.network;

/**
 * An item FrameScheduler tracks: told on every display frame while it is registered.
 */
public interface TrackedItem {
    void onFrame();
}
