/*
 * Opens the "train-add-case" page with a bridge whose save call closes the screen with RESULT_OK.
 * Without a "msg" extra the screen is titled for adding a case; with one it is titled for editing,
 * and the text is handed to the page's setCase function after loading starts.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 新增或编辑案例：编辑时带着案例列表页面给的 msg；页面保存后返回 RESULT_OK 并关闭
 */
public class TrainAddCaseActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("train-add-case");
        String msg = getIntent().getStringExtra("msg");
        // Only a null extra means adding; an empty string still opens in edit mode.
        if (msg == null) {
            setTitle("新增案例");
        } else {
            setTitle("编辑案例");
            callJsMethod("setCase", new String[]{msg});
        }
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        /**
         * 保存
         * @param msg
         */
        @JavascriptInterface
        public void save(Object msg) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
