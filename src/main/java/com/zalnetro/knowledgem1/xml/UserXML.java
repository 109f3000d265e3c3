/*
 * Keeps the logged-in user's values as strings in the private "user" SharedPreferences file.
 * setVal and getVal are public, so other code and tests also read and write keys such as
 * "loginStatus" and "todayLogin" directly. A missing key reads as "" rather than null, which lets
 * callers such as ConsultDetailHolder call equals on the stored id.
 */
package com.zalnetro.knowledgem1.xml;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnetro.knowledgem1.entity.UserVO;

/**
 * 登录用户的本地保存
 */
public class UserXML {
    private static final String NAME = "user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setVal(Context context, String key, String value) {
        // apply makes the value visible to later reads in this process immediately and writes it
        // to disk in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getVal(Context context, String key) {
        // "" is the default, so a caller can't tell a missing key from one stored as the empty
        // string.
        return sp(context).getString(key, "");
    }

    /** Keeps the user's id (its useraccid), type, phone and head image path. */
    public static void setUserVO(Context context, UserVO userVO) {
        // The stored userId is the account's useraccid; ConsultDetailHolder compares that value
        // with each message's sender.
        setUserId(context, userVO.getUseraccid());
        setVal(context, "userType", userVO.getUserType());
        setVal(context, "mobilePhone", userVO.getMobilePhone());
        // Putting null removes the key in SharedPreferences, so a UserVO field that is null later
        // reads back as "".
        setVal(context, "imagePath", userVO.getImagePath());
    }

    public static void setTodayLogin(Context context, String date) {
        setVal(context, "todayLogin", date);
    }

    public static void setLoginStatus(Context context, String status) {
        setVal(context, "loginStatus", status);
    }

    public static void setUserId(Context context, String userId) {
        setVal(context, "userId", userId);
    }

    public static void setLOGIN(Context context, String login) {
        setVal(context, "LOGIN", login);
    }

    public static void setSECURELOGIN(Context context, String secureLogin) {
        setVal(context, "SECURELOGIN", secureLogin);
    }

    public static String getUserId(Context context) {
        return getVal(context, "userId");
    }

    public static String getUserType(Context context) {
        return getVal(context, "userType");
    }

    public static String getMobilePhone(Context context) {
        return getVal(context, "mobilePhone");
    }

    public static String getImagePath(Context context) {
        return getVal(context, "imagePath");
    }
}
