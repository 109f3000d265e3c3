/*
 * Sends form and multipart POSTs through OkHttp and hands each outcome to the caller's Handler on
 * the main thread. post builds the request with its URL rewritten by url. send shows a progress
 * dialog when the context is a BaseActivity and a message is given. Reply parses the body as JSON.
 * A reply with code 0 sends okWhat with the raw text. Any other code, a non-JSON body or a network
 * failure sends errWhat with a message. The dialog is dismissed just before either message is
 * sent.
 */
package com.zalnetro.knowledgem1.toolkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.base.BaseActivity;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：表单提交，结果通过 Handler 回到主线程
 */
public class OkHttpUtil {

    /** The system property that points every request at another scheme and host. */
    public static final String SERVER_SETTING = "agsrv.url";

    /**
     * A single shared client, so every request uses the same connection pool and defaults.
     */
    public static final OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main looper so answer can touch the dialog and the caller's Handler from
     * OkHttp's background threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The URL as written, or, when the server setting is there, the same path on that scheme and host. */
    public static String url(String url) {
        // Read on every call, so a change to the property applies to the next request.
        String server = System.getProperty(SERVER_SETTING);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl target = HttpUrl.parse(url);
        // An empty or unparseable setting, or a url that HttpUrl can't parse, leaves the URL
        // exactly as written.
        if (base == null || target == null) {
            return url;
        }
        // Only the scheme, host and port change, and the path and query stay. With an http setting
        // on port 8080, an https URL becomes http on that host and port 8080 with the same path.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public static void post(Context context, String url, String dialogMsg, HttpParams params,
                            Handler handler, int okWhat, int errWhat) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            // A null value is sent as an empty string because FormBody rejects null. Only
            // urlParamsMap is read.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        send(context, new Request.Builder().url(url(url)).post(form.build()).build(), dialogMsg, handler, okWhat, errWhat);
    }

    /** Posts a ready body (a form or a multipart upload) and answers as post does. */
    public static void post(Context context, String url, String dialogMsg, RequestBody body,
                            Handler handler, int okWhat, int errWhat) {
        send(context, new Request.Builder().url(url(url)).post(body).build(), dialogMsg, handler, okWhat, errWhat);
    }

    private static void send(Context context, Request request, String dialogMsg,
                             final Handler handler, final int okWhat, final int errWhat) {
        // The dialog appears only for a non-blank message and a BaseActivity context. Otherwise
        // shown stays null and answer skips the dismiss.
        final BaseActivity shown = !StringUtil.isStrEmpty(dialogMsg) && context instanceof BaseActivity
                ? (BaseActivity) context : null;
        if (shown != null) {
            shown.showDialog(dialogMsg);
        }
        // enqueue runs the call on OkHttp's threads, so both callbacks arrive off the main thread
        // and go through answer.
        client.newCall(request).enqueue(new Reply("服务器") {
            @Override
            protected void failed(String msg) {
                answer(shown, handler, errWhat, msg);
            }

            @Override
            protected void replied(JSONObject reply, String text) {
                // getIntValue gives 0 when code is missing, so a JSON reply without a code counts
                // as success.
                if (reply.getIntValue("code") == 0) {
                    answer(shown, handler, okWhat, text);
                } else {
                    // String.valueOf turns a missing msg into the text "null" instead of a null
                    // obj.
                    answer(shown, handler, errWhat, String.valueOf(reply.getString("msg")));
                }
            }
        });
    }

    /** Reads a reply: replied with its JSON and its text, or failed with the error's text when it can't be had or isn't JSON. */
    public abstract static class Reply implements Callback {
        private final String server;

        /** server names the other side in the text of a reply that isn't JSON. */
        public Reply(String server) {
            this.server = server;
        }

        protected abstract void failed(String msg);

        protected abstract void replied(JSONObject reply, String text);

        @Override
        public void onFailure(Call call, IOException e) {
            // A null exception message becomes the text "null".
            failed(String.valueOf(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads the whole body into memory. Closing then releases the response before any
            // parsing.
            String text = response.body().string();
            response.close();
            JSONObject reply;
            try {
                // A body that isn't a JSON object throws, and an empty one can give null. Both
                // cases reach failed below.
                reply = JSON.parseObject(text);
            } catch (Exception e) {
                reply = null;
            }
            if (reply == null) {
                // Only this path uses the HTTP status. An error status with a JSON body still goes
                // to replied and is judged by its code field.
                failed(server + "返回异常：" + response.code());
            } else {
                replied(reply, text);
            }
        }
    }

    private static void answer(final BaseActivity shown, final Handler handler, final int what, final String obj) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (shown != null) {
                    shown.dismissDialog();
                }
                // what is okWhat or errWhat and obj is always a String, so the caller's
                // handleMessage can switch on what and cast obj.
                handler.sendMessage(handler.obtainMessage(what, obj));
            }
        });
    }
}
