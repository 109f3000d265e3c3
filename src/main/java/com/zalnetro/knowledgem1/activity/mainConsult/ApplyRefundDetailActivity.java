package com.zalnetro.knowledgem1.activity.mainConsult;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 退款详情
 */
public class ApplyRefundDetailActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        loadUrl("d1-apply-refund-details");
        setTitle("退款详情");
    }

    @Override
    public void rightOnClick() {

    }
}
