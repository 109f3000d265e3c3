/*
 * Shows the "success-case-list" web page titled as the success-case list; the right title button
 * does nothing here.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 成功案例列表页面
 */
public class SuccessCaseListActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        loadUrl("success-case-list");
        setTitle("成功案例列表");
    }

    @Override
    public void rightOnClick() {

    }
}
