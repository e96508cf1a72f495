/*
 * Checks the game screen's ad setup under Robolectric: opening mount registers IronSource
 * interstitials with InterstitialAdListener and starts Unity Ads, AdBridge logs a show then a
 * load, and MultiCallbackListener routes calls by its index.
 */
package com.miritec.stuntbikerzombie;

import static org.junit.Assert.*;

import ads.InterstitialAdListener;

import app.ui.AdBridge;
import app.ui.MultiCallbackListener;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.util.ArrayList;
import java.util.List;

import l0.k_2;
import l0.m_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Collects, in order, the messages logged under the UnityAds tag from Robolectric's log
     * shadow.
     */
    static List<String> unityLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityAds")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void gameScreenInitialisesAdsAndThePageShowsThem() {
        // setup takes the activity through create, start and resume before the checks.
        mount activity = Robolectric.buildActivity(mount.class).setup().get();
        assertTrue(IronSource.initializedAdUnits.contains(IronSource.AD_UNIT.INTERSTITIAL));
        assertTrue(IronSource.interstitialListener instanceof InterstitialAdListener);
        assertEquals(List.of("Initialization complete"), unityLog());
        new AdBridge(activity, activity).showAd();
        // The show is logged before the load in the UnityAds log.
        assertEquals(List.of("Initialization complete", "show Interstitial_Android", "load Interstitial_Android"), unityLog());
    }

    @Test
    public void multiCallbackListenerDispatchesByIndex() {
        m_2 result = new m_2();
        List<String> calls = new ArrayList<>();
        k_2 tracker = new k_2() {
            public void a() { calls.add("a"); }
            public void c() { calls.add("c"); }
            public void d(m_2 r) { calls.add("d" + (r == result)); }
            public void e(m_2 r) { calls.add("e" + (r == result)); }
            public void f(m_2 r) { calls.add("f" + (r == result)); }
        };
        // Indexes 4 through 9 each call the tracker once, in order c, e, f, d, a, c, and each call
        // given a result receives the same object.
        for (int index = 4; index <= 9; index++) {
            new MultiCallbackListener(index).a(tracker, result);
        }
        assertEquals(List.of("c", "etrue", "ftrue", "dtrue", "a", "c"), calls);

        // Index 0 also handles the token and the invocation, storing each in a shared static that
        // the asserts read back.
        new MultiCallbackListener(0).onReady("token-1");
        assertEquals("token-1", InMemoryTokenStorage.token);
        Invocation invocation = new Invocation();
        new MultiCallbackListener(0).invokeCallback(invocation);
        assertSame(invocation, SharedInstances.invocation);
    }
}
