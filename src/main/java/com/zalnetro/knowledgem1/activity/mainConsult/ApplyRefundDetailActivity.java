/*
 * Shows the "d1-apply-refund-details" page, whose bridge hands back the "consultRefundApplyId"
 * extra, the same key ApplyRefundActivity puts in its result.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 退款详情
 */
public class ApplyRefundDetailActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("d1-apply-refund-details");
        setTitle("退款详情");
    }

    @Override
    public void rightOnClick() {

    }

    /** Bridge that gives the page the id this screen was opened with. */
    public class JsApi {
        @JavascriptInterface
        public String getId(Object msg) {
            // Null when the screen was opened without that extra.
            return getIntent().getStringExtra("consultRefundApplyId");
        }
    }
}
