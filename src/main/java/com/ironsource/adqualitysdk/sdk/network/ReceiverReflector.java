/*
 * Registers and unregisters broadcast receivers, and calls a static method that takes a Context,
 * all through reflection, with the class and method names built at run time by decode. Each public
 * method decodes a name and looks the method up with ReflectionUtils.findMethod, passing the
 * argument list so an overload can be matched. It then invokes that method on the given target.
 * The static counters index and lastIndex are shared across calls, and their parity picks which
 * branch runs. decode reads the static table, position and useBytes/useChars fields, and does its
 * work while holding DecodeState2.lock.
 */
package com.ironsource.adqualitysdk.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReceiverReflector {
    private static int index = 1;
    private static int lastIndex = 0;
    private static boolean useChars = true;
    private static int position = 291;
    private static boolean useBytes = true;
    private static char[] table = {};

    /**
     * Takes the target as Object, so any object with a matching two-argument method will do.
     * Reflective access and invocation failures are swallowed, and the method then returns without
     * the final update to lastIndex.
     */
    public static void registerReceiver(Object context, BroadcastReceiver receiver, IntentFilter filters) {
        lastIndex = (index + 9) % 128;
        try {
            String methodName = decode(null, null, 127 - KeyEvent.normalizeMetaState(0), "").intern();
            Object[] args = {receiver, filters};
            // The receiver and filter are passed as the argument list so findMethod can match an
            // overload by their types.
            Method method = ReflectionUtils.findMethod(context, methodName, Arrays.asList(args));
            Object[] invokeArgs = {receiver, filters};
            method.invoke(context, invokeArgs);
        } catch (IllegalAccessException | InvocationTargetException unused) {
            return;
        }
        lastIndex = (index + 57) % 128;
    }

    public static void unregisterReceiver(Object context, BroadcastReceiver receiver) {
        int i = index + 105;
        lastIndex = i % 128;
        // The parity of index + 105 chooses the branch. For example, index 1 gives 106, which is
        // even, so the else branch runs.
        int parity = i % 2;
        try {
            if (parity != 0) {
                String methodName = decode(null, null, 50 - TextUtils.getOffsetAfter("", 0), "").intern();
                Object[] args = new Object[0];
                args[1] = receiver;
                Method method = ReflectionUtils.findMethod(context, methodName, Arrays.asList(args));
                Object[] invokeArgs = new Object[1];
                invokeArgs[1] = receiver;
                method.invoke(context, invokeArgs);
            } else {
                String methodName = decode(null, null, 127 - TextUtils.getOffsetAfter("", 0), "").intern();
                Object[] args = {receiver};
                ReflectionUtils.findMethod(context, methodName, Arrays.asList(args)).invoke(context, receiver);
            }
        } catch (IllegalAccessException | InvocationTargetException unused) {
            return;
        }
        // Reached only when invocation succeeds. index is advanced from lastIndex, so the next
        // call to any method here may take a different branch.
        index = (lastIndex + 123) % 128;
    }

    public static Class resolveClass() {
        // The parity of index + 11 picks both the name and the flag. With index 1, i is 12, which
        // is even, so the else branch decodes with shift 127 and passes false.
        int i = index + 11;
        lastIndex = i % 128;
        String className;
        boolean flag;
        if (i % 2 != 0) {
            className = decode(null, null, 78 % TextUtils.getTrimmedLength(""), "").intern();
            flag = true;
        } else {
            className = decode(null, null, TextUtils.getTrimmedLength("") + 127, "").intern();
            flag = false;
        }
        return ReflectionUtils.loadClass(className, flag);
    }

    /**
     * Decodes an obfuscated string: walks the source in reverse and maps each code
     * through the lookup table, shifted by {@code shift} and offset by {@code position}.
     */
    private static String decode(String charSource, int[] codes, int shift, String byteSource) {
        try {
            byte[] bytes;
            char[] charArray;
            if (byteSource != null) {
                bytes = byteSource.getBytes("");
            } else {
                bytes = null;
            }
            if (charSource != null) {
                charArray = charSource.toCharArray();
            } else {
                charArray = null;
            }
            // DecodeState2.length and position are shared static fields used as loop counters.
            // Without the lock, two threads decoding at once would overwrite each other's
            // progress.
            synchronized (DecodeState2.lock) {
                char[] alphabet = table;
                int offset = position;
                // useBytes is checked first. When it is set, the byte source is used and the char
                // source and codes are ignored.
                if (useBytes) {
                    char[] result = new char[DecodeState2.length = bytes.length];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < DecodeState2.length) {
                        // Walks the source from the end. For a 3-byte source, output 0 takes byte
                        // 2 and output 2 takes byte 0. Each byte plus shift indexes the table, and
                        // position is subtracted from the entry found.
                        result[DecodeState2.position] = (char) (alphabet[bytes[(DecodeState2.length - 1) - DecodeState2.position] + shift] - offset);
                        DecodeState2.position++;
                    }
                    return new String(result);
                } else if (useChars) {
                    char[] result = new char[DecodeState2.length = charArray.length];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < DecodeState2.length) {
                        // In the char and code branches, shift is subtracted rather than added
                        // before the table lookup.
                        result[DecodeState2.position] = (char) (alphabet[charArray[(DecodeState2.length - 1) - DecodeState2.position] - shift] - offset);
                        DecodeState2.position++;
                    }
                    return new String(result);
                } else {
                    char[] result = new char[DecodeState2.length = codes.length];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < DecodeState2.length) {
                        result[DecodeState2.position] = (char) (alphabet[codes[(DecodeState2.length - 1) - DecodeState2.position] - shift] - offset);
                        DecodeState2.position++;
                    }
                    return new String(result);
                }
            }
        } catch (Throwable th) {
            // Any failure, including a checked exception, leaves through rethrow without being
            // wrapped.
            throw rethrow(th);
        }
    }

    public static Object invokeWithContext(Context context) {
        // The parity of lastIndex + 13 picks the branch. With lastIndex 0, i is 13, which is odd,
        // so the second path runs.
        int i = lastIndex + 13;
        index = i % 128;
        int parity = i % 2;
        try {
            if (parity == 0) {
                Class targetClass = resolveClass();
                String methodName = decode(null, null, 60 >> View.getDefaultSize(1, 0), "").intern();
                Object[] args = new Object[0];
                args[1] = context;
                return ReflectionUtils.findMethod(targetClass, methodName, Arrays.asList(args)).invoke(null, context);
            }
            // The method is looked up on the class from resolveClass and invoked with a null
            // receiver, and its result is returned.
            Class targetClass = resolveClass();
            String methodName = decode(null, null, View.getDefaultSize(0, 0) + 127, "").intern();
            Object[] args = {context};
            Method method = ReflectionUtils.findMethod(targetClass, methodName, Arrays.asList(args));
            Object[] invokeArgs = {context};
            return method.invoke(null, invokeArgs);
        } catch (IllegalAccessException | InvocationTargetException unused) {
            // On reflective failure lastIndex is advanced and null is returned, so callers must
            // handle a null result.
            lastIndex = (index + 105) % 128;
            return null;
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
