// Part of the backend stand-in (see BackendServer): expert consultations (consultSessions, each with
// its messageList), listed for the user who started them or answers them, and their refund
// applications (refundApplies).
package agsrv;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ConsultRoutes {
    static void register(final BackendServer s) {
        s.route("/agsrv/expertconsultpay/getSessionList", r -> {
            String user = r.param("userId");
            if (user.isEmpty()) {
                throw new BackendServer.Refused("请先登录");
            }
            JSONArray mine = new JSONArray();
            for (Object o : s.list("consultSessions")) {
                JSONObject session = (JSONObject) o;
                if (user.equals(session.getString("sessionStartUserId")) || user.equals(session.getString("expertUserId"))) {
                    mine.add(session);
                }
            }
            return mine;
        });
        s.route("/agsrv/expertconsultpay/getSessionDetails", r -> {
            JSONObject session = session(s, r);
            JSONObject body = (JSONObject) session.clone();
            int left = session.getIntValue("replyLimit");
            for (Object m : session.getJSONArray("messageList")) {
                left -= session.getString("expertUserId").equals(((JSONObject) m).getString("sendUser")) ? 1 : 0;
            }
            body.put("sendNum", String.valueOf(Math.max(0, left)));
            return body;
        });
        s.route("/agsrv/im/addMessageInfo", r -> {
            JSONObject session = session(s, r);
            if (r.param("content").trim().isEmpty()) {
                throw new BackendServer.Refused("消息内容不能为空");
            }
            JSONObject msg = new JSONObject(true);
            msg.putAll(r.params);
            msg.put("msgType", Integer.parseInt(r.param("msgType")));
            msg.put("createTime", now());
            session.getJSONArray("messageList").add(msg);
            return msg;
        });
        s.route("/agsrv/expertconsultpay/applyRefund", r -> {
            JSONObject session = session(s, r);
            JSONObject apply = new JSONObject(true);
            apply.put("id", String.valueOf(s.list("refundApplies").size() + 1));
            apply.putAll(r.params);
            apply.put("createTime", now());
            s.list("refundApplies").add(apply);
            session.put("consultRefundApplyId", apply.get("id"));
            return new JSONObject().fluentPut("consultRefundApplyId", apply.get("id"));
        });
    }

    private static JSONObject session(BackendServer s, BackendServer.Request r) {
        JSONObject session = s.find("consultSessions", "id", r.param("consultSessionId"));
        if (session == null) {
            throw new BackendServer.Refused("咨询不存在");
        }
        return session;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
