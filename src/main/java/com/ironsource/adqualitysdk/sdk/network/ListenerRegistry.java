/*
 * One shared instance calls a listener's onUpdate at once on the caller's thread, and does nothing
 * for a null listener.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();

    private ListenerRegistry() {}

    static ListenerRegistry getInstance() {
        return instance;
    }

    void update(FrameListener listener) {
        if (listener != null) {
            listener.onUpdate();
        }
    }
}
