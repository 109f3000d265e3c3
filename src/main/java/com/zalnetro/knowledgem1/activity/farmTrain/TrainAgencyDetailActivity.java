/*
 * Shows the "train-agency-detail" web page titled as agency details; the right title button does
 * nothing here.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 培训机构详情页面
 */
public class TrainAgencyDetailActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        loadUrl("train-agency-detail");
        setTitle("机构详情");
    }

    @Override
    public void rightOnClick() {

    }
}
