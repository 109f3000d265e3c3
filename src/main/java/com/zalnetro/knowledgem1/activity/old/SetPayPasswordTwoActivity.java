/*
 * Second step of setting the pay password. It reads the new password twice and checks both
 * locally. It then sends them with setPayPassword when type is 0, or setPayPasswordNew for any
 * other value. Message 100485 shows a success toast and closes the screen; 100486 shows the
 * server's message.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.api.BusinessPayPassword;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.widget.EditTextWithClear;

public class SetPayPasswordTwoActivity extends BaseActivity {
    /** ---------------------1.Member variable declaration ----------------------- */
    EditTextWithClear etPassword;
    EditTextWithClear etConfirmPassword;
    Button btConfirm;


    private int type;
    /** --------------1.1 Methods Override -------------- */
    /**
     * --------------our customized Abstract Methods -------------
     */
    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_set_pay_password2);
        setTitle("设置支付密码");
    }

    @Override
    public void initMember() {
        // Same precondition as step one: the intent must carry an Integer "type" extra.
        type = (Integer) getIntent().getSerializableExtra("type");
    }

    @Override
    public void addListener() {
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strPassword = StringUtil.getEditText(etPassword);
                String strConfirmPassword = StringUtil.getEditText(etConfirmPassword);
                // Checks run in order: empty password, empty confirmation, then mismatch. The
                // first one that fails shows its toast and returns, so no request goes out.
                if (StringUtil.isStrEmpty(strPassword)) {
                    showToast("新密码不能为空");
                    return;
                }
                if (StringUtil.isStrEmpty(strConfirmPassword)) {
                    showToast("确认新密码不能为空");
                    return;
                }
                if (!StringUtil.isStrEqual(strPassword, strConfirmPassword)) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                // Only 0 selects the first call; every other value, such as 1, uses
                // setPayPasswordNew.
                if(type == 0){
                    BusinessPayPassword.setPayPassword(SetPayPasswordTwoActivity.this,strPassword, strConfirmPassword,mHandler);
                }else {
                    BusinessPayPassword.setPayPasswordNew(SetPayPasswordTwoActivity.this,strPassword, strConfirmPassword,mHandler);
                }

            }
        });
    }

    @Override
    public void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Success is routed through callBack; the message object is passed but not
                    // used there.
                    case 100485:
                        callBack(msg.obj);
                        break;
                    case 100486:
                        showToast(msg.obj.toString());
                        break;
                }
            }
        };
    }

    @Override
    public void callBack(Object object) {
        // Finishing here returns to whatever screen is below, because step one was left when this
        // step opened.
        showToast("密码设置成功!");
        finish();
    }

    @Override
    public void rightOnClick() {

    }


    /** --------------1.4 Activity Logic -------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
