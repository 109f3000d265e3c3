package com.zalnetro.knowledgem1.toolkit;

/**
 * 服务器上图片的地址
 */
public class JointImageUrl {
    private static final String FILE_URL = "https://api.example/agsrv/file/";

    /** The URL of a stored picture, under the server setting. */
    public static String smallImageUrl(String name) {
        return OkHttpUtil.url(FILE_URL + name);
    }
}
