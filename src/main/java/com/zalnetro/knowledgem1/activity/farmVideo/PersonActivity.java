/*
 * Hosts a person's home-page web view and routes its script calls: the following, fans and comment
 * calls go to those lists, smallVideo forwards its payload, and share builds a share dialog from a
 * JSON payload. Every navigation call except smallVideo drops its payload, so the screens it goes
 * to receive no id from here.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("video-person");
        setTitle("个人主页");
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public void goGuanZhu(Object msg) {
            go(MyConcernActivity.class);
        }

        @JavascriptInterface
        public void goFenSi(Object msg) {
            go(MyFansActivity.class);
        }

        @JavascriptInterface
        public void goEvalOper(Object msg) {
            go(CommentActivity.class);
        }

        @JavascriptInterface
        public void share(Object msg) {
            try {
                // The payload must be a JSON object carrying id, title, introduction and coverImg;
                // any missing key throws JSONException, which is caught and printed, so no share
                // happens.
                JSONObject jsonObject = new JSONObject(msg.toString());
                String id = jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("introduction");
                // Limits the summary to 30 characters: a 50-character introduction keeps its first
                // 30, while an empty one is passed on as it is.
                if (!StringUtil.isStrEmpty(content) && content.length() > 30) {
                    content = content.substring(0, 30);
                }
                ShareUtil.showShare(PersonActivity.this, title, content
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
