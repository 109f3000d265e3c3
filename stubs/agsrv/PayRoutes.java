// Part of the backend stand-in (see BackendServer): the WeChat prepay path answers the payment
// parameters made from the order number and the price, and refuses a price that isn't positive.
package agsrv;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

class PayRoutes {
    static void register(final BackendServer s) {
        s.route("/agsrv/pay/wxPrepay", r -> {
            BigDecimal price;
            try {
                price = new BigDecimal(r.param("price"));
            } catch (NumberFormatException e) {
                price = BigDecimal.ZERO;
            }
            if (price.signum() <= 0 || r.param("orderNO").isEmpty()) {
                throw new BackendServer.Refused("订单金额不正确");
            }
            JSONObject pay = s.data.getJSONObject("wxPay");
            Map<String, String> p = new TreeMap<>();
            p.put("appid", pay.getString("appid"));
            p.put("partnerid", pay.getString("partnerid"));
            p.put("prepayid", "wx" + hex(r.param("orderNO") + "&" + price.movePointRight(2).intValue()).substring(0, 28));
            p.put("noncestr", hex(r.param("orderNO") + System.nanoTime()).substring(0, 32));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("package", "Sign=WXPay");
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            p.put("sign", hex(signed + "key=" + pay.getString("key")).toUpperCase());
            return new JSONObject(new TreeMap<String, Object>(p));
        });
    }

    private static String hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
