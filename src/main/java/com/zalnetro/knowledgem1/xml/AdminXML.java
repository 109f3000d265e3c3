/*
 * Keeps the enterprise admin's values as strings under fixed keys in the private "admin"
 * SharedPreferences file. A getter answers "" for any key that was never set.
 */
package com.zalnetro.knowledgem1.xml;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 企业管理员的本地保存
 */
public class AdminXML {
    private static final String NAME = "admin";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void set(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        sp(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setUserType(Context context, String userType) {
        set(context, "userType", userType);
    }

    public static void setIsAudit(Context context, String isAudit) {
        set(context, "isAudit", isAudit);
    }

    public static void setEnterpriseId(Context context, String enterpriseId) {
        set(context, "enterpriseId", enterpriseId);
    }

    public static void setUserAccId(Context context, String userAccId) {
        set(context, "userAccId", userAccId);
    }

    public static String getEnterpriseId(Context context) {
        return get(context, "enterpriseId");
    }

    public static String getUserAccId(Context context) {
        return get(context, "userAccId");
    }

    public static String getResNo(Context context) {
        return get(context, "resNo");
    }
}
