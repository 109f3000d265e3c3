/*
 * Hosts the purchased-videos web page and routes its script calls to native screens or to sharing.
 * smallVideo is the only navigation call that passes its payload on, as the msg extra. share reads
 * id, title, introduction and coverImg from a JSON payload, trims the introduction and opens
 * ShareUtil's dialog with a detail link ending in the id.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPurchaseListActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-my-purchase-list");
        setTitle("我购买的");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public void goPersonInfo(Object msg) {
            go(PersonActivity.class);
        }

        @JavascriptInterface
        public void goEvalOper(Object msg) {
            go(CommentActivity.class);
        }

        @JavascriptInterface
        public void share(Object msg) {
            try {
                // A missing key or a payload that is not JSON raises JSONException, which is
                // caught and printed, and nothing is shared.
                JSONObject jsonObject = new JSONObject(msg.toString());
                String id = jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("introduction");
                // Cuts long summaries to 30 characters, e.g. 80 characters become the first 30;
                // anything of 30 or fewer is kept whole.
                if (!StringUtil.isStrEmpty(content) && content.length() > 30) {
                    content = content.substring(0, 30);
                }
                ShareUtil.showShare(MyPurchaseListActivity.this, title, content
                        , "http://share.farmapp.example/admin/agrivideoctr/queryDetailH5?id=" + id
                        , JointImageUrl.smallImageUrl(jsonObject.getString("coverImg")), id, "19", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void smallVideo(Object msg) {
            go(SmallVideoActivity.class, "msg", msg.toString());
        }

        @JavascriptInterface
        public void goAgriTechVideoDetail(Object msg) {
            go(VideoDetailActivity.class);
        }
    }

}
