/*
 * Opens the "org-select-type" web page with a bridge the page calls once a type is chosen. That
 * call closes the screen with RESULT_OK and no result data, so the caller learns only that a
 * choice was made.
 */
package com.zalnetro.knowledgem1.activity.farmTrain;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 选择机构的培训类型：页面保存选中的类型后返回 RESULT_OK 并关闭
 */
public class OrgSelectTypeActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        // The bridge is added before loadUrl so the page can reach it as soon as it loads.
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("org-select-type");
        setTitle("培训类型");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        /**
         * 选中类型
         * @param msg
         */
        @JavascriptInterface
        public void selectType(Object msg) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
