/*
 * Every result is 64 lowercase hex characters; a missing SHA-256 provider surfaces as
 * IllegalStateException.
 */
package com.ironsource.adqualitysdk.sdk.network;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request body with its SHA-256 digest, as hex.
 */
final class RequestSigner {
    private RequestSigner() {}

    static String sign(String payload) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value non-negative, and %064x restores the leading zeros that
            // BigInteger drops.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
