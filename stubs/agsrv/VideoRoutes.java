// Part of the backend stand-in (see BackendServer), standing in for the video cloud that
// videoupload.TXUGCPublish uploads to: the upload path checks the signature, stores the video, keeps
// it in "videos" and answers its new id. Also the guide pages the video screens open: the text of
// that type in "agreements", as a page.
package agsrv;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class VideoRoutes {
    static final int NO_SIGNATURE = 1001;

    static void register(final BackendServer s) {
        s.route("/vod/upload", r -> {
            if (r.param("signature").isEmpty()) {
                throw new BackendServer.Refused(NO_SIGNATURE, "签名不能为空");
            }
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw new BackendServer.Refused("没有收到视频");
            }
            JSONArray videos = s.list("videos");
            JSONObject video = new JSONObject(true);
            video.put("videoId", "vod" + (videos.size() + 1));
            video.put("file", s.store(file, r.fileNames.get("file")));
            videos.add(video);
            JSONObject body = new JSONObject();
            body.put("videoId", video.getString("videoId"));
            return body;
        });
        s.route("/admin/agreementinfo/infoH5Content", r -> {
            String text = s.data.getJSONObject("agreements").getString(r.param("type"));
            if (text == null) {
                throw new BackendServer.Refused("没有这个说明");
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
        });
    }
}
