/*
 * Hosts the work-management web page; its addVideo call opens the video editor for a result, and
 * when that returns OK the page's refresh script method is called.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;

public class MyWorkManageActivity extends BaseHtmlActivity {

    /**
     * Request code passed with the editor launch; onActivityResult below does not compare against
     * it.
     */
    public static final int REQUEST_CODE = 100;//请求码

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("my-work-manage");
        setTitle("作品管理");
    }

    @Override
    public void rightOnClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any OK result triggers the refresh, while a
        // cancelled edit leaves the page as it was.
        if (resultCode == RESULT_OK) {
            callJsMethod("refresh");
        }
    }

    public class JsApi {
        @JavascriptInterface
        public void addVideo(Object msg) {
            GotoUtil.gotoForResultActivity(activity, AgrVideoEditActivity.class, REQUEST_CODE, "msg", msg.toString());
        }

        @JavascriptInterface
        public void smallVideo(Object msg) {
            go(SmallVideoActivity.class, "msg", msg.toString());
        }
    }

}
