/*
 * Runs on the storage worker thread. It reads the key synchronously through
 * StorageManager.getString, then posts a ValueDelivery carrying that result through
 * ThreadRunner.post instead of calling the callback directly.
 */
package com.ironsource.adqualitysdk.sdk.network;

final class ValueTask extends CallbackTask {
    final StorageManager.ValueCallback callback;
    private StorageManager storage;
    private String key;

    public ValueTask(StorageManager storageManager, String key, StorageManager.ValueCallback valueCallback) {
        this.storage = storageManager;
        this.key = key;
        this.callback = valueCallback;
    }

    @Override
    public final void run() {
        final String s = this.storage.getString(this.key);
        ThreadRunner.post(new ValueDelivery(this, s));
    }
}
