// Part of the backend stand-in (see BackendServer): the feedback path appends the text and the
// uploaded pictures' names to "feedbacks", refusing empty text.
package agsrv;

import com.alibaba.fastjson.JSONObject;

class FeedbackRoutes {
    static void register(final BackendServer s) {
        s.route("/agsrv/feedback/add", r -> {
            if (r.param("content").trim().isEmpty()) {
                throw new BackendServer.Refused("反馈内容不能为空");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("id", s.list("feedbacks").size() + 1);
            feedback.put("content", r.param("content"));
            feedback.put("images", r.param("images"));
            feedback.put("time", System.currentTimeMillis());
            s.list("feedbacks").add(feedback);
            return feedback;
        });
    }
}
