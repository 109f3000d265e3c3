/*
 * Shows the goods and price of the PayVO passed under "payVO". The pay button asks the backend for
 * WeChat prepay parameters, and the reply arrives through mHandler. callBack then hands a PayReq
 * to the WeChat app. WeChat's answer comes back to this activity through handleIntent, both at
 * launch and in onNewIntent, and onResp routes it. initMember uses the views found in setLayout,
 * so setLayout must run first.
 */
package com.zalnetro.knowledgem1.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.model.HttpParams;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.activity.farmVideo.TradeSuccessVideoActivity;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.PayVO;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

/**
 * 微信支付：显示商品与价格，支付，并接收微信的支付结果
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /** The app's id at WeChat. */
    public static final String APP_ID = "wx0a1b2c3d4e5f6a7b";

    /**
     * Set in setLayout; initMember reads them, so they are null until setLayout has run.
     */
    TextView tvGoodsName;
    TextView tvPrice;
    private PayVO payVO;
    private IWXAPI api;

    @Override
    public void setLayout() {
        setTitle("支付");
        setContentLayout(R.layout.activity_wx_pay);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
    }

    @Override
    public void initMember() {
        // The launching intent must carry a PayVO under "payVO"; display, prepay and the success
        // route all read it.
        payVO = (PayVO) getIntent().getSerializableExtra("payVO");
        tvGoodsName.setText(payVO.getGoodsName());
        tvPrice.setText("￥" + payVO.getPrice());
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        // A launch that carries a WeChat response is dispatched to onResp from here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void addListener() {
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("orderNO", payVO.getOrderNO());
                params.put("price", payVO.getPrice());
                // The codes are routed in setHandler: 1002 carries the prepay reply to callBack,
                // and 1001 carries a message that is shown as a toast.
                OkHttpUtil.post(activity, "https://api.example/agsrv/pay/wxPrepay", "正在下单", params, mHandler, 1002, 1001);
            }
        });
    }

    @Override
    public void setHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1002:
                        callBack(message.obj);
                        break;
                    case 1001:
                        showToast(message.obj.toString());
                        break;
                }
                return false;
            }
        });
    }

    /** Sends the pay request that the server's payment parameters make to WeChat. */
    @Override
    public void callBack(Object object) {
        // The fields use WeChat's lowercase names (appid, partnerid, prepayid, …) and are copied
        // one for one into the PayReq.
        JSONObject p = FastJsonUtil.getBean(object.toString(), "", JSONObject.class);
        PayReq req = new PayReq();
        req.appId = p.getString("appid");
        req.partnerId = p.getString("partnerid");
        req.prepayId = p.getString("prepayid");
        req.nonceStr = p.getString("noncestr");
        req.timeStamp = p.getString("timestamp");
        req.packageValue = p.getString("package");
        req.sign = p.getString("sign");
        // Short-circuit: sendReq is only tried when WeChat is installed, and the same toast shows
        // when sending fails.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            showToast("未安装微信，无法支付");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads; handleIntent passes WeChat's new
        // response to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type is ignored.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // On success, type-5 orders also open the video trade-success screen with the same
            // payVO; every success closes this screen.
            if (payVO.getType() == 5) {
                go(TradeSuccessVideoActivity.class, "payVO", payVO);
            }
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("支付已取消");
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void rightOnClick() {

    }
}
