/*
 * Tests OkHttpUtil against the backend server that Backend provides: URL rewriting under a system
 * property, and how post reports to a Handler. A reply arrives as a message whose what is the
 * success code and whose obj holds the reply text. A refusal, or a server that has been stopped,
 * gives the failure code; for a refusal, obj is the refusal's own text.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import agsrv.BackendServer;

import com.lzy.okhttputils.model.HttpParams;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseTest extends Backend {
    @Test
    public void serverSettingKeepsThePathOnAnotherHost() {
        String base = System.getProperty(OkHttpUtil.SERVER_SETTING);
        // With the property set, the host is replaced by its value and the path and query stay as
        // they were.
        assertEquals(base + "/agsrv/x?a=1", OkHttpUtil.url("https://api.example/agsrv/x?a=1"));
        System.clearProperty(OkHttpUtil.SERVER_SETTING);
        // Once the property is cleared, url returns its argument unchanged.
        assertEquals("https://api.example/agsrv/x", OkHttpUtil.url("https://api.example/agsrv/x"));
    }

    @Test
    public void postAnswersTheWholeReplyOrTheRefusalsText() throws Exception {
        server.route("/agsrv/echo", r -> {
            // An empty name is refused, so the same route serves both the success case and the
            // refusal case.
            if (r.param("name").isEmpty()) {
                throw new BackendServer.Refused("名字不能为空");
            }
            return java.util.Collections.singletonMap("name", r.param("name"));
        });
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message because Android recycles the original after
                // handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        HttpParams ok = new HttpParams();
        ok.put("name", "张三");
        OkHttpUtil.post(null, "https://api.example/agsrv/echo", "", ok, handler, 1, 2);
        // post answers asynchronously, so each check waits until the list has grown by one.
        Backend.waitFor(() -> got.size() == 1);
        assertEquals(1, got.get(0).what);
        assertTrue(got.get(0).obj.toString().contains("\"name\":\"张三\""));

        OkHttpUtil.post(null, "https://api.example/agsrv/echo", "", new HttpParams(), handler, 1, 2);
        Backend.waitFor(() -> got.size() == 2);
        assertEquals(2, got.get(1).what);
        assertEquals("名字不能为空", got.get(1).obj);

        server.stop();
        OkHttpUtil.post(null, "https://api.example/agsrv/echo", "", ok, handler, 1, 2);
        Backend.waitFor(() -> got.size() == 3);
        assertEquals(2, got.get(2).what);
        // Starts a new server and stores it back in the field, so later code uses the running
        // instance.
        server = Backend.start();
    }
}
