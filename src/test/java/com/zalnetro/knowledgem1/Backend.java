package com.zalnetro.knowledgem1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import agsrv.BackendServer;

import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

/** Tests extend it: a fresh backend stand-in on a free port for each test, and waiting for the app's replies. */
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
}
