// Part of the backend stand-in (see BackendServer): the account and enterprise logins check p_sha
// against the stored SHA-1 and answer from the stored user (the day's first login earns a reward).
package agsrv;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.UUID;

class AccountRoutes {
    static void register(final BackendServer s) {
        s.route("/agsrv/login/userLogin", r -> {
            JSONObject user = check(s, "users", r);
            JSONArray rewards = new JSONArray();
            String today = LocalDate.now().toString();
            if (!today.equals(user.getString("lastLoginDate"))) {
                user.put("lastLoginDate", today);
                user.put("point", user.getIntValue("point") + 5);
                rewards.add(new JSONObject().fluentPut("rewardName", "每日首次登录").fluentPut("rewardPoint", 5));
            }
            JSONObject body = new JSONObject(true);
            body.putAll(user);
            body.remove("p_sha");
            return body.fluentPut("rewardPointDetailList", rewards);
        });
        s.route("/agsrv/login/enterpriseUserLogin", r -> {
            JSONObject enterprise = check(s, "enterprises", r);
            JSONObject body = new JSONObject(true);
            for (String key : new String[]{"isAudit", "enterpriseId", "userAccId"}) {
                body.put(key, enterprise.getString(key));
            }
            body.put("LOGIN", UUID.randomUUID().toString());
            return body.fluentPut("SECURELOGIN", UUID.randomUUID().toString());
        });
    }

    private static JSONObject check(BackendServer s, String key, BackendServer.Request r) {
        JSONObject found = s.find(key, "loginName", r.param("loginName"));
        if (found == null || !found.getString("p_sha").equalsIgnoreCase(r.param("p_sha"))) {
            throw new BackendServer.Refused("用户名或密码错误");
        }
        return found;
    }
}
