/*
 * Hosts the upgrade-to-paid-expert web page and gives its script one bridge method, toFinish,
 * whose string argument picks an action.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.activity.old.WebViewActivity;
import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级为收费专家
 */

public class UpdateExpertActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(),null);
        loadUrl("update-expert");
        setTitle("升级收费专家");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {

        @JavascriptInterface
        public void toFinish(Object object) {
            // Value "0" closes the page, "1" opens the app share flow, and "2" opens
            // WebViewActivity on the upload guide, passing url and title in a map under the "map"
            // extra; any other value does nothing.
            switch (object.toString()) {
                case "0":
                    finish();
                    break;
                case "1":
                    ShareUtil.shareApp(activity);
                    break;
                case "2":
                    Map<String, String> map = new HashMap<>();
                    map.put("url", "http://ags.example/admin/agreementinfo/infoH5Content?type=3");
                    map.put("title", "文献上传引导说明");
                    GotoUtil.gotoActivity(activity,WebViewActivity.class,"map",map);
                    break;
            }

        }
    }
}
