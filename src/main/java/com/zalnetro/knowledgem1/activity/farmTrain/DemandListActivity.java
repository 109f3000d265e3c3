/*
 * Shows the "demand-list" web page titled as the training-demand list; the right title button does
 * nothing here.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 培训需求列表页面
 */
public class DemandListActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        loadUrl("demand-list");
        setTitle("培训需求列表");
    }

    @Override
    public void rightOnClick() {

    }
}
