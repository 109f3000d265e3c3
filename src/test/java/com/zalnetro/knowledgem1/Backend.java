package com.zalnetro.knowledgem1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import agsrv.BackendServer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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

    /** Taps the first row of the list whose text starts with start. */
    static void tapRow(ListView list, String start) {
        int row = 0;
        while (!list.getItemAtPosition(row).toString().startsWith(start)) {
            row++;
        }
        list.performItemClick(null, row, row);
    }

    /** The list dialog on show, or null. */
    static MaterialDialog listShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    /** Taps that row of the list dialog on show. */
    static void choose(int row) {
        listShown().getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /**
     * Puts three PNGs, 20, 30 and 40 pixels wide, in the device's gallery; opens the picture grid that the screen
     * started with request, taps those widths' rows (then its done button, unless a tap closed it) and hands its
     * answer back.
     */
    static void pickPictures(Activity screen, Intent request, int... widths) throws Exception {
        ContentResolver gallery = screen.getContentResolver();
        for (int w = 20; w <= 40; w += 10) {
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + w + ".png");
            try (Cursor saved = gallery.query(gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                saved.moveToFirst();
                File file = new File(saved.getString(0));
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(w, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ListView rows = (ListView) root.getChildAt(1);
        for (int w : widths) {
            tapRow(rows, "p" + w); // the gallery adds a number to the name
        }
        if (!grid.isFinishing()) {
            root.getChildAt(0).performClick();
        }
        shadowOf(screen).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }
}
