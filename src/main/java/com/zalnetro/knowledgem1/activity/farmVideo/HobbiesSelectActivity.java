/*
 * Shows the hobby-selection web page and, when its script calls goVideoList, records that a
 * selection was made and moves on to the video list.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.xml.UserXML;

public class HobbiesSelectActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-hobbies-select");
        setTitle("兴趣选择");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public void goVideoList(Object msg) {
            // finish() only schedules this screen's close, so the flag write and navigation below
            // still run.
            finish();
            UserXML.setVal(activity, "isSelectType", "1");
            go(VideoListActivity.class);
        }
    }

}
