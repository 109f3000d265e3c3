/*
 * Sends the account login request with a login name, an already hashed password and fixed channel
 * and device values; the outcome goes to the given handler.
 */
package com.zalnetro.knowledgem1.api;

import android.content.Context;
import android.os.Handler;

import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

/**
 * 账号
 */
public class BusinessAccount {
    private static final String LOGIN_URL = "https://login.example/agsrv/login/userLogin";

    /** Account login: 10003 with the whole reply, 10004 with the failure's text. */
    public static void login(Context context, String loginName, String passwordSha1, Handler handler) {
        HttpParams params = new HttpParams();
        params.put("loginName", loginName);
        // The password arrives in SHA-1 form; this method does not hash it.
        params.put("p_sha", passwordSha1);
        params.put("loginChannel", "1");
        params.put("mobileType", "1");
        OkHttpUtil.post(context, LOGIN_URL, "", params, handler, 10003, 10004);
    }
}
