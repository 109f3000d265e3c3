package com.zalnetro.knowledgem1.activity.old;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 专家详情
 */
public class ExpertsDetailActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("experts-detail");
        setTitle("专家详情");
    }

    @Override
    public void rightOnClick() {

    }

    /** Bridge that gives the page the id this screen was opened with. */
    public class JsApi {
        @JavascriptInterface
        public String getId(Object msg) {
            return getIntent().getStringExtra("id");
        }
    }
}
