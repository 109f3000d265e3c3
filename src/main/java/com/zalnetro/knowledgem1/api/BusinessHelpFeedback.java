/*
 * Posts user feedback text and the names of already uploaded images, showing a sending text while
 * the request runs.
 */
package com.zalnetro.knowledgem1.api;

import android.content.Context;
import android.os.Handler;

import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

/**
 * 帮助与反馈
 */
public class BusinessHelpFeedback {
    private static final String ADD_FEEDBACK_URL = "https://api.example/agsrv/feedback/add";

    /**
     * 提交反馈：content 为文字，images 为上传后的文件名（每个后跟 ';'）。100349 成功，100350 失败。
     */
    public static void addFeedBack(Context context, String content, String images, Handler handler) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        params.put("images", images);
        // The third argument is the loading text shown during the request; either outcome code
        // goes to the given handler.
        OkHttpUtil.post(context, ADD_FEEDBACK_URL, "正在发送...", params, handler, 100349, 100350);
    }
}
