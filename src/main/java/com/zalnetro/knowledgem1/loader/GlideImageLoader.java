/*
 * Adapts the image picker's loader to Glide and center-crops each picture into its view.
 */
package com.zalnetro.knowledgem1.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器的加载器：用 Glide 显示本地文件与网络图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Object model = path.startsWith("http://") || path.startsWith("https://") ? path : Uri.fromFile(new File(path));
        Glide.with(activity).load(model).centerCrop().into(imageView);
    }
}
