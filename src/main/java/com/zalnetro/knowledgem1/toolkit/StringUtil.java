/*
 * Small string helpers: trimmed EditText text, blank checks and null-safe equality.
 */
package com.zalnetro.knowledgem1.toolkit;

import android.widget.EditText;

/**
 * 字符串工具
 */
public class StringUtil {

    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isStrEmpty(String str) {
        // Whitespace-only counts as empty, so "  " gives true, as does null.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isStrEqual(String a, String b) {
        // Two nulls are equal, and null never equals a non-null string.
        return a == null ? b == null : a.equals(b);
    }
}
