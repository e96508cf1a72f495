package com.ironsource.adqualitysdk.sdk.network;

/**
 * The SDK's task: a Runnable whose failure, when ThreadRunner runs it, goes to onFailure.
 */
public abstract class CallbackTask implements Runnable {

    public void onFailure(Throwable th) {
    }
}
