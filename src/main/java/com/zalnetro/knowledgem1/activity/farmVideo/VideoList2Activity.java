/*
 * Shows a second video list page titled by the "msg" extra that TypeChooseActivity passes in. It
 * registers a JsApi bridge so the page can open video detail, comments, author pages or small
 * videos, or show the native share sheet. Of the screen-opening methods, only smallVideo forwards
 * its payload; the others ignore theirs.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表2
 */

public class VideoList2Activity extends BaseHtmlActivity {

    private String title ="";
    @Override
    protected void loadHtml() {
        // The title field starts as the empty string and is replaced here before setTitle uses it.
        title = (String) getIntent().getSerializableExtra("msg");
        dwebView.addJavascriptObject(new JsApi(),null);
        loadUrl("video-video-list2");
        setTitle(title );
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {

        /**
         * 查看视频详情
         * @param object
         */
        @JavascriptInterface
        public void goAgriTechVideoDetail(Object object){
            go(VideoDetailActivity.class);
        }

        /**
         * 评论
         * @param object
         */
        @JavascriptInterface
        public void goEvalOper(Object object){
            go(CommentActivity.class);
        }

        /**
         * 查看指定的个人主页
         *
         * @param object
         */
        @JavascriptInterface
        public void toPersonHomePage(Object object) {
            go(PersonActivity.class);

        }

        /**
         * 分享
         * @param object
         */
        @JavascriptInterface
        public void share(Object object){
            // Same parsing as the detail page: a missing id, title, introduction or coverImg key
            // throws JSONException, which is logged and skips sharing. Introductions over 30
            // characters are cut to 30.
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                String id =jsonObject.getString("id");
                // This local title shadows the activity's title field, so the share text uses the
                // JSON title rather than the page title.
                String title = jsonObject.getString("title");
                String introduction = jsonObject.getString("introduction");
                if(!StringUtil.isStrEmpty(introduction)&&introduction.length()>30){
                    introduction = introduction.substring(0,30);
                }
                String coverImg = jsonObject.getString("coverImg");
                ShareUtil.showShare(VideoList2Activity.this,
                        title,
                        introduction,
                        "http://ags.example/admin/agrivideoctr/queryDetailH5?id="+id,
                        JointImageUrl.smallImageUrl(coverImg),
                        id,"19",title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 小视频
         * @param object
         */
        @JavascriptInterface
        public void smallVideo(Object object){
            // The payload string is passed on unchanged as the "msg" extra.
            go(SmallVideoActivity.class,"msg",object.toString());
        }
    }
}
