/*
 * Opens the "video-small-video" page and keeps the intent's "msg" extra in a field that the page
 * reads back through the bridge's getMsg, which ignores its argument.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 小视频：页面通过 getMsg 取得列表交来的 msg
 */
public class SmallVideoActivity extends BaseHtmlActivity {

    private String msg;

    @Override
    protected void loadHtml() {
        // Read before the page starts loading, so getMsg already has the value when the page asks;
        // it is null if the screen was opened without the extra.
        msg = getIntent().getStringExtra("msg");
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-small-video");
        setTitle("小视频");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        /**
         * 列表交来的视频
         * @param object
         */
        @JavascriptInterface
        public String getMsg(Object object) {
            return msg;
        }
    }
}
