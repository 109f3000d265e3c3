/*
 * Hosts the comments web page and exposes a script bridge whose calls go to the person,
 * short-video or video-detail screen.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

public class MyCommentActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-my-comment");
        setTitle("评论");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public void goPersonInfo(Object msg) {
            go(PersonActivity.class);
        }

        @JavascriptInterface
        public void smallVideo(Object msg) {
            // The script's payload is forwarded unchanged as a string extra named msg, so it must
            // not be null.
            go(SmallVideoActivity.class, "msg", msg.toString());
        }

        @JavascriptInterface
        public void goAgriTechVideoDetail(Object msg) {
            go(VideoDetailActivity.class);
        }
    }

}
