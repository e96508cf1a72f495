/*
 * Checks that each SessionData keeps the JSON it was given and gets a fresh random UUID, and that
 * OfferLoader appends a session id or path to its base URL.
 */
package com.ironsource.adqualitysdk.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferLoaderTest {
    @Test
    public void sessionIdsAndOfferUrls() {
        JSONObject data = new JSONObject();
        SessionData session = new SessionData(data);
        assertSame(data, session.getData());
        // Round-tripping through UUID.fromString proves the id is in canonical UUID form.
        assertEquals(session.getSessionId(), UUID.fromString(session.getSessionId()).toString());
        assertNotEquals(session.getSessionId(), new SessionData(data).getSessionId());

        OfferLoader loader = new OfferLoader("app", "base/", null);
        assertEquals("base/id1", OfferLoader.getOfferUrl(loader, new SessionData(data, "id1")));
        assertEquals("base/x", OfferLoader.getFullUrl(loader, "x"));
    }
}
