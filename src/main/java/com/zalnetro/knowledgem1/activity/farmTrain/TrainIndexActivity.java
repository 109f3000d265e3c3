/*
 * Hosts the training-needs web page and lets it move around the app. loadHtml registers a JsApi
 * bridge, loads the page, sets the title and sends the user's stored mobile number to the page's
 * setTel function. Each bridge method ignores its argument and opens one native screen through
 * go(), so the page decides where the user goes next.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.xml.UserXML;

public class TrainIndexActivity extends BaseHtmlActivity {
    @Override
    public void rightOnClick() {

    }

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-index");
        setTitle("培训需求");
        // The number is read from the local user store on every page load and reaches the script
        // as a one-element argument array.
        callJsMethod("setTel",new String[]{UserXML.getMobilePhone(activity)});
    }

    public class JsApi {
        /**
         * 提升培训
         * @param msg
         */
        @JavascriptInterface
        public void goImproveDemand(Object msg){
            go(ImproveDemandActivity.class);
        }
        /**
         * 成功案例
         * @param msg
         */
        @JavascriptInterface
        public void goTrainSuccessCaseDetail(Object msg){
            go(SuccessCaseDetailActivity.class);
        }
        /**
         * 成功案例列表
         * @param msg
         */
        @JavascriptInterface
        public void goSuccessCaseList(Object msg){
            go(SuccessCaseListActivity.class);
        }
        /**
         * 机构信息
         * @param msg
         */
        @JavascriptInterface
        public void goOrgUpdate(Object msg){
            go(TrainOrgUpdateActivity.class);
        }
        /**
         * 机构列表
         * @param msg
         */
        @JavascriptInterface
        public void goOrgList(Object msg){
            go(TrainAgencyListActivity.class);
        }
        /**
         * 培训需求列表
         * @param msg
         */
        @JavascriptInterface
        public void goDemandList(Object msg){
            go(DemandListActivity.class);
        }



    }
}
