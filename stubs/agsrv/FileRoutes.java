// Part of the backend stand-in (see BackendServer): the upload path stores the posted file and
// answers the name it stored it under.
package agsrv;

import com.alibaba.fastjson.JSONObject;

class FileRoutes {
    static void register(final BackendServer s) {
        s.route("/agsrv/file/upload", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw new BackendServer.Refused("没有收到文件");
            }
            JSONObject stored = new JSONObject(true);
            stored.put("name", s.store(file, r.fileNames.get("file")));
            stored.put("size", file.length);
            JSONObject body = new JSONObject();
            body.put("fileStorage", stored);
            return body;
        });
    }
}
