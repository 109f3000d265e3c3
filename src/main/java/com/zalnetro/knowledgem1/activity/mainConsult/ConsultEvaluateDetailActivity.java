/*
 * Web page showing a session's service evaluation. loadHtml registers JsApi and loads the page,
 * then stores the session id from the intent, which the page reads back through getId.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 服务评价详情
 */

public class ConsultEvaluateDetailActivity extends BaseHtmlActivity {

    private String consultSessionId = "";

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("d1-service-evaluate-details");

        setTitle("服务评价");

        // The id is read after loadUrl, so a getId call made before this line returns the initial
        // "".
        consultSessionId = (String) getIntent().getSerializableExtra("consultSessionId");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public String getId(Object msg) {
            return consultSessionId;
        }
        @JavascriptInterface
        public void goDetails(Object msg) {
        }
    }
}
