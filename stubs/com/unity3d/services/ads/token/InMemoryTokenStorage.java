// Stand-in for the Unity Ads SDK's token store: keeps the last token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    public static String token;

    public static void a(String token) {
        InMemoryTokenStorage.token = token;
    }
}
