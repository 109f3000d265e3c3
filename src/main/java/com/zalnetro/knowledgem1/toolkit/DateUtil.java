/*
 * Formats the current time with a DateStyle pattern, using a new SimpleDateFormat on every call so
 * threads never share one.
 */
package com.zalnetro.knowledgem1.toolkit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static String getCurrentDate(DateStyle style) {
        return new SimpleDateFormat(style.pattern, Locale.CHINA).format(new Date());
    }
}
