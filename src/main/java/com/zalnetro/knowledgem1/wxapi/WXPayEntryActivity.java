package com.zalnetro.knowledgem1.wxapi;

import com.zalnetro.knowledgem1.base.BaseActivity;

/**
 * 支付（占位，由支付部分替换）
 */
public class WXPayEntryActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setTitle("支付");
    }

    @Override
    public void initMember() {

    }

    @Override
    public void addListener() {

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void callBack(Object object) {

    }

    @Override
    public void rightOnClick() {

    }
}
