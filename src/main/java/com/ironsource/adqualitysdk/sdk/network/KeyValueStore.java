/*
 * Reads and writes strings in a private SharedPreferences file, prefixing each key with a
 * namespace so several stores can share one file; integers are kept as strings.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Strings kept on the device in the SharedPreferences file {@code name}, each key under {@code namespace}.
 */
final class KeyValueStore {
    private final SharedPreferences prefs;
    private final String namespace;

    KeyValueStore(Context context, String name, String namespace) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.namespace = namespace;
    }

    String getString(String key) {
        return prefs.getString(namespace + key, null);
    }

    int getInt(String key) {
        String value = getString(key);
        // A missing key reads as 0; a stored string that is not a number throws
        // NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    void putString(String key, String value) {
        // commit writes synchronously, so the value is stored when this returns.
        prefs.edit().putString(namespace + key, value).commit();
    }

    void remove(String key) {
        prefs.edit().remove(namespace + key).commit();
    }

    /** At most {@code max} stored strings whose keys start with {@code key}. */
    HashMap<String, String> getMap(String key, int max) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (map.size() < max && entry.getKey().startsWith(namespace + key) && entry.getValue() instanceof String) {
                // The namespace is stripped so keys come back as callers wrote them: namespace n,
                // key s1 is stored as ns1 and returned as s1; which entries count toward max
                // follows iteration order.
                map.put(entry.getKey().substring(namespace.length()), (String) entry.getValue());
            }
        }
        return map;
    }
}
