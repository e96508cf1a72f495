package com.ironsource.adqualitysdk.sdk.network;

/**
 * Told by ListenerRegistry once a FrameScheduler flush has run the pending tasks.
 */
public interface FrameListener {
    void onUpdate();
}
