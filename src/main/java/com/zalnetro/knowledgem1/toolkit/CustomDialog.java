/*
 * Shows native alert dialogs that close their activity.
 */
package com.zalnetro.knowledgem1.toolkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示框（可在非主线程调用）
 */
public class CustomDialog {

    /** 显示文字，按“确定”关闭界面 */
    public static void nativeDialogFinish(final Activity activity, final String text) {
        // Posting to the UI thread lets background callbacks, such as network replies, call this
        // directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Not cancelable, so back and outside taps don't dismiss it. The only way out is
                // 确定, which finishes the activity.
                new AlertDialog.Builder(activity)
                        .setMessage(text)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        })
                        .show();
            }
        });
    }
}
