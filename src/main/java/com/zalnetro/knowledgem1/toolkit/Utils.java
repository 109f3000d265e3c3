package com.zalnetro.knowledgem1.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {

    /** The push SDK's rule for a tag or alias: letters, digits, '_' and Chinese characters. */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_]+$");

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }

    /**
     * Locks resending a verification code for that many seconds: sends 9900 each second with the
     * text for the button (the seconds left, then unit, "秒" when unit is null) and 9901 at the end.
     * It stops once the activity is finishing.
     */
    public static void startForbitSendVerifyCode(final Activity activity, final Handler handler, final int seconds, final String unit) {
        handler.post(new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (left > 0) {
                    handler.sendMessage(handler.obtainMessage(9900, left + (unit == null ? "秒" : unit)));
                    left--;
                    handler.postDelayed(this, 1000);
                } else {
                    handler.sendEmptyMessage(9901);
                }
            }
        });
    }

    /** Opens the dialler on that number. */
    public static void callPhone(Activity activity, String tel) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
