/*
 * Web page for adding a service evaluation. loadHtml registers JsApi, loads the page and reads the
 * session id, which the page fetches through getId. saveClose sets RESULT_OK, which
 * ConsultDetailActivity takes as request 90 and uses to mark the session evaluated. It then calls
 * CustomDialog.nativeDialogFinish with a success text.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.CustomDialog;

/**
 * 服务评价添加
 */

public class ConsultEvaluateAddActivity extends BaseHtmlActivity {

    private String consultSessionId = "";

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("d1-service-evaluate-add");

        setTitle("服务评价");

        consultSessionId = (String) getIntent().getSerializableExtra("consultSessionId");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public String getId(Object msg) {
            return consultSessionId;
        }

        @JavascriptInterface
        public void saveClose(Object msg) {
            setResult(RESULT_OK);

            CustomDialog.nativeDialogFinish(activity, "评价成功");
        }
    }
}
