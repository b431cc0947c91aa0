/*
 * Scans text one character at a time and returns true at the first character in a fixed ideograph
 * range.
 */
package com.youdao.localtransengine.other;

public class LanguageDetector {
    /**
     * True when the text holds at least one CJK ideograph.
     */
    public static boolean isChinese(String str) {
        // Empty text gives false, and null throws at str.length().
        for (int i = 0; i < str.length(); i++) {
            char chr = str.charAt(i);
            if ('\u4e00' <= chr && chr <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }
}
