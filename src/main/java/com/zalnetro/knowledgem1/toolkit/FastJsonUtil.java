package com.zalnetro.knowledgem1.toolkit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 服务器回复的解析：各方法在值缺失或无法读取时返回 null
 */
public class FastJsonUtil {

    /** body[key], or body itself when key is "". */
    public static <T> T getBean(String json, String key, Class<T> cls) {
        return getBean(json, "body", key, cls);
    }

    /** json[k1][k2], or json[k1] when k2 is "". */
    public static <T> T getBean(String json, String k1, String k2, Class<T> cls) {
        try {
            return toBean(value(json, k1, k2), cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** json[key]. */
    public static <T> T getBeanJ(String json, String key, Class<T> cls) {
        return getBean(json, key, "", cls);
    }

    /** body[key] as a list, or body itself when key is "". */
    public static <T> List<T> getListBean(String json, String key, Class<T> cls) {
        return getListBean(json, "body", key, cls);
    }

    /** json[k1][k2] as a list, or json[k1] when k2 is "". */
    public static <T> List<T> getListBean(String json, String k1, String k2, Class<T> cls) {
        try {
            Object v = value(json, k1, k2);
            return v == null ? null : JSON.parseArray(JSON.toJSONString(v), cls);
        } catch (Exception e) {
            return null;
        }
    }

    private static Object value(String json, String k1, String k2) {
        Object v = JSON.parseObject(json).get(k1);
        return StringUtil.isStrEmpty(k2) ? v : ((JSONObject) v).get(k2);
    }

    private static <T> T toBean(Object v, Class<T> cls) {
        return v == null ? null : JSON.parseObject(JSON.toJSONString(v), cls);
    }
}
