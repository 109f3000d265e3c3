/*
 * Uploads a local video file and a signature to the video cloud as a multipart POST, and reports
 * byte progress and the final result to a listener on the main thread. publishVideo checks the
 * signature and the file before it starts anything. It then builds a streaming body that reads the
 * file chunk by chunk and posts progress after each flush, and enqueues the call. The reply or the
 * failure is turned into a result through complete. progress and complete both post to the same
 * main-thread Handler and read the listener field only when the posted task runs, so setListener
 * must be called before an upload starts.
 */
package com.zalnetro.knowledgem1.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 视频发布：把视频与签名上传到视频云，进度与结果回到主线程
 */
public class TXUGCPublish {
    /**
     * ERR_NO_SIGNATURE and ERR_NO_FILE are only ever returned synchronously by publishVideo; they
     * never reach the listener.
     */
    public static final int ERR_NO_SIGNATURE = 1001;
    public static final int ERR_NO_FILE = 1002;
    /** Result code when the cloud can't be reached or answers no JSON. */
    public static final int ERR_NETWORK = -1;
    private static final String UPLOAD_URL = "https://vod.api.example/vod/upload";
    /**
     * Upper bound on each read from the file, 64 × 1024 = 65536 bytes, so progress is posted at
     * most once per 65536 bytes.
     */
    private static final int CHUNK = 64 * 1024;

    /**
     * With enqueue, OkHttp writes the body and delivers the reply off the main thread; posting
     * through this Handler moves every listener call onto the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload and answers 0, or answers ERR_NO_SIGNATURE / ERR_NO_FILE without starting. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A null or empty signature is rejected before the file is checked or any request is
        // built.
        if (param.signature == null || param.signature.isEmpty()) {
            return ERR_NO_SIGNATURE;
        }
        // String.valueOf turns a null videoPath into the path "null" instead of throwing.
        final File file = new File(String.valueOf(param.videoPath));
        // isFile is false for both a missing path and a directory, and either gives ERR_NO_FILE.
        if (!file.isFile()) {
            return ERR_NO_FILE;
        }
        // A streaming body keeps the file out of memory and lets the bytes be counted as they are
        // written.
        RequestBody video = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("video/mp4");
            }

            @Override
            public long contentLength() {
                // The declared length sizes the multipart part, and it is also the total in every
                // progress report.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long sent = 0;
                    // read moves up to CHUNK bytes straight into the sink's buffer and returns -1
                    // at end of file; for a 150000-byte file read in full chunks, progress reports
                    // 65536, 131072 and then 150000 of 150000.
                    for (long n; (n = source.read(sink.getBuffer(), CHUNK)) != -1; ) {
                        // Flushing before counting makes the reported figure follow the bytes
                        // handed on, not the bytes still sitting in the buffer.
                        sink.flush();
                        sent += n;
                        progress(sent, file.length());
                    }
                }
            }
        };
        // The form has two parts: the signature as text, and the video under field "file" with the
        // file's own name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("file", file.getName(), video)
                .build();
        Request request = new Request.Builder().url(OkHttpUtil.url(UPLOAD_URL)).post(body).build();
        // enqueue returns at once, so the outcome reaches the caller only through
        // onPublishComplete.
        OkHttpUtil.client.newCall(request).enqueue(new OkHttpUtil.Reply("视频云") {
            @Override
            protected void failed(String msg) {
                // A transport failure reports ERR_NETWORK (-1) with the message Reply gives, and
                // no videoId.
                complete(ERR_NETWORK, msg, null);
            }

            @Override
            protected void replied(JSONObject reply, String text) {
                // code and msg pass through unchanged; videoId comes from the nested "body" object
                // and stays null when that object is absent.
                JSONObject got = reply.getJSONObject("body");
                complete(reply.getIntValue("code"), reply.getString("msg"), got == null ? null : got.getString("videoId"));
            }
        });
        // 0 means only that the upload was started, not that it succeeded.
        return 0;
    }

    /**
     * sent and total are captured per call, so each posted task reports the figures of its own
     * chunk even if later chunks finish first.
     */
    private void progress(final long sent, final long total) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPublishProgress(sent, total);
            }
        });
    }

    /**
     * The result is filled on the calling thread and only its delivery is posted, so the listener
     * receives a fully built object.
     */
    private void complete(int code, String msg, String videoId) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = msg;
        result.videoId = videoId;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPublishComplete(result);
            }
        });
    }
}
