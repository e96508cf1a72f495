/*
 * Passes one stored string to its ValueTask's callback; StorageManagerTest shows it arriving only
 * once the main looper runs.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class ValueDelivery extends CallbackTask {
    private final ValueTask task;
    private final String value;

    ValueDelivery(ValueTask task, String value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        task.callback.onValue(value);
    }
}
