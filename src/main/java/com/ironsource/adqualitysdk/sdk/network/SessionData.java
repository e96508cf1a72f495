/*
 * Holds a JSON payload together with a session identifier, which is a fresh random UUID when none
 * is supplied. toJson builds a new two-entry JSONObject that maps decoded keys to the payload and
 * the id. Any Throwable raised while building it is rethrown unchecked through sneakyThrow.
 * getSessionId and getData return the stored values as they are.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.text.TextUtils;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONObject;

public final class SessionData {

    private JSONObject data;
    private String sessionId;

    public SessionData(JSONObject jSONObject) {
        // Each instance created without an id gets its own random UUID string, so two SessionData
        // built from the same JSON still carry different ids.
        this(jSONObject, UUID.randomUUID().toString());
    }

    public SessionData(JSONObject jSONObject, String str) {
        this.data = jSONObject;
        this.sessionId = str;
    }

    /**
     * Decodes an obfuscated string through the lookup table.
     */
    private static String decrypt(String str, int[] iArr, int firstChar, String str2) throws UnsupportedEncodingException {
        byte[] bytes = null;
        if (str2 != null) {
            // Byte mode reads its input from str2's bytes, while the other modes use str's chars
            // or iArr. Only the source for the active mode needs to be non-null.
            bytes = str2.getBytes("");
        }

        char[] charArray = null;
        if (str != null) {
            charArray = str.toCharArray();
        }

        synchronized (DecodeState2.lock) {
            // The table and offset are read inside the lock, and the shared DecodeState2 index and
            // length fields are reused by every branch.
            char[] table = decodeTable;
            int charOffset = decodeOffset;
            // Both mode flags start as true, so the byte branch is taken. The char branch runs
            // only when byte mode is off, and the int branch only when both are off.
            if (decodeByteMode) {
                // input is byte[]
                char[] output = new char[bytes.length];
                DecodeState2.length = output.length;
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    // Output is filled in reverse order: for a three-byte input, output[0] comes
                    // from bytes[2] and output[2] from bytes[0]. Byte mode adds firstChar to the
                    // table index, while the other two modes subtract it.
                    output[DecodeState2.index] = (char) (table[bytes[DecodeState2.length - 1 - DecodeState2.index] + firstChar] - charOffset);
                    DecodeState2.index++;
                }
                return new String(output);
            } else if (decodeCharMode) {
                // input is char[]
                char[] output = new char[charArray.length];
                DecodeState2.length = output.length;
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    // Same reversed lookup as the byte branch, except that firstChar is subtracted
                    // from the char before it indexes the table. decodeOffset is then subtracted
                    // from the table entry.
                    output[DecodeState2.index] = (char) (table[charArray[DecodeState2.length - 1 - DecodeState2.index] - firstChar] - charOffset);
                    DecodeState2.index++;
                }
                return new String(output);
            } else {
                // input is int[]
                char[] output = new char[iArr.length];
                DecodeState2.length = output.length;
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    output[DecodeState2.index] = (char) (table[iArr[DecodeState2.length - 1 - DecodeState2.index] - firstChar] - charOffset);
                    DecodeState2.index++;
                }
                return new String(output);
            }
        }
    }

    private static boolean decodeByteMode = true;
    private static boolean decodeCharMode = true;
    private static int decodeOffset = 90;
    private static char[] decodeTable = new char[] {};

    private static int stateSeed = 0;
    private static int stateIndex = 1;

    public final String getSessionId() {
        stateSeed = (stateIndex + 21) % 128;
        return sessionId;
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable, checked or not, is thrown
     * unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public final JSONObject toJson() {
        JSONObject request = null;
        try {
            // A new object is built on every call, so the result never shares state with earlier
            // calls. The payload itself is placed in by reference.
            request = new JSONObject();
            request.put(decrypt(null, null, 127 - TextUtils.indexOf("", "", 0),
                    "").intern(), data);
            request.put(decrypt(null, null, 127 - View.MeasureSpec.getSize(0),
                    "").intern(), sessionId);
            stateIndex = (stateSeed + 13) % 128;
            if (stateIndex % 2 == 0) {
                throw null;
            }
        } catch (Throwable th) {
            // Any failure, including a JSONException from put, leaves toJson unwrapped, so callers
            // see the original exception type even though none is declared.
            throw sneakyThrow(th);
        }
        return request;
    }

    public final JSONObject getData() {
        stateSeed = (stateIndex + 61) % 128;
        if (stateSeed % 2 != 0) {
            JSONObject result = data;
            int i = 75 / 0;
            return result;
        }
        return data;
    }
}
