/*
 * Builds storage keys from a base prefix and stores, reads and removes session JSON, using the
 * StorageManager passed to the constructor. Every public operation posts a CallbackTask to
 * StorageManager's handler and returns at once, so the storage work happens later on that
 * handler's thread. The posted tasks reach this instance's private members through static
 * accessors such as getMainThread, getOfferUrl and getUrl. Keys follow one rule: baseUrl followed
 * by a session ID or other suffix. The same session key is written by trackOffer and removed by
 * loadOffer.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

import outlined.IntMath;

public final class OfferLoader {
    
    /**
     * These static counters are shared by every instance and recomputed modulo 128 by almost every
     * method, so they stay in 0..127. In several methods, the parity of the sum decides which
     * branch runs.
     */
    private static int sCounter = 1;
    private static int sIndex = 0;
    private static int xorKey = 179;
    /**
     * Comes from the constructor's sdkUrl argument. It is the prefix for every key that
     * prependBaseUrl builds.
     */
    private final String baseUrl;
    private final int timeoutMs;
    /**
     * Comes from the constructor's serverUrl argument. buildUrl appends it after a decoded prefix.
     */
    private final String appKey;
    /**
     * This one storage instance serves every read, write and removal. The posted tasks reach it
     * through getMainThread.
     */
    private final StorageManager mainThread;

    public OfferLoader(String serverUrl, String sdkUrl, StorageManager offerStorage) {
        // The trailing byte only selects the private overload. Note that serverUrl and sdkUrl are
        // stored in appKey and baseUrl, in that order.
        this(serverUrl, sdkUrl, offerStorage, (byte) 0);
    }

    public static String getUrl(OfferLoader offerLoader) {
        sIndex = (sCounter + 65) % 128;
        String buildUrl = offerLoader.buildUrl();
        sIndex = (sCounter + 27) % 128;
        return buildUrl;
    }

    public static SessionData parseOffer(JSONObject jSONObject) {
        SessionData sessionData = new SessionData(jSONObject);
        sIndex = (sCounter + 63) % 128;
        return sessionData;
    }

    public static StorageManager getMainThread(OfferLoader offerLoader) {
        int i = sCounter;
        sIndex = (i + 17) % 128;
        StorageManager mainThread = offerLoader.mainThread;
        sIndex = (i + 77) % 128;
        return mainThread;
    }

    private OfferLoader(String serverUrl, String sdkUrl, StorageManager offerStorage, byte b) {
        this.baseUrl = sdkUrl;
        this.timeoutMs = 10000;
        this.appKey = serverUrl;
        this.mainThread = offerStorage;
    }

    /**
     * Gives the storage key for one session's JSON. trackOffer writes under this key and loadOffer
     * removes it, so the two must build the key the same way.
     */
    public static String getOfferUrl(OfferLoader offerLoader, SessionData sessionData) {
        int i = sCounter;
        int i2 = (i + 15) % 128;
        sIndex = i2;
        if (i2 % 2 != 0) {
            offerLoader.buildOfferUrl(sessionData);
            throw null;
        }
        String buildOfferUrl = offerLoader.buildOfferUrl(sessionData);
        int i3 = sCounter + 57;
        sIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 24 / 0;
        }
        return buildOfferUrl;
    }

    private String buildOfferUrl(SessionData sessionData) {
        sIndex = (sCounter + 77) % 128;
        // For example, a baseUrl of "p/" and a session ID of "42" give the key "p/42".
        String prependBaseUrl = prependBaseUrl(sessionData.getSessionId());
        sCounter = (sIndex + 29) % 128;
        return prependBaseUrl;
    }

    /**
     * Removes the stored entry for this session on the handler thread. The removal has not
     * happened yet when the method returns.
     */
    public final void loadOffer(final SessionData sessionData) {
        final OfferLoader offerLoader = this;
        StorageManager.getHandler().post(new CallbackTask() {
            @Override
            public final void run() {
                OfferLoader.getMainThread(offerLoader).remove(OfferLoader.getOfferUrl(offerLoader, sessionData));
            }
        });
        sIndex = (sCounter + 45) % 128;
    }

    /**
     * OfferParseTask uses this to build the key it passes to StorageManager.getMap.
     */
    public static String getFullUrl(OfferLoader offerLoader, String str) {
        sCounter = (sIndex + 5) % 128;
        String prependBaseUrl = offerLoader.prependBaseUrl(str);
        int i = sIndex + 111;
        sCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 7 / 0;
        }
        return prependBaseUrl;
    }

    private String prependBaseUrl(String str) {
        // StringBuilder appends a null baseUrl or str as the text "null", so no exception is
        // raised here.
        String sb = new StringBuilder().append(baseUrl).append(str).toString();
        int i = sIndex + 1;
        sCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 25 / 0;
        }
        return sb;
    }

    /**
     * Gives the key that reportError reads from. It joins a decoded prefix, appKey and a second
     * decoded piece, and IntMath.appendAndBuild does the final combining.
     */
    private String buildUrl() {
        // The length, rotation and shift arguments to decodeChars are worked out from platform
        // calls at run time, not written as literals.
        StringBuilder sb = new StringBuilder().append(decodeChars(false, 14 - View.MeasureSpec.getMode(0), "", TextUtils.getOffsetBefore("", 0) + 5, 269 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()).append(appKey);
        int i = -MotionEvent.axisFromString("");
        float maxVolume = AudioTrack.getMaxVolume();
        String n = IntMath.appendAndBuild(decodeChars(true, i, "", maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1), TextUtils.lastIndexOf("", '0') + 221), sb);
        sIndex = (sCounter + 53) % 128;
        return n;
    }

    public final void fetchOffers(int sessionsCount, OffersListener offersListener) {
        // OfferParseTask does the read and parse on the handler thread, then calls offersListener
        // later.
        StorageManager.getHandler().post(new OfferParseTask(this, sessionsCount, offersListener));
        sIndex = (sCounter + 37) % 128;
    }

    /**
     * Reads the int stored under the buildUrl key and passes it to errorListener, all inside the
     * posted task.
     */
    public final void reportError(final ErrorListener errorListener) {
        final OfferLoader offerLoader = this;
        StorageManager.getHandler().post(new CallbackTask() {
            @Override
            public final void run() {
                errorListener.onError(OfferLoader.getMainThread(offerLoader).getInt(OfferLoader.getUrl(offerLoader)));
            }
        });
        sCounter = (sIndex + 65) % 128;
    }

    public final void trackOffer(final SessionData sessionData, final CallbackTask callbackTask) {
        final OfferLoader offerLoader = this;
        StorageManager.getHandler().post(new CallbackTask() {
            @Override
            public final void run() {
                // The JSON is written with putSync before callbackTask is handed to ThreadRunner.
                // Because of that order, the callback can rely on the entry already being stored.
                OfferLoader.getMainThread(offerLoader).putSync(OfferLoader.getOfferUrl(offerLoader, sessionData), sessionData.toJson().toString());
                ThreadRunner.execute(callbackTask);
            }
        });
        int i = sCounter + 21;
        sIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Decodes an obfuscated string: shifts every char, rotates the result and optionally reverses it.
     */
    private static String decodeChars(boolean z, int i, String str, int i2, int i3) {
        // charArray must hold at least i chars, because the loop reads charArray[0..i).
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // CharCipher's static index, current and shift are shared scratch state. Holding the lock
        // stops two decodes running at once from overwriting each other's index.
        synchronized (CharCipher.lock) {
            char[] cArr = new char[i];
            CharCipher.index = 0;
            while (true) {
                int cipherIndex = CharCipher.index;
                if (cipherIndex >= i) {
                    break;
                }
                CharCipher.current = charArray[cipherIndex];
                int cipherIndex2 = CharCipher.index;
                // Each char moves by i3 - xorKey. For example, 200 with i3 = 100 becomes 200 + 100
                // - 179 = 121.
                cArr[CharCipher.index] = (char) ((CharCipher.current + i3) - xorKey);
                CharCipher.index = cipherIndex2 + 1;
            }
            // Rotates left by i2, which must not exceed i. With i = 5 and i2 = 2, "abcde" becomes
            // "cdeab": "ab" is copied to the end and "cde" to the front.
            if (i2 > 0) {
                CharCipher.shift = i2;
                char[] cArr2 = new char[i];
                System.arraycopy(cArr, 0, cArr2, 0, i);
                int cipherShift = CharCipher.shift;
                System.arraycopy(cArr2, 0, cArr, i - cipherShift, cipherShift);
                int cipherShift2 = CharCipher.shift;
                System.arraycopy(cArr2, cipherShift2, cArr, 0, i - cipherShift2);
            }
            // When z is set, the rotated result is reversed.
            if (z) {
                char[] cArr3 = new char[i];
                CharCipher.index = 0;
                while (true) {
                    int cipherIndex3 = CharCipher.index;
                    if (cipherIndex3 >= i) {
                        break;
                    }
                    cArr3[cipherIndex3] = cArr[(i - cipherIndex3) - 1];
                    CharCipher.index = cipherIndex3 + 1;
                }
                cArr = cArr3;
            }
            return new String(cArr);
        }
    }

    /**
     * The argument is ignored, and the result depends only on the parity of sIndex + 37. For
     * example, sIndex 0 gives 37, which is odd, so the method returns 10000; sIndex 1 gives 38, so
     * it returns 22731.
     */
    public static int getTimeout(OfferLoader offerLoader) {
        int i = sIndex + 37;
        sCounter = i % 128;
        if (i % 2 != 0) {
            return 10000;
        }
        return 22731;
    }

    /**
     * Gets the int that reportError read from storage.
     */
    public interface ErrorListener {
        void onError(int i);
    }

    /**
     * Gets the parsed sessions, or an empty list when OfferParseTask fails.
     */
    public interface OffersListener {
        void onOffers(List<SessionData> list);
    }
}
