package com.zalnetro.knowledgem1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import agsrv.BackendServer;

import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

/** Tests extend it: a fresh backend stand-in on a free port for each test, waiting for the app's replies, and driving screens. */
public abstract class Backend {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = start();
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty(OkHttpUtil.SERVER_SETTING);
    }

    /** Starts a fresh stand-in and points the app's server setting at it. */
    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer();
        System.setProperty(OkHttpUtil.SERVER_SETTING, server.start(0));
        return server;
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Starts a page screen and lets its page finish loading. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), shadowOf(web(a)).getLastLoadedUrl());
        return a;
    }

    static DWebView web(Activity a) {
        return a.findViewById(R.id.dweb_view);
    }

    /** A page button: dsBridge.call(method, arg); answers what the method returns. */
    static String call(Activity a, String method, String arg) throws Exception {
        return web(a).call(method, new JSONObject().put("data", arg).toString());
    }

    /** A page button that starts a screen: answers what it started. */
    static Intent click(Activity a, String method, String arg) throws Exception {
        call(a, method, arg);
        return next(a);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String opened(Activity a) {
        return next(a).getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    static String js(Activity a) {
        return String.valueOf(shadowOf(web(a)).getLastEvaluatedJavascript());
    }
}
