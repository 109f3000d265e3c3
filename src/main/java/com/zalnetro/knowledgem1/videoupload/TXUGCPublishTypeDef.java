package com.zalnetro.knowledgem1.videoupload;

/**
 * 视频发布的参数、结果与回调
 */
public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        /** Bytes sent so far of the whole file. */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /** retCode 0 is success with videoId; otherwise descMsg tells why. */
        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
    }
}
