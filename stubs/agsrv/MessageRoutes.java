// Part of the backend stand-in (see BackendServer): the enterprise's messages, searched by name or
// content and paged newest first, and one message's stored fields (reading them marks it read).
package agsrv;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class MessageRoutes {
    /** Fields kept out of the details; the list answers the first three (and isLook as islook). */
    private static final String[] LISTED = {"messageId", "messageName", "createTime", "enterpriseId", "messageContent"};

    static void register(final BackendServer s) {
        s.route("/agsrv/message/getAllMessage", r -> {
            String keyword = r.param("keyword");
            int size = Integer.parseInt(r.param("pageSize"));
            JSONArray page = new JSONArray();
            s.list("messages").stream().map(o -> (JSONObject) o)
                    .filter(m -> m.getString("enterpriseId").equals(r.param("enterpriseId"))
                            && (m.getString("messageName").contains(keyword) || m.getString("messageContent").contains(keyword)))
                    .sorted((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")))
                    .skip((Integer.parseInt(r.param("pageNum")) - 1L) * size).limit(size)
                    .forEach(m -> {
                        JSONObject vo = new JSONObject();
                        for (int i = 0; i < 3; i++) {
                            vo.put(LISTED[i], m.get(LISTED[i]));
                        }
                        vo.put("islook", m.get("isLook"));
                        page.add(vo);
                    });
            JSONObject body = new JSONObject();
            body.put("messageVOList", page);
            return body;
        });
        s.route("/agsrv/message/getMessageDetail", r -> {
            JSONObject m = s.find("messages", "messageId", r.param("messageId"));
            if (m == null) {
                throw new BackendServer.Refused("消息不存在");
            }
            m.put("isLook", "1");
            JSONObject detail = new JSONObject(true);
            detail.putAll(m);
            for (String key : LISTED) {
                detail.remove(key);
            }
            JSONObject body = new JSONObject();
            body.put("messageDetailVO", detail);
            return body;
        });
    }
}
