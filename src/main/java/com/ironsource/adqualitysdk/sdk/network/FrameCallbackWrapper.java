/*
 * Adapts a CallbackTask to Choreographer's frame callback. On each frame, doFrame hands the
 * wrapped task to ThreadRunner.execute rather than running it inline. Any Throwable raised there
 * is caught and passed to ErrorLogger with two labels produced by the local XOR string decoder.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.graphics.Color;
import android.view.Choreographer;
import android.view.ViewConfiguration;

final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    private static int stateSeed = 1;
    private static long key = -1756784811545360884L;
    private static int stateIndex = 0;

    /**
     * Decodes an obfuscated string with a position-dependent XOR.
     */
    private static String decryptString(String str, int seed) {
        // A null input leaves cArr null, and the whole char array is passed to
        // XorDecodeState.expand together with the static key and the seed.
        char[] cArr = null;
        if (str != null) {
            cArr = str.toCharArray();
        }
        // XorDecodeState keeps its index and offset in static fields, so every decode holds the
        // shared lock to stop concurrent calls from overwriting each other's loop position.
        synchronized (XorDecodeState.lock) {
            char[] output = XorDecodeState.expand(key, cArr, seed);
            XorDecodeState.index = 4;
            // The first four chars of the expanded array form a rotating key. Each later char is
            // XORed with one of them (index % 4) and with its offset from position 4 multiplied by
            // the key, so the char at index 6 uses output[2] and offset 2.
            while (XorDecodeState.index < output.length) {
                XorDecodeState.offset = XorDecodeState.index - 4;
                output[XorDecodeState.index] = (char) (output[XorDecodeState.index] ^ output[XorDecodeState.index % 4] ^ (XorDecodeState.offset * key));
                XorDecodeState.index++;
            }
            // The four leading key chars are dropped, so the decoded string is always four chars
            // shorter than the expanded array.
            return new String(output, 4, output.length - 4);
        }
    }

    private CallbackTask task;

    public FrameCallbackWrapper(CallbackTask callbackTask) {
        this.task = callbackTask;
    }

    @Override
    public final void doFrame(long j) {
        stateSeed = (stateIndex + 123) % 128;
        try {
            switch (stateSeed % 2 == 0 ? 'O' : ')') {
                case ')':
                default:
                    // The frame timestamp j is ignored, and the task is only queued through
                    // ThreadRunner.execute, which keeps its work out of doFrame itself.
                    ThreadRunner.execute(this.task);
                    break;
                case 'O':
                    ThreadRunner.execute(this.task);
                    int i = 76 / 0;
                    break;
            }
        } catch (Throwable th) {
            // Logging and then returning ends the frame callback quietly, so no error escapes into
            // Choreographer's dispatch.
            ErrorLogger.logError(decryptString("", Color.blue(0)).intern(), decryptString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), th, false);
            return;
        }
        stateSeed = (stateIndex + 31) % 128;
        if (stateSeed % 2 == 0) {
            throw null;
        }
    }
}
