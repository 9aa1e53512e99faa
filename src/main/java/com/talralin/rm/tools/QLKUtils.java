/*
 * Two small checks used across the SDK.
 */
package com.talralin.rm.tools;

public class QLKUtils {

    /** Throws when the condition does not hold. */
    public static void asserts(boolean condition, String msg) {
        if (!condition) {
            // AssertionError is an Error, so a catch of Exception does not stop it.
            throw new AssertionError(msg);
        }
    }

    public static boolean isEmpty(String text) {
        // Text of only whitespace counts as empty, so "  " gives true.
        return text == null || text.trim().length() == 0;
    }
}
