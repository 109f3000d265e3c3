// Stand-in for the LogUtils logging library (not served): writes to the Android log.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    public static void e(Object msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }
}
