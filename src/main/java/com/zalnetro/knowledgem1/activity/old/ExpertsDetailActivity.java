package com.zalnetro.knowledgem1.activity.old;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 专家详情
 */
public class ExpertsDetailActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        loadUrl("experts-detail");
        setTitle("专家详情");
    }

    @Override
    public void rightOnClick() {

    }
}
