/*
 * Wraps a KeyValueStore. Synchronous methods call the store directly, and the async variants post
 * work to one lazily started HandlerThread handler, so posted writes and reads run one after
 * another on that single thread. Completion callbacks go through notifyCompletion and read results
 * through ValueTask, both of which hand the callback to ThreadRunner.post. putWithTimestamp writes
 * the value first, then the current Clock time as a decimal string under a companion key built by
 * encodeKey. Of the async writers, only putValueAsync goes through that path.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

import outlined.IntMath;

/**
 * StorageManager reads and writes Strings through a key-value store,
 * with asynchronous variants running on a shared worker thread.
 */
public class StorageManager {
    private static int stateIndex = 0;
    private static int stateSeed = 1;

    /**
     * Decodes an obfuscated string with a 16-round block cipher.
     */
    private static String decrypt(String str, int expectOut) {
        char[] cArr = null;
        if (str != null) {
            cArr = str.toCharArray();
        }
        synchronized (BlockDecodeState.lock) {
            // Input is handled two chars at a time, so its length must be even. An odd length
            // would make the read of index + 1 run past the end.
            char[] output = new char[cArr.length];
            BlockDecodeState.index = 0;
            char[] block = new char[2];
            while (BlockDecodeState.index < cArr.length) {
                block[0] = cArr[BlockDecodeState.index];
                block[1] = cArr[BlockDecodeState.index + 1];
                // Each pair goes through 16 rounds that use the four static key chars. The running
                // sum starts at 58224 and drops by 0x9e37 (40503) each round, 648048 in total. The
                // compound assignments to char wrap every result to 16 bits.
                int sum = 58224;
                int round = 0;
                while (round < 16) {
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyB) ^ ((block[0] >>> 5) + keyA);
                    block[0] -= ((block[1] << 4) + keyC) ^ (block[1] + sum) ^ ((block[1] >>> 5) + keyD);
                    sum -= 0x9e37;
                    ++round;
                }
                output[BlockDecodeState.index] = block[0];
                output[BlockDecodeState.index + 1] = block[1];
                BlockDecodeState.index += 2;
            }
            // Only the first expectOut chars are returned, so any decoded chars after that count
            // are dropped.
            return new String(output, 0, expectOut);
        }
    }

    private static char keyA = '\u3224';
    private static char keyB = '\ud2b6';
    private static char keyC = '\u243f';
    private static char keyD = '\u6872';

    private KeyValueStore store;

    /**
     * A basic callback
     */
    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Returns a value via a callback
     */
    public interface ValueCallback {
        void onValue(String value);
    }

    private static Handler workerHandler;

    public static Handler getHandler() {
        // The class lock makes sure only one worker thread is ever created. The thread is started
        // before getLooper is called, because a HandlerThread has no looper until it runs.
        synchronized (StorageManager.class) {
            if (workerHandler == null) {
                HandlerThread thread = new HandlerThread(decrypt("", TextUtils.getOffsetBefore("", 0) + 15).intern());
                thread.start();
                workerHandler = new Handler(thread.getLooper());
            }
            return workerHandler;
        }
    }

    public StorageManager(Context context, String name, String namespace) {
        // All storage goes through this single store, which is built from the context, name and
        // namespace passed in.
        store = new KeyValueStore(context, name, namespace);
    }

    /**
     * Read String with key from the store
     */
    public final String getString(String key) {
        stateSeed = (stateIndex + 105) % 128;
        switch (stateSeed % 2 == 0 ? 'D' : '\'') {
            case 'D':
                store.getString(key);
                throw null;
            default:
                return store.getString(key);
        }
    }

    /**
     * Remove Value with key from the store
     */
    public final void remove(String key) {
        stateIndex = (stateSeed + 61) % 128;
        store.remove(key);
        stateIndex = (stateSeed + 63) % 128;
    }

    /**
     * Read int Value with key from the store
     */
    public final int getInt(String key) {
        stateIndex = (stateSeed + 7) % 128;
        switch (stateIndex % 2 != 0 ? 'D' : 'O') {
            case 'D':
                store.getInt(key);
                throw null;
            default:
                return store.getInt(key);
        }
    }

    /**
     * A null callback returns without posting anything. Otherwise a NotifyTask is handed to
     * ThreadRunner.post instead of invoking the callback inline.
     */
    private void notifyCompletion(CompletionCallback completionCallback) {
        stateSeed = (stateIndex + 23) % 128;
        switch (stateSeed % 2 == 0 ? 'N' : ',') {
            case 'N':
                int i = 79 / 0;
            default:
                if (completionCallback == null) {
                    stateIndex = (stateSeed + 73) % 128;
                    return;
                }
                break;
        }
        ThreadRunner.post(new NotifyTask(completionCallback));
        stateIndex = (stateSeed + 73) % 128;
    }

    /**
     * put String with key to the store
     */
    public final void putValue(String key, String value) {
        stateIndex = (stateSeed + 81) % 128;
        int parity = stateIndex % 2;
        // Returns at once; the write happens later on the worker thread, with no completion
        // callback.
        putValueThenTimestamp(key, value, null);
        if (parity != 0) {
            int i = 54 / 0;
        }
    }

    /**
     * Asynchronously writes the value together with its timestamp and notifies completion
     */
    public final void putValueAsync(final String key, final String value, final CompletionCallback completionCallback) {
        final StorageManager self = this;
        // The timestamp write and the notification run in that order inside one worker task, so
        // the callback fires only after both entries are stored.
        getHandler().post(new CallbackTask() {
            @Override
            public final void run() {
                self.putWithTimestamp(key, value);
                StorageManager.notifyListener(self, completionCallback);
            }
        });
        stateIndex = (stateSeed + 77) % 128;
        if (stateIndex % 2 != 0) {
            throw null;
        }
    }

    /**
     * put String with key to the store and write the Clock's time under a key derived from it
     */
    public final void putWithTimestamp(String key, String value) {
        stateSeed = (stateIndex + 31) % 128;
        if (stateSeed % 2 == 0) {
            // The value is written before its timestamp, so a reader that sees the timestamp entry
            // can rely on the value already being present.
            putSync(key, value);
            putSync(encodeKey(key), Long.toString(Clock.now()));
            throw null;
        }
        putSync(key, value);
        putSync(encodeKey(key), Long.toString(Clock.now()));
    }

    /**
     * Asynchronously put String with key to the store and notify completion
     */
    public final void putValueThenTimestamp(final String key, final String value, final CompletionCallback completionCallback) {
        final StorageManager self = this;
        // Despite the method's name, the task stores only the value through putSync. No timestamp
        // entry is written, and the callback follows that single write.
        getHandler().post(new CallbackTask() {
            @Override
            public final void run() {
                self.putSync(key, value);
                StorageManager.notifyListener(self, completionCallback);
            }
        });
        stateSeed = (stateIndex + 43) % 128;
    }

    /**
     * get String with key from the store
     */
    public final void getValueAsync(String key, ValueCallback valueCallback) {
        // The read and the delivery both happen in ValueTask on the worker thread, so the value is
        // ordered after any writes posted earlier.
        getHandler().post(new ValueTask(this, key, valueCallback));
        stateSeed = (stateIndex + 5) % 128;
    }

    /**
     * Synchronously writes a String with key to the store
     */
    public final void putSync(String key, String value) {
        stateSeed = (stateIndex + 121) % 128;
        if (stateSeed % 2 == 0) {
            store.putString(key, value);
            int i = 24 / 0;
        } else {
            store.putString(key, value);
        }
        stateIndex = (stateSeed + 67) % 128;
        if (stateIndex % 2 != 0) {
            throw null;
        }
    }

    /**
     * Lets the anonymous worker tasks reach the private notifyCompletion through a static entry
     * point.
     */
    public static void notifyListener(StorageManager manager, CompletionCallback completionCallback) {
        stateSeed = (stateIndex + 9) % 128;
        manager.notifyCompletion(completionCallback);
        stateIndex = (stateSeed + 49) % 128;
    }

    private static String encodeKey(String key) {
        // The builder starts with the original key, and the decoded suffix is appended to it, so
        // each key gets its own companion key.
        StringBuilder builder = new StringBuilder(key);
        String result = IntMath.appendAndBuild(decrypt("", TextUtils.indexOf("", '0', 0) + 12), builder);
        stateIndex = (stateSeed + 55) % 128;
        return result;
    }

    /**
     * Get Map for a certain key
     */
    public final HashMap<String, String> getMap(String key, int i) {
        stateIndex = (stateSeed + 29) % 128;
        switch (stateIndex % 2 != 0 ? 'b' : 'F') {
            case 'b':
                HashMap<String, String> map = store.getMap(key, i);
                int i2 = 5 / 0;
                return map;
            default:
                // The int argument is passed unchanged to the store's getMap.
                return store.getMap(key, i);
        }
    }
}
