// Stand-in for the DSBridge web view library (not served). The page side of the bridge is the
// script below, run when each page has loaded: dsBridge.call(name, arg) calls the method of that
// name on an object added with addJavascriptObject and returns what it returns.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    /** The name the page reaches the native side under. */
    public static final String BRIDGE_NAME = "_dsbridge";
    static final String PAGE_SIDE = "window.dsBridge={call:function(m,a){"
            + "var r=JSON.parse(" + BRIDGE_NAME + ".call(m,JSON.stringify({data:a})));return r.data;}};";

    private final Map<String, Object> objects = new HashMap<>();
    /** Page functions called before the page has finished loading; run once it has. */
    private List<String> early = new ArrayList<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(PAGE_SIDE, null);
                if (early != null) {
                    for (String js : early) {
                        evaluateJavascript(js, null);
                    }
                    early = null;
                }
            }
        });
    }

    /** Lets the page call the object's @JavascriptInterface methods; a null namespace is the default one. */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /** Runs the page's function with those arguments. */
    public void callHandler(String method, Object[] args) {
        String list = new JSONArray(Arrays.asList(args)).toString();
        String js = method + "(" + list.substring(1, list.length() - 1) + ")";
        if (early != null) {
            early.add(js);
        } else {
            evaluateJavascript(js, null);
        }
    }

    /** Called by the page: "ns.method" or "method", with {"data": arg}; answers {"code":0,"data":result}. */
    @JavascriptInterface
    public String call(String name, String argJson) throws JSONException {
        int dot = name.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
        String method = name.substring(dot + 1);
        JSONObject reply = new JSONObject();
        if (target != null) {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)
                        && m.getParameterTypes().length == 1) {
                    Object arg = argJson == null ? null : new JSONObject(argJson).opt("data");
                    try {
                        Object result = m.invoke(target, arg);
                        reply.put("code", 0).put("data", result == null ? JSONObject.NULL : result);
                    } catch (Exception e) {
                        reply.put("code", -1).put("data", String.valueOf(e.getCause()));
                    }
                    return reply.toString();
                }
            }
        }
        return reply.put("code", -1).put("data", "no method " + name).toString();
    }
}
