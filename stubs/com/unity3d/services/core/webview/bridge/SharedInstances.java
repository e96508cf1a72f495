// Stand-in for the Unity Ads SDK's shared web bridge state: keeps the invocation handed to it.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    public static Invocation invocation;

    public static void a(Invocation invocation) {
        SharedInstances.invocation = invocation;
    }
}
