// Part of the backend stand-in (see BackendServer): SMS codes (logged, kept in "verifyCodes") and
// their check; the pay password's SHA-1 per user ("payPasswords"), replaced only by ...New.
package agsrv;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

class PayPasswordRoutes {
    static void register(final BackendServer s) {
        final JSONObject codes = s.data.getJSONObject("verifyCodes");
        final JSONObject passwords = s.data.getJSONObject("payPasswords");
        s.route("/agsrv/payPassword/sendVerifyCode", r -> {
            if (r.param("mobilePhone").isEmpty()) {
                throw new BackendServer.Refused("手机号不能为空");
            }
            String code = String.format("%06d", new SecureRandom().nextInt(1000000));
            codes.put(r.param("mobilePhone"), code);
            BackendServer.log("短信验证码 " + r.param("mobilePhone") + "：" + code);
            return null;
        });
        s.route("/agsrv/payPassword/checkVerifyCode", r -> {
            if (!r.param("verifyCode").equals(codes.get(r.param("mobilePhone")))) {
                throw new BackendServer.Refused("验证码错误");
            }
            codes.remove(r.param("mobilePhone"));
            return null;
        });
        for (final String path : new String[]{"setPayPassword", "setPayPasswordNew"}) {
            s.route("/agsrv/payPassword/" + path, r -> {
                if (path.equals("setPayPassword") && passwords.containsKey(r.param("userId"))) {
                    throw new BackendServer.Refused("已设置过支付密码");
                }
                passwords.put(r.param("userId"), r.param("p_sha"));
                return null;
            });
        }
    }
}
