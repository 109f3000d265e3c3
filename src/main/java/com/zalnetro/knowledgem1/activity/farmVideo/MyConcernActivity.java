/*
 * Hosts the follow-list web page; its script bridge has a single call, which goes to the person
 * page without passing its payload along.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

public class MyConcernActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-my-concern");
        setTitle("关注");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public void goPersonInfo(Object msg) {
            go(PersonActivity.class);
        }
    }

}
