/*
 * Starts an activity from another one, optionally with one Serializable extra and optionally
 * finishing the caller. The overloads funnel into two startActivity calls and two
 * startActivityForResult calls.
 */
package com.zalnetro.knowledgem1.toolkit;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 界面跳转
 */
public class GotoUtil {

    public static void gotoActivity(Activity activity, Class<?> cls) {
        gotoActivity(activity, cls, false);
    }

    public static void gotoActivity(Activity activity, Class<?> cls, boolean finish) {
        activity.startActivity(new Intent(activity, cls));
        // Finishing after the start takes the caller off the back stack. The new screen still
        // opens.
        if (finish) {
            activity.finish();
        }
    }

    public static void gotoActivity(Activity activity, Class<?> cls, boolean finish, String key, Object value) {
        activity.startActivity(intent(activity, cls, key, value));
        if (finish) {
            activity.finish();
        }
    }

    public static void gotoActivity(Activity activity, Class<?> cls, String key, Object value) {
        gotoActivity(activity, cls, false, key, value);
    }

    /**
     * The result returns to the caller's onActivityResult with this requestCode.
     */
    public static void gotoForResultActivity(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void gotoForResultActivity(Activity activity, Class<?> cls, int requestCode, String key, Object value) {
        activity.startActivityForResult(intent(activity, cls, key, value), requestCode);
    }

    /**
     * value must be Serializable or null. Any other type throws ClassCastException here.
     */
    private static Intent intent(Activity activity, Class<?> cls, String key, Object value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, (Serializable) value);
        return intent;
    }
}
