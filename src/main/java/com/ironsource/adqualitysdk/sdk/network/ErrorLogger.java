package com.ironsource.adqualitysdk.sdk.network;

import android.util.Log;

/**
 * Writes the SDK's errors to the device log; {@code report} asks for the SDK's own error report,
 * which is not part of this package.
 */
final class ErrorLogger {
    private ErrorLogger() {}

    static void log(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }

    static void log(String tag, String message, String details, boolean report) {
        Log.e(tag, message + details);
    }

    static void logError(String tag, String message, Throwable th, boolean report) {
        Log.e(tag, message, th);
    }
}
