package com.ironsource.adqualitysdk.sdk.network;

import java.lang.reflect.Method;
import java.util.List;

final class ReflectionUtils {
    private ReflectionUtils() {}

    /** The public method of the target (an object, or a class for static methods) that takes these arguments, or null. */
    static Method findMethod(Object target, String name, List<Object> args) {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            boolean matches = method.getName().equals(name) && params.length == args.size();
            for (int i = 0; matches && i < params.length; i++) {
                matches = params[i].isInstance(args.get(i));
            }
            if (matches) {
                return method;
            }
        }
        return null;
    }

    /** The named class, initialized if asked, or null when it is not there. */
    static Class loadClass(String name, boolean initialize) {
        try {
            return Class.forName(name, initialize, ReflectionUtils.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
