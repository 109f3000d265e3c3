/*
 * Lists the organizations that have sent quotes, in a web page, and lets the user confirm one. The
 * msg extra of the opening intent is read into json when the page loads. goDetails and goViewQuote
 * both open TrainQuoteDetailsActivity, goJiGou opens organization details, and goResult moves on
 * to the confirmed-selection screen.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;

public class TrainSelectAgencyActivity extends BaseHtmlActivity {
    private String json = "";
    @Override
    public void rightOnClick() {

    }

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-select-agency");
        setTitle("已报价的机构");
        json = (String) getIntent().getSerializableExtra("msg");
    }



    public class JsApi {
        /**
         * 确认选择，跳转到已选中的机构
         * @param msg
         */
        @JavascriptInterface
        public void goResult(Object msg){
            // RESULT_OK is set before the next screen opens, so whoever started this screen for a
            // result receives it when this one ends; GotoUtil is also passed true.
            activity.setResult(RESULT_OK);
            GotoUtil.gotoActivity(activity, TrainSelectFinshActivity.class,true);
        }
        /**
         * 查看详情
         * @param msg
         */
        @JavascriptInterface
        public void goDetails(Object msg){
            go(TrainQuoteDetailsActivity.class);
        }
        /**
         * 查看报价
         * @param msg
         */
        @JavascriptInterface
        public void goViewQuote(Object msg){
            go(TrainQuoteDetailsActivity.class);
        }
        /**
         * 去机构详情
         * @param msg
         */
        @JavascriptInterface
        public void goJiGou(Object msg){
            go(TrainAgencyDetailActivity.class);
        }



    }
}
