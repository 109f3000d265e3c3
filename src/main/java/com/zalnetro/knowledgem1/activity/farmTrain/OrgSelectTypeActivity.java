package com.zalnetro.knowledgem1.activity.farmTrain;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 选择机构的培训类型：选中的类型以 "type" 返回 RESULT_OK 并关闭
 */
public class OrgSelectTypeActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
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
         * @param msg 类型名称
         */
        @JavascriptInterface
        public void selectType(Object msg) {
            setResult(RESULT_OK, new Intent().putExtra("type", String.valueOf(msg)));
            finish();
        }
    }
}
