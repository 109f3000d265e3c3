/*
 * Shows the chosen organization in a web page, with links to quote and organization details and a
 * call button. The details and quote methods both open TrainQuoteDetailsActivity, and callPhone
 * hands a non-empty number to Utils.callPhone.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.toolkit.Utils;

public class TrainSelectFinshActivity extends BaseHtmlActivity {
    @Override
    public void rightOnClick() {

    }

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-selected-finsh");
        setTitle("已选中的机构");
    }



    public class JsApi {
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
        /**
         * 拨打电话
         * @param msg
         */
        @JavascriptInterface
        public void callPhone(Object msg){
            // A null argument, or one whose text StringUtil.isStrEmpty reports as empty, is
            // dropped without any feedback to the page.
            if (msg!=null){
                String tel = msg.toString();
                if (!StringUtil.isStrEmpty(tel)){
                    Utils.callPhone(activity,tel);
                }

            }

        }



    }
}
