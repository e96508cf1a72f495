/*
 * Runs on the storage handler thread after OfferLoader.fetchOffers posts it. It fetches up to
 * maxSessionCount stored JSON strings from StorageManager.getMap and parses each one into a
 * SessionData. Entries that fail to parse are logged with their raw text and skipped, so one bad
 * record does not drop the rest. The collected list goes to offersListener through
 * ThreadRunner.run. If decoding throws UnsupportedEncodingException, onFailure sends an empty list
 * instead.
 */
package com.ironsource.adqualitysdk.sdk.network;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONObject;

import outlined.IntMath;

/**
 * Loads JSON offers from storage and parses them into {@link SessionData}.
 */
final class OfferParseTask extends CallbackTask {
    /**
     * Passed to getMap to cap how many stored entries are read.
     */
    private int maxSessionCount;

    final OfferLoader.OffersListener offersListener;

    private OfferLoader offerLoader;

    private static int sCounter = 1;
    private static int sIndex = 0;
    /**
     * The shared char table that decodeString slices according to its int array.
     */
    private static char[] keyChars = new char[]{};

    @Override
    public final void run() {
        try {
            parseOffers();
        } catch (UnsupportedEncodingException e) {
            onFailure(e);
        }
    }

    private void parseOffers() throws UnsupportedEncodingException {
        // The posted listener callback captures this list and uses it after parsing ends.
        ArrayList arrayList = new ArrayList();
        for (String json : OfferLoader.getMainThread(this.offerLoader).getMap(OfferLoader.getFullUrl(this.offerLoader, decodeString("", true, new int[0]).intern()), this.maxSessionCount).values()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each entry needs a nested object under one key, or it falls to the catch below.
                // The string under a second key is optional, and optString gives "" when it is
                // absent.
                arrayList.add(new SessionData(jsonObject.getJSONObject(decodeString("", true, new int[0]).intern()), jsonObject.optString(decodeString("", true, new int[0]).intern())));
            } catch (Exception e) {
                String url = OfferLoader.getUrl(this.offerLoader);
                String message = decodeString("", false, new int[0]).intern();
                StringBuilder sb = new StringBuilder();
                ErrorLogger.log(url, message, IntMath.appendPairAndBuild(decodeString("", false, new int[0]), sb, json), true);
                continue;
            }
            sCounter = (sIndex + 49) % 128;
        }
        // The listener runs through ThreadRunner, not on the storage handler thread that did the
        // parsing.
        ThreadRunner.run(new CallbackTask() {
            @Override
            public final void run() {
                offersListener.onOffers(arrayList);
            }
        });
    }

    public OfferParseTask(OfferLoader offerLoader, int maxSessionCount, OfferLoader.OffersListener offersListener) {
        this.offerLoader = offerLoader;
        this.maxSessionCount = maxSessionCount;
        this.offersListener = offersListener;
    }

    @Override
    public final  void onFailure(Throwable th) {
        super.onFailure(th);
        // The listener still gets called after a failure, with an empty list, so callers are not
        // left waiting.
        ThreadRunner.run(new CallbackTask() {
            @Override
            public final void run() {
                offersListener.onOffers(new ArrayList<SessionData>());
            }
        });
        int i = sCounter + 65;
        sIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Decodes an obfuscated string from the key chars: unpacks bits, rotates, optionally reverses and shifts.
     */
    private static  String decodeString(String str, boolean z, int[] iArr) throws UnsupportedEncodingException {
        // iArr is read as start, length, offset and rotation, so it needs at least four elements.
        // A non-null str gives one byte per output char, and each byte acts as the low bit for
        // that char.
        byte[] bytes = (byte[]) (str != null ? str.getBytes("") : str);
        synchronized (StringDecoder.lock) {
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = keyChars;
            char[] cArr2 = new char[i2];
            System.arraycopy(cArr, i, cArr2, 0, i2);
            if (bytes != null) {
                char[] cArr3 = new char[i2];
                char c = 0;
                StringDecoder.index = c;
                char c2 = c;
                // Each char becomes twice its key char, plus the bit, minus the previous output
                // char. For example, key 10, bit 1 and previous 5 give 20 + 1 - 5 = 16.
                while (StringDecoder.index < i2) {
                    if (bytes[StringDecoder.index] == 1) {
                        cArr3[StringDecoder.index] = (char) ((cArr2[StringDecoder.index] << 1) + 1 - c2);
                    } else {
                        cArr3[StringDecoder.index] = (char) ((cArr2[StringDecoder.index] << 1) - c2);
                    }
                    c2 = cArr3[StringDecoder.index];
                    StringDecoder.index++;
                }
                cArr2 = cArr3;
            }
            // Rotates left by i4, in the same way as decodeChars. For example, with length 4 and
            // i4 = 1, "abcd" becomes "bcda".
            if (i4 > 0) {
                char[] cArr4 = new char[i2];
                System.arraycopy(cArr2, 0, cArr4, 0, i2);
                int i5 = i2 - i4;
                System.arraycopy(cArr4, 0, cArr2, i5, i4);
                System.arraycopy(cArr4, i4, cArr2, 0, i5);
            }
            if (z) {
                char[] cArr5 = new char[i2];
                StringDecoder.index = 0;
                while (StringDecoder.index < i2) {
                    cArr5[StringDecoder.index] = cArr2[(i2 - StringDecoder.index) - 1];
                    StringDecoder.index++;
                }
                cArr2 = cArr5;
            }
            // Subtracts the offset from every char. For example, 100 with offset 3 becomes 97.
            if (i3 > 0) {
                StringDecoder.index = 0;
                while (StringDecoder.index < i2) {
                    cArr2[StringDecoder.index] = (char) (cArr2[StringDecoder.index] - iArr[2]);
                    StringDecoder.index++;
                }
            }
            return new String(cArr2);
        }
    }
}
