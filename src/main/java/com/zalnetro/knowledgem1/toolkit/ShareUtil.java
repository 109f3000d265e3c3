package com.zalnetro.knowledgem1.toolkit;

import android.app.Activity;
import android.content.Intent;

import com.zalnetro.knowledgem1.R;

/**
 * 分享：系统分享面板
 */
public class ShareUtil {
    /** The app's download page. */
    public static final String APP_URL = "http://ags.example/admin/app/download";

    /** Shares the title, the text and the link; the picture, id, type and site stay with the caller. */
    public static void showShare(Activity activity, String title, String text, String url,
                                 String imageUrl, String id, String type, String site) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** Shares the app's download link. */
    public static void shareApp(Activity activity) {
        String name = activity.getString(R.string.app_name);
        showShare(activity, name, name + "，下载地址：", APP_URL, null, null, null, null);
    }
}
