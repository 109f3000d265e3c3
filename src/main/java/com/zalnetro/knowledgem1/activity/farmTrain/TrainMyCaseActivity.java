/*
 * Shows the user's own success cases in a web page and keeps the page in step with the case
 * editor. The title-bar button and the page's goEdit both open TrainAddCaseActivity for a result
 * under REQUEST_CODE. Any RESULT_OK that comes back makes the page reload through refresh.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;

public class TrainMyCaseActivity extends BaseHtmlActivity {
    private String json = "";
    @Override
    public void rightOnClick() {
        callJsMethod("addCase");
        GotoUtil.gotoForResultActivity(activity,TrainAddCaseActivity.class,REQUEST_CODE);

    }

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-my-case");
        setTitle("成功案例");
        setRightText("新增案例");
    }
    public static final int REQUEST_CODE =100 ;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen that returns RESULT_OK triggers a
        // refresh.
        if (resultCode==RESULT_OK){
            callJsMethod("refresh");
        }
    }




    public class JsApi {
        /**
         * 去编辑界面
         * @param msg
         */
        @JavascriptInterface
        public void goEdit(Object msg){
            // The page's argument goes to the editor as text under the msg extra; rightOnClick
            // opens the same editor with no extra.
            GotoUtil.gotoForResultActivity(activity,TrainAddCaseActivity.class,REQUEST_CODE,"msg",msg.toString());
        }
        /**
         * 去查看详情
         * @param msg
         */
        @JavascriptInterface
        public void details(Object msg){
            go(TrainMyCaseDetailsActivity.class);
        }
    }
}
