/*
 * Shows video comments in a web page; its bridge lets the page open PersonActivity through
 * goPersonInfo, which ignores its argument, so no person is passed along.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

public class CommentActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-comment");
        setTitle("评论");
    }

    @Override
    public void rightOnClick() {

    }
    public class JsApi {
        /**
         * 去个人信息界面
         * @param msg
         */
        @JavascriptInterface
        public void goPersonInfo(Object msg){
            go(PersonActivity.class);
        }
    }
}
