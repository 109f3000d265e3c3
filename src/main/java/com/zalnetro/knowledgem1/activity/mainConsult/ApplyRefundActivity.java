/*
 * Lets the user ask for a refund of a consultation session through the "d1-apply-refund" page. The
 * page reads the session id with getId and sends the reason with applyRefund, which posts both to
 * the server. The reply comes back on mHandler: success returns the new refund-apply id to the
 * caller and closes the screen, failure shows the text as a toast.
 */
package com.zalnetro.knowledgem1.activity.mainConsult;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.base.BaseHtmlActivity;
import com.zalnetro.knowledgem1.toolkit.CustomDialog;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseHtmlActivity {

    @Override
    protected void loadHtml() {
        dwebView.addJavascriptObject(new JsApi(), null);
        loadUrl("d1-apply-refund");
        setTitle("申请退款");
    }

    @Override
    public void setHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1002) {
                    // The new id is read from body.consultRefundApplyId of the JSON reply.
                    String id = JSON.parseObject(message.obj.toString()).getJSONObject("body").getString("consultRefundApplyId");
                    // The result is set before the dialog, so the id travels back under
                    // "consultRefundApplyId" whenever the screen closes.
                    setResult(RESULT_OK, new Intent().putExtra("consultRefundApplyId", id));
                    CustomDialog.nativeDialogFinish(activity, "退款申请已提交");
                } else if (message.what == 1001) {
                    showToast(message.obj.toString());
                }
                return false;
            }
        });
    }

    @Override
    public void rightOnClick() {

    }

    public class JsApi {
        @JavascriptInterface
        public String getId(Object msg) {
            return getIntent().getStringExtra("consultSessionId");
        }

        @JavascriptInterface
        public void applyRefund(Object msg) {
            HttpParams params = new HttpParams();
            params.put("consultSessionId", getId(null));
            // String.valueOf turns whatever the page passed into text; a null argument becomes the
            // text "null".
            params.put("refundReason", String.valueOf(msg));
            // No loading text is given; 1002 marks success and 1001 failure, matching the branches
            // in setHandler.
            OkHttpUtil.post(activity, "https://api.example/agsrv/expertconsultpay/applyRefund", "", params, mHandler, 1002, 1001);
        }
    }
}
