/*
 * Composes characters to Unicode form C, then trims. A null value makes Normalizer throw.
 */
package compat;

import java.text.Normalizer;

public class StringNormalizer {
    /** The value in Unicode normal form C, trimmed. */
    public static String normalize(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFC).trim();
    }
}
