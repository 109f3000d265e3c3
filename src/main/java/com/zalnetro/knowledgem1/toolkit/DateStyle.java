/*
 * Names SimpleDateFormat patterns. DateUtil formats with each constant's pattern.
 */
package com.zalnetro.knowledgem1.toolkit;

/**
 * 日期格式
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd");

    final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }
}
