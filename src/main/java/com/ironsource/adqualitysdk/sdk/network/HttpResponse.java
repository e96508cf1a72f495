/*
 * An immutable result of one HTTP request, with its body, status code, status message and duration
 * set once by the package-private constructor; only the body can be read.
 */
package com.ironsource.adqualitysdk.sdk.network;

public final class HttpResponse {
    private final String body;
    private final int code;
    private final String message;
    private final long duration;

    HttpResponse(String body, int code, String message, long duration) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.duration = duration;
    }

    public String getBody() {
        return body;
    }
}
