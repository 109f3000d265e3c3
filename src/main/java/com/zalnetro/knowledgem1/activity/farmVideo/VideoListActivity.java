/*
 * Hosts the main farm-video list page and registers a JsApi bridge whose methods open type choice,
 * video detail, small video, comments, author pages, the native share sheet or the video editor.
 * The editor is started for a result with REQUEST_CODE, and onActivityResult only delegates to the
 * base class.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表
 */

public class VideoListActivity extends BaseHtmlActivity {
    /**
     * Request code 100, passed to GotoUtil.gotoForResultActivity by addVideo.
     */
    public final static int REQUEST_CODE =100;
    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(),null);
        loadUrl("video-video-list");
        setTitle("农业视频");

    }

    @Override
    public void rightOnClick() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class JsApi {

        /**
         * 类型选择
         * @param object
         */
        @JavascriptInterface
        public void goSelectType(Object object){
            // Leads to TypeChooseActivity, which in turn opens VideoList2Activity with the chosen
            // type as its title.
            go(TypeChooseActivity.class);
        }

        /**
         * 查看视频详情
         * @param object
         */
        @JavascriptInterface
        public void goAgriTechVideoDetail(Object object){
            go(VideoDetailActivity.class);
        }

        /**
         * 小视频
         * @param object
         */
        @JavascriptInterface
        public void smallVideo(Object object){
            go(SmallVideoActivity.class,"msg",object.toString());
        }

        /**
         * 评论
         * @param object
         */
        @JavascriptInterface
        public void goEvalOper(Object object){
            // Unlike the detail and second list pages, this version forwards the payload to
            // CommentActivity as the "msg" extra.
            go(CommentActivity.class,"msg",object.toString());
        }
        /**
         * 分享
         * @param object
         */
        @JavascriptInterface
        public void share(Object object){
            // Parses id, title, introduction and coverImg; a missing key throws JSONException and
            // skips sharing. An introduction longer than 30 characters is cut to its first 30,
            // e.g. 50 characters become 30.
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                String id =jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String introduction = jsonObject.getString("introduction");
                if(!StringUtil.isStrEmpty(introduction)&&introduction.length()>30){
                    introduction = introduction.substring(0,30);
                }
                String coverImg = jsonObject.getString("coverImg");
                ShareUtil.showShare(VideoListActivity.this,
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
         * 新增视频
         * @param object
         */
        @JavascriptInterface
        public void addVideo(Object object){
            // Opens AgrVideoEditActivity with the payload as "msg" and REQUEST_CODE 100, so its
            // result returns to onActivityResult above.
            GotoUtil.gotoForResultActivity(activity,AgrVideoEditActivity.class,REQUEST_CODE,"msg",object.toString());
        }

        /**
         * 查看指定的个人主页
         *
         * @param object
         */
        @JavascriptInterface
        public void toPersonHomePage(Object object) {
            // The payload is ignored; PersonActivity opens without extras.
            go(PersonActivity.class);

        }



    }
}
