/*
 * Hosts the likes-list web page and bridges its script calls to native screens and to a share
 * dialog. Navigation calls drop their payload except smallVideo, which forwards it as the msg
 * extra. share parses the payload as JSON, shortens the introduction and hands the title, the
 * summary, a detail link built from the id and a small cover image to ShareUtil.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPraiseListActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-my-praise-list");
        setTitle("点赞");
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
                // The payload must be a JSON object with id, title, introduction and coverImg;
                // getString throws JSONException on any missing key, and the catch below only
                // prints it, so no share dialog appears.
                JSONObject jsonObject = new JSONObject(msg.toString());
                String id = jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("introduction");
                // Keeps the summary to at most 30 characters: a 45-character introduction becomes
                // its first 30, while an empty one passes through unchanged.
                if (!StringUtil.isStrEmpty(content) && content.length() > 30) {
                    content = content.substring(0, 30);
                }
                ShareUtil.showShare(MyPraiseListActivity.this, title, content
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
