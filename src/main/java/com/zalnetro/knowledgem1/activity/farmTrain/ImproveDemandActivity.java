/*
 * Shows the "improve-demand" web page under its title; the right title button does nothing here.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 提升培训需求页面
 */
public class ImproveDemandActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        loadUrl("improve-demand");
        setTitle("提升培训");
    }

    @Override
    public void rightOnClick() {

    }
}
