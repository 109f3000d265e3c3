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
        post(context, "sendVerifyCode", handler, 100479, 100480, "mobilePhone", phone);
    }

    public static void sendVercheckVerifyCodeifyCode(Context context, String phone, String code, Handler handler) {
        post(context, "checkVerifyCode", handler, 100481, 100482, "mobilePhone", phone, "verifyCode", code);
    }

    public static void setPayPassword(Context context, String password, String confirm, Handler handler) {
        post(context, "setPayPassword", handler, 100485, 100486, "p_sha", EncryptUtil.SHA1(password));
    }

    public static void setPayPasswordNew(Context context, String password, String confirm, Handler handler) {
        post(context, "setPayPasswordNew", handler, 100485, 100486, "p_sha", EncryptUtil.SHA1(password));
    }

    private static void post(Context context, String path, Handler handler, int okWhat, int errWhat, String... pairs) {
        HttpParams params = new HttpParams();
        params.put("userId", UserXML.getUserId(context));
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        OkHttpUtil.post(context, URL + path, "请稍候...", params, handler, okWhat, errWhat);
    }
}
