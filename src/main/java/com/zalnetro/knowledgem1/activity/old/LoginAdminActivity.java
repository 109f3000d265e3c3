/*
 * Enterprise administrator login. login checks the form and posts the name, the SHA-1 password
 * hash and two fixed channel values through OkHttpUtil. It passes 1002 and 1001, the codes the
 * handler treats as success and failure. On 1001 the handler shows a toast. On 1002 it copies
 * fields of the reply body into AdminXML and UserXML, then opens ManagementDetailsV2Activity or
 * EnterpriseAuthActivity depending on isAudit.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.activity.management.EnterpriseAuthActivity;
import com.zalnetro.knowledgem1.activity.management.ManagementDetailsV2Activity;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.toolkit.ActivityTaskManager;
import com.zalnetro.knowledgem1.toolkit.EncryptUtil;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.widget.EditTextWithClear;
import com.zalnetro.knowledgem1.xml.AdminXML;
import com.zalnetro.knowledgem1.xml.UserXML;
import com.lzy.okhttputils.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAdminActivity extends BaseActivity {
    EditTextWithClear loginEtUserName;
    EditTextWithClear loginEtUserPwd;
    Button loginBtnLogin;

    @Override
    public void setLayout() {
        setTitle("企业管理登录");
        setContentLayout(R.layout.activity_login_admin);
    }

    @Override
    public void initMember() {

    }

    @Override
    public void addListener() {
        // loginBtnLogin must already be bound when addListener runs, or this call fails on a null
        // reference.
        loginBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

    }

    private void login() {
        String loginName = StringUtil.getEditText(loginEtUserName);
        String loginPwd = StringUtil.getEditText(loginEtUserPwd);
        if (StringUtil.isStrEmpty(loginName)) {
            showToast("请输入用户名");
        } else if (StringUtil.isStrEmpty(loginPwd)) {
            showToast("请输入密码");
        } else {
            // The password is sent only as its SHA-1 hash under "p_sha". loginChannel and
            // mobileType are both fixed at "1".
            HttpParams params = new HttpParams();
            params.put("loginName", loginName);
            params.put("p_sha", EncryptUtil.SHA1(loginPwd));
            params.put("loginChannel", "1");
            params.put("mobileType", "1");
            OkHttpUtil.post(activity, "https://login.example/agsrv/login/enterpriseUserLogin", "正在登录", params, mHandler, 1002, 1001);
        }
    }

    @Override
    public void setHandler() {
        // The callback returns false, so Handler.handleMessage is still called after it.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1002:
                        // The success toast appears before parsing, so it shows even when the body
                        // turns out to be malformed.
                        showToast("登录成功");
                        String body;
                        String isAudit = "";
                        // Keys are read in order, and the first missing key throws. Earlier writes
                        // stay in place and later ones are skipped. For example, a body with
                        // isAudit "1" but no enterpriseId still routes to
                        // ManagementDetailsV2Activity, without storing the account id or the LOGIN
                        // values. If "body" or isAudit is missing, isAudit stays "" and routing
                        // goes to EnterpriseAuthActivity.
                        try {
                            body = new JSONObject(message.obj.toString()).getString("body");
                            AdminXML.setUserType(activity, "1");
                            isAudit = new JSONObject(body).getString("isAudit");
                            AdminXML.setIsAudit(activity, isAudit);
                            AdminXML.setEnterpriseId(activity, new JSONObject(body).getString("enterpriseId"));
                            AdminXML.setUserAccId(activity, new JSONObject(body).getString("userAccId"));
                            // The same userAccId is saved in AdminXML and as the user id in
                            // UserXML.
                            UserXML.setUserId(activity, new JSONObject(body).getString("userAccId"));
                            UserXML.setLOGIN(activity, new JSONObject(body).getString("LOGIN"));
                            UserXML.setSECURELOGIN(activity, new JSONObject(body).getString("SECURELOGIN"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Only isAudit "1" opens the management details. The new screen starts
                        // first, and then ActivityTaskManager is asked to close all activities
                        // except that class.
                        if ("1".equals(isAudit)) {
                            GotoUtil.gotoActivity(activity, ManagementDetailsV2Activity.class);
                            ActivityTaskManager.getInstance().closeAllActivityExceptOne(ManagementDetailsV2Activity.class);
                        } else {
                            GotoUtil.gotoActivity(activity, EnterpriseAuthActivity.class);
                            ActivityTaskManager.getInstance().closeAllActivityExceptOne(EnterpriseAuthActivity.class);
                        }
                        break;
                    case 1001:
                        showToast(message.obj.toString());
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void callBack(Object object) {

    }

    @Override
    public void rightOnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
