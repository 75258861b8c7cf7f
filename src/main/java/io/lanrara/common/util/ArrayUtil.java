/*
 * Turns varargs into a typed array; an array passed in is returned itself.
 */
package io.lanrara.common.util;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    @SafeVarargs
    public static <T> T[] make(T... items) {
        return items;
    }
}
