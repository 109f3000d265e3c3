/*
 * Password login screen for two kinds of user account. login checks the form, hashes the password
 * with SHA-1 and passes it to BusinessAccount.login along with mHandler. handleMessage closes the
 * progress dialog, then sends code 10003 to callBack, shows 10004 as a toast, and runs JPush alias
 * registration for MSG_SET_ALIAS. callBack turns the reply into a UserVO and picks one path: role
 * selection, a permission dialog, expert info entry, or a completed login. mAliasCallback reposts
 * the alias after a timeout, so the first attempt and every retry both run through mHandler.
 */
package com.zalnetro.knowledgem1.activity.old;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalnetro.knowledgem1.R;
import com.zalnetro.knowledgem1.api.BusinessAccount;
import com.zalnetro.knowledgem1.base.BaseActivity;
import com.zalnetro.knowledgem1.entity.PointVO;
import com.zalnetro.knowledgem1.entity.UserVO;
import com.zalnetro.knowledgem1.toolkit.ActivityTaskManager;
import com.zalnetro.knowledgem1.toolkit.DateStyle;
import com.zalnetro.knowledgem1.toolkit.DateUtil;
import com.zalnetro.knowledgem1.toolkit.EncryptUtil;
import com.zalnetro.knowledgem1.toolkit.FastJsonUtil;
import com.zalnetro.knowledgem1.toolkit.GotoUtil;
import com.zalnetro.knowledgem1.toolkit.StringUtil;
import com.zalnetro.knowledgem1.toolkit.Utils;
import com.zalnetro.knowledgem1.widget.EditTextWithClear;
import com.zalnetro.knowledgem1.widget.ExpertExtensionModule;
import com.zalnetro.knowledgem1.widget.MyExtensionModule;
import com.zalnetro.knowledgem1.xml.UserXML;
import com.apkfuns.logutils.LogUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class LoginActivity extends BaseActivity {

    EditTextWithClear loginEtUserName;
    EditTextWithClear loginEtUserPwd;
    Button loginBtnLogin;
    TextView loginTvForgotPwd;

    /**
     * Holds the last parsed login reply. callBack adds the typed login name and the hashed
     * password to it before storing or forwarding it.
     */
    private UserVO userVO;

    @Override
    public void setLayout() {
        setTitle("登录");
        setRightText("注册");
        setContentLayout(R.layout.activity_login);
    }

    @Override
    public void initMember() {
        //退出登录进入时，顶部回退箭头返回主页
        if (getIntent().hasExtra("logout")) {
            // The back arrow leads to MainActivity only when the screen was opened with a "logout"
            // extra. onKeyDown applies the same rule to the hardware back key.
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GotoUtil.gotoActivity(LoginActivity.this, MainActivity.class, true);
                }
            });
        }
    }

    @Override
    public void addListener() {

    }

    @Override
    public void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // This runs for every message, including alias retries that arrive when no login
                // dialog is open.
                dismissDialog();

                switch (msg.what) {
                    case 10003:
                        callBack(msg.obj);
                        break;

                    case 10004:
                        showToast(msg.obj.toString());
                        break;

                    // Posted both by setAlias and by the 60-second retry in mAliasCallback;
                    // msg.obj is the alias string.
                    case MSG_SET_ALIAS:

                        LogUtils.e("Set alias in handler.");
                        // 调用 Handler 来异步设置别名
                        JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null,
                                mAliasCallback);

                        break;
                }
            }
        };
    }

    @Override
    public void callBack(Object object) {
        // Reads the "body" object of the reply into a UserVO. A null result stops the flow with a
        // toast before any field is used.
        userVO = FastJsonUtil.getBean(object.toString(), "body", "", UserVO.class);
        if (userVO == null) {
            showToast("登录失败：用户信息异常");
            return;
        }
        userVO.setLoginName(StringUtil.getEditText(loginEtUserName));
        // The stored password is the same SHA-1 hash that login sent to the server, not the typed
        // text.
        userVO.setInitialPassword(EncryptUtil.SHA1(StringUtil.getEditText(loginEtUserPwd)));
        //如果用户没有注册角色，进入选择角色界面
        if (!StringUtil.isStrEmpty(userVO.getHasSettingRole()) && userVO.getHasSettingRole().equals("0")){
            GotoUtil.gotoActivity(this, LoginSelectTypeActivity.class, true, "userVO", userVO);
        } else {
            //获取积分相关信息
            List<PointVO> pointVOList = FastJsonUtil.getListBean(object.toString(), "body", "rewardPointDetailList", PointVO.class);


            // Only user types "10" and "14" may log in. For example, a user of type "12" reaches
            // the permission dialog, and nothing is saved.
            if (userVO.getUserType() != null && (userVO.getUserType().equals("10") || userVO.getUserType().equals("14"))) {
                showToast("登录成功");
                // 保存用户信息
                UserXML.setUserVO(this, userVO);
                // 设置别名
                setAlias(userVO.getUseraccid().replace("-", ""));


                //专家审核状态为3时进入保存专家信息界面
                if (!userVO.getUserType().equals("10") && (!userVO.getUserType().equals("14") || userVO.getIsAudit().equals("3"))) {

                    setExpertExtensionModule();

                    GotoUtil.gotoActivity(this, SaveExpertInfoActivity.class, true);


                } else {

                    //当日首次登录
                    UserXML.setTodayLogin(this, DateUtil.getCurrentDate(DateStyle.YYYY_MM_DD));
                    //设置登录状态
                    UserXML.setLoginStatus(this, "1");

                    //设置聊天页面扩展相关Module
                    if (userVO.getUserType().equals("14")) {
                        setExpertExtensionModule();
                    } else {
                        setMyExtensionModule();
                    }

                    // When other activities are tracked besides this one, the points go back with
                    // result code 1 and this screen finishes. When this is the only one,
                    // MainActivity starts with the points instead.
                    if(ActivityTaskManager.getInstance().size()>1){
                        Intent i = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pointVOList", (Serializable) pointVOList);
                        i.putExtras(bundle);
                        setResult(1, i);
                        finish();
                    } else {
                        GotoUtil.gotoActivity(this, MainActivity.class, true, "pointVOList", pointVOList);
                    }
                }
            } else {
                new MaterialDialog.Builder(this).title("提示").content("对不起，该用户没有权限！").positiveText("确定").show();
            }
        }
    }

    // 设置别名

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 only logs success. Code 6002, which its log text calls a timeout, reposts the same
     * alias after 1000 * 60 = 60,000 ms when a network connection exists. Any other code is only
     * logged. Each retry returns to this callback, so timeouts repeat once a minute while the
     * device stays connected.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:

                    String logs = "Set tag and alias success";
                    LogUtils.e(logs);
                    break;
                case 6002:

                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.e(logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (Utils.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        LogUtils.e("No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.e(logs);
            }

        }

    };

    /**
     * Skips an empty alias and any alias that Utils.isValidTagAndAlias rejects. Otherwise it posts
     * the alias to mHandler, so the JPush call always happens in handleMessage.
     */
    private void setAlias(String alias) {
        LogUtils.e(alias);
        if (TextUtils.isEmpty(alias)) {
            LogUtils.e("alias is empty");
            return;
        }
        if (!Utils.isValidTagAndAlias(alias)) {
            LogUtils.e("alias is not valid");
            return;
        }

        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }


    @Override
    public void rightOnClick() {
        GotoUtil.gotoActivity(this, RegisterTypeSelectActivity.class, true);
    }

    /**
     * Receives the three listeners set by the binder. The login button submits the form, and the
     * forgot-password and code-login texts open their own screens.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                login();
                break;
            case R.id.login_tv_forgot_pwd:
                GotoUtil.gotoActivity(this, ForgetPasswordStepOneActivity.class);
                break;
            case R.id.login_tv_login_code:
                GotoUtil.gotoActivity(this, LoginCodeActivity.class, true);
                break;
        }
    }

    /**
     * The name is checked before the password. The dialog and the request start only when both are
     * non-empty, and mHandler handles the reply.
     */
    private void login() {
        String loginName = StringUtil.getEditText(loginEtUserName);
        String loginPwd = StringUtil.getEditText(loginEtUserPwd);
        if (StringUtil.isStrEmpty(loginName)) {
            showToast("请输入用户名");
        } else if (StringUtil.isStrEmpty(loginPwd)) {
            showToast("请输入密码");
        } else {
            showDialog("登录中,请稍候...");
            BusinessAccount.login(this, loginName, EncryptUtil.SHA1(loginPwd), mHandler);
        }
    }


    /**
     * Replaces the first registered DefaultExtensionModule with a MyExtensionModule. If the list
     * is null or holds no DefaultExtensionModule, nothing is registered.
     */
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    public void setExpertExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ExpertExtensionModule());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, and findRequiredView fails unless the login views
        // are already in the content view at this point.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to MainActivity after a logout, or when this is the only tracked activity;
        // otherwise it just finishes. super.onKeyDown is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().hasExtra("logout") || ActivityTaskManager.getInstance().size()==1) {
                GotoUtil.gotoActivity(this, MainActivity.class, true);
            } else {
                this.finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }
}
