/*
 * Both texts are normalized before comparing, so two nulls count as equal and null never equals a
 * text.
 */
package com.calnelor.phoenix.pim.common.util;

import java.util.Objects;

/**
 * Compares texts regardless of full-width/half-width characters and blanks.
 */
public class PimFullHalfAngleUtil {

    public static boolean compare(String a, String b) {
        return Objects.equals(toHalf(a), toHalf(b));
    }

    private static String toHalf(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c == '\u3000') {
                continue;
            }
            // Full-width ASCII forms shift to their half-width counterparts by subtracting 0xFEE0,
            // e.g. U+FF21 becomes U+0041 'A'.
            if (c >= '\uFF01' && c <= '\uFF5E') {
                c = (char) (c - 0xFEE0);
            }
            // Whitespace is dropped after the shift, so "A B" and "AB" compare equal.
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
