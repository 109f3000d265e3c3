/*
 * Base for screens that show a single DWebView. A subclass picks its page in loadHtml. Native code
 * then calls the page's JavaScript handlers by name through callJsMethod, which moves each call
 * onto the UI thread.
 */
package com.zalnetro.knowledgem1.base;

import android.os.Handler;
import android.os.Looper;

import com.zalnetro.knowledgem1.R;

import wendu.dsbridge.DWebView;

/**
 * 网页界面的基类：布局只有一个 DWebView，页面在 assets/html 下
 */
public abstract class BaseHtmlActivity extends BaseActivity {

    protected DWebView dwebView;

    /**
     * Runs from initMember and usually calls loadUrl. It uses dwebView, which setLayout binds.
     */
    protected abstract void loadHtml();

    @Override
    public void setLayout() {
        setContentLayout(R.layout.activity_base_html);
        dwebView = (DWebView) findViewById(R.id.dweb_view);
    }

    @Override
    public void initMember() {
        loadHtml();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void setHandler() {
        // Bound to the main looper, so messages sent to mHandler are handled on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void callBack(Object object) {

    }

    public void loadUrl(String name) {
        dwebView.loadUrl("file:///android_asset/html/" + name + ".html");
    }

    public void callJsMethod(String name) {
        callJsMethod(name, new String[0]);
    }

    /**
     * Posting to the UI thread lets this be called from any thread. The one-argument overload
     * passes an empty array, so the handler gets no arguments.
     */
    public void callJsMethod(final String name, final String[] args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dwebView.callHandler(name, args);
            }
        });
    }
}
