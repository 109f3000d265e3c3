/*
 * Loads the type-choice web page and exposes goVideoList2 to its script, which opens
 * VideoList2Activity with the script's argument as the "msg" extra; VideoList2Activity uses that
 * string as its title.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;

/**
 * 类型选择
 */

public class TypeChooseActivity extends BaseHtmlActivity {
    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(),null);
        loadUrl("video-type-choose");
        setTitle("类型选择");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {

        /**
         * 进入视频列表页
         * @param object
         */
        @JavascriptInterface
        public void goVideoList2(Object object){
            go(VideoList2Activity.class,"msg",object.toString());
        }
    }
}
