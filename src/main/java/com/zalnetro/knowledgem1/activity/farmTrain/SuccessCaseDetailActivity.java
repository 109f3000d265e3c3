/*
 * Shows the "success-case-detail" web page titled as a success case; the right title button does
 * nothing here.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 成功案例详情页面
 */
public class SuccessCaseDetailActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        loadUrl("success-case-detail");
        setTitle("成功案例");
    }

    @Override
    public void rightOnClick() {

    }
}
