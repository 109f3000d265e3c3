/*
 * Shows a video's detail web page and connects it to native screens in both directions. The "更多"
 * button opens an action sheet whose choices call the page's store or share JavaScript functions.
 * The JsApi object registered in loadHtml lets the page open the author, comment and
 * WXPayEntryActivity pay screens or the native share sheet. After a successful payment,
 * TradeSuccessVideoActivity closes this activity.
 */
package com.zalnetro.knowledgem1.activity.farmVideo;

import android.webkit.JavascriptInterface;

import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.entity.PayVO;
import com.zalnetro.knowledgem1.toolkit.JointImageUrl;
import com.zalnetro.knowledgem1.toolkit.ShareUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.wxapi.WXPayEntryActivity;
import com.baoyz.actionsheet.ActionSheet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情
 */

public class VideoDetailActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(),null);
        loadUrl("video-video-details");
        setTitle("视频详情");
        setRightText("更多");
    }

    /**
     * Index 0 is the first other button, 收藏, and index 1 is 分享; cancel and touching outside only
     * dismiss the sheet, since onDismiss is empty.
     */
    @Override
    public void rightOnClick() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("收藏", "分享")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean b) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        switch (index){
                            case 0:
                                callJsMethod("store");
                                break;
                            case 1:
                                callJsMethod("share");
                                break;
                        }
                    }
                }).show();
    }

    public class JsApi {

        /**
         * 查看指定的个人主页
         *
         * @param object
         */
        @JavascriptInterface
        public void toPersonHomePage(Object object) {
            // The payload is ignored, so PersonActivity opens with no extras.
            go(PersonActivity.class);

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
         * 分享
         * @param object
         */
        @JavascriptInterface
        public void share(Object object){
            try {
                // Each getString throws JSONException for a missing key, which is caught below, so
                // a payload lacking id, title, introduction or coverImg shows no share sheet.
                JSONObject jsonObject = new JSONObject(object.toString());
                String id =jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String introduction = jsonObject.getString("introduction");
                // Keeps at most the first 30 characters, e.g. a 45-character introduction is cut
                // to 30; shorter or empty text passes through unchanged.
                if(!StringUtil.isStrEmpty(introduction)&&introduction.length()>30){
                    introduction = introduction.substring(0,30);
                }
                String coverImg = jsonObject.getString("coverImg");
                // The link is the detail address with the id appended, and the cover is converted
                // by JointImageUrl.smallImageUrl.
                ShareUtil.showShare(VideoDetailActivity.this,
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
         * 立即购买
         * @param object
         */
        @JavascriptInterface
        public void buy(Object object){
            // The payload is orderNo&price, e.g. "A123&9.90" gives order A123 and price 9.90.
            // Parts after the second are ignored, and fewer than two parts return without opening
            // payment.
            String[] msg = object.toString().split("&");
            if (msg.length < 2) {
                return;
            }
            PayVO payVO = new PayVO();
            payVO.setPrice(msg[1]);
            payVO.setOrderNO(msg[0]);
            payVO.setGoodsName("付费视频购买");
            payVO.setType(5);
            go(WXPayEntryActivity.class,"payVO",payVO);

        }


    }
}
