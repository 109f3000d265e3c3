/*
 * First step of setting the pay password. It shows the user's stored mobile number, requests an
 * SMS code for it, and checks the code the user types. Taps arrive through onViewClicked, and
 * server results come back as handler messages. Messages 9900 and 9901 switch the code button
 * between a disabled grey state showing the message text and its enabled "send code" state. A
 * passed check (100481) opens SetPayPasswordTwoActivity and passes along the same "type" extra.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.api.BusinessPayPassword;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.toolkit.Utils;
import com.zalnetro.knowledgem1.widget.EditTextWithClear;
import com.zalnetro.knowledgem1.xml.UserXML;

public class SetPayPasswordOneActivity extends BaseActivity {
    /** ---------------------1.Member variable declaration ----------------------- */
    TextView tvPhone;
    EditTextWithClear etCode;
    Button btCode;
    Button btNext;

    private String mPhone = "";
    private int type;

    /** --------------1.1 Methods Override -------------- */
    /**
     * --------------our customized Abstract Methods -------------
     */
    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_set_pay_password);
        setTitle("设置支付密码");
    }

    @Override
    public void initMember() {
        // The launching intent must carry an Integer "type" extra; a missing extra fails on
        // unboxing.
        type = (Integer) getIntent().getSerializableExtra("type");
        mPhone = UserXML.getMobilePhone(this);
        tvPhone.setText(mPhone);
    }

    @Override
    public void addListener() {
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100480:
                        showToast(msg.obj.toString());
                        break;
                    case 100479:
                        // Passes the handler and 60 to Utils.startForbitSendVerifyCode once the
                        // send-code request reports this result.
                        Utils.startForbitSendVerifyCode(SetPayPasswordOneActivity.this, mHandler, 60, null);
                        break;
                    case 9900:
                        // Messages can still arrive while the screen is closing; the button is
                        // left alone then.
                        if (isFinishing()) {
                            return;
                        }
                        btCode.setClickable(false);
                        btCode.setTextColor(Color.parseColor("#b3b3b3"));
                        btCode.setText(String.valueOf(msg.obj));
                        btCode.setBackgroundResource(R.drawable.shape_bt_auth_code_disable);
                        break;
                    case 9901:
                        if (isFinishing()) {
                            return;
                        }
                        btCode.setClickable(true);
                        // The enabled state restores the app colour and label, undoing every
                        // change made in the 9900 case.
                        btCode.setTextColor(getResources().getColor(R.color.app_color));
                        btCode.setText("发送验证码");
                        btCode.setBackgroundResource(R.drawable.shape_rect_app_color);
                        break;
                    case 100481:
                        callBack(msg.obj);
                        break;
                    case 100482:
                        showToast(msg.obj.toString());
                        break;
                }
            }
        };
    }

    @Override
    public void callBack(Object object) {
        // Forwards type unchanged, so step two picks the same request variant.
        GotoUtil.gotoActivity(this, SetPayPasswordTwoActivity.class, true, "type", type);
    }

    @Override
    public void rightOnClick() {

    }


    /** --------------1.2 Listener -------------- */
    public void onViewClicked(View view) {
        // Shared entry for both buttons wired by the view binder; other ids are ignored.
        switch (view.getId()) {
            case R.id.bt_code:
                getAuthCode();
                break;
            case R.id.bt_next:
                next();
                break;
        }
    }
    /** --------------1.3 Other Methods -------------- */

    private void next() {
        String mStrAuthCode = StringUtil.getEditText(etCode);
        // An empty code is stopped locally, and no check request is sent.
        if (StringUtil.isStrEmpty(mStrAuthCode)) {
            showToast("请填写验证码");
            return;
        }
        BusinessPayPassword.checkVerifyCode(this, mPhone, mStrAuthCode, mHandler);

    }

    /**
     * 获取短信验证码
     */
    private void getAuthCode() {
        // The code goes to the stored phone number, not to anything typed on this screen.
        BusinessPayPassword.sendVerifyCode(this, mPhone, mHandler);
    }

    /** --------------1.4 Activity Logic -------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
