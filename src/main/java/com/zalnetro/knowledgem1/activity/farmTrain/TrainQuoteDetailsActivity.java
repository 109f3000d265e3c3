/*
 * Shows quote details in a web page; the registered bridge has no methods, so the page can't call
 * native code through it.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

public class TrainQuoteDetailsActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-quote-details");
        setTitle("报价详情");
    }

    @Override
    public void rightOnClick() {

    }
    public class JsApi {
    }
}
