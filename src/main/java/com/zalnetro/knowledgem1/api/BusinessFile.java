/*
 * Shrinks a picture and uploads it as a multipart form. compress reads only the picture's size,
 * picks a power-of-two sample so the longest side ends at most MAX_SIDE, and writes a JPEG at
 * quality 80 into a cache file; imageCompressAndUpload then posts that file and reports a read
 * failure on the same code as a failed upload.
 */
package com.zalnetro.knowledgem1.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zalnetro.knowledgem1.toolkit.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传
 */
public class BusinessFile {
    private static final String UPLOAD_URL = "https://api.example/agsrv/file/upload";
    /** Longest side of an uploaded picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    /**
     * Compresses the picture to a JPEG in the cache folder and uploads it: 9906 with the whole
     * reply (body.fileStorage names the stored file), 9907 with the failure's text.
     */
    public static void imageCompressAndUpload(Context context, String path, Handler handler) {
        // The millisecond timestamp gives each upload its own cache file name.
        File jpeg = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            compress(path, jpeg);
        } catch (IOException e) {
            // A read failure sends 9907 at once with its own text, so callers handle it in the
            // same branch as a failed upload.
            handler.sendMessage(handler.obtainMessage(9907, "图片读取失败"));
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", jpeg.getName(), RequestBody.create(jpeg, MediaType.parse("image/jpeg")))
                .build();
        OkHttpUtil.post(context, UPLOAD_URL, "", body, handler, 9906, 9907);
    }

    private static void compress(String path, File out) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded here, so the full picture is not loaded just to measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 4000x3000: 4000 and then 2000 are over 1280, 1000 is not, so sample is 4 and the
        // picture decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap means the decoder could not read the file, which reaches the caller as an
        // IOException.
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        // try-with-resources closes the stream even when writing the JPEG fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
    }
}
