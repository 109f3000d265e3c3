/*
 * Shows the "train-agency-list" web page titled as the agency list; the right title button does
 * nothing here.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 培训机构列表页面
 */
public class TrainAgencyListActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        loadUrl("train-agency-list");
        setTitle("机构列表");
    }

    @Override
    public void rightOnClick() {

    }
}
