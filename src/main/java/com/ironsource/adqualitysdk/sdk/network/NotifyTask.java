/*
 * Wraps a StorageManager completion callback as a CallbackTask, so it can go through
 * ThreadRunner's schedule, post or run.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class NotifyTask extends CallbackTask {
    private final StorageManager.CompletionCallback callback;

    NotifyTask(StorageManager.CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onComplete();
    }
}
