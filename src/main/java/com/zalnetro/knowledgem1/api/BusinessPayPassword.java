/*
 * Runs the pay-password steps for the logged-in user: send a verification code to a phone, check
 * the code, and set the password through one of two endpoints. Every request carries the userId
 * stored by UserXML and shows the same waiting text, and both password methods send only the
 * EncryptUtil.SHA1 result of the password.
 */
package com.zalnetro.knowledgem1.api;

import android.content.Context;
import android.os.Handler;

import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.toolkit.EncryptUtil;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;
import com.zalnetro.knowledgem1.xml.UserXML;

/**
 * 支付密码（当前登录用户的）
 */
public class BusinessPayPassword {
    private static final String URL = "https://api.example/agsrv/payPassword/";

    public static void sendVerifyCode(Context context, String phone, Handler handler) {
        HttpParams params = new HttpParams();
        params.put("userId", UserXML.getUserId(context));
        params.put("mobilePhone", phone);
        // Sending and checking have their own code pairs, so one handler can tell those replies
        // apart.
        OkHttpUtil.post(context, URL + "sendVerifyCode", "请稍候...", params, handler, 100479, 100480);
    }

    public static void checkVerifyCode(Context context, String phone, String code, Handler handler) {
        HttpParams params = new HttpParams();
        params.put("userId", UserXML.getUserId(context));
        params.put("mobilePhone", phone);
        params.put("verifyCode", code);
        OkHttpUtil.post(context, URL + "checkVerifyCode", "请稍候...", params, handler, 100481, 100482);
    }

    public static void setPayPassword(Context context, String password, String confirm, Handler handler) {
        HttpParams params = new HttpParams();
        params.put("userId", UserXML.getUserId(context));
        params.put("p_sha", EncryptUtil.SHA1(password));
        OkHttpUtil.post(context, URL + "setPayPassword", "请稍候...", params, handler, 100485, 100486);
    }

    public static void setPayPasswordNew(Context context, String password, String confirm, Handler handler) {
        HttpParams params = new HttpParams();
        params.put("userId", UserXML.getUserId(context));
        params.put("p_sha", EncryptUtil.SHA1(password));
        // Shares codes with setPayPassword, so a handler treats both replies alike; only the
        // endpoint differs.
        OkHttpUtil.post(context, URL + "setPayPasswordNew", "请稍候...", params, handler, 100485, 100486);
    }
}
