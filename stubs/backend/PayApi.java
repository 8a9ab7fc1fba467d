// Part of the backend stand-in (see BackendServer): VIP plans, pay orders and their state.
// The plans and privileges come from plans.json beside this file. An order always stays unpaid: no
// pay channel reaches this server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PayApi implements BackendServer.Api {

    /** The merchant's WeChat app and account the orders are made for (stand-in values). */
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1000000000";
    private static final String ALI_APP_ID = "2021000000000000";

    /** Built just after the server's UserApi (BackendServer's list order): its user records. */
    private final UserApi users = UserApi.current;
    private final JsonObject data = read("stubs/backend/plans.json");
    /** The orders' trade numbers and WeChat prepay ids. */
    private final Set<String> orders = new HashSet<>();
    private int nextOrder = 1;

    @Override
    public String answer(BackendServer.Request request) {
        String path = request.path;
        if (path.endsWith("/pay/getprices")) {
            return ok(data.get("plans"));
        } else if (path.endsWith("/vip/GetVIP_DetailByLevelId")) {
            return plan(request.param("levelid")) == null ? refused("no such level") : ok(data.get("privileges"));
        } else if (path.endsWith("/vip/GetVIP_PermanentDetailByPkgName")) {
            return ok(data.get("privileges"));
        } else if (path.endsWith("/pay/wxvippay")) {
            return order(request, true);
        } else if (path.endsWith("/pay/AliVIPPay")) {
            return order(request, false);
        } else if (path.endsWith("/pay/QueryTran")) {
            return queryTran(request.param("transno"));
        }
        return null;
    }

    /** A new unpaid order of the user (token) for the plan (goodsId), in the channel's form. */
    private synchronized String order(BackendServer.Request request, boolean weChat) {
        String token = request.param("token");
        JsonObject plan = plan(request.param("goodsId"));
        if (!users.isUser(token)) {
            return refused("请先登录");
        }
        if (plan == null) {
            return refused("没有这个套餐");
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String tradeNo = now + String.format("%06d", nextOrder++);
        String prepayId = "wx" + now + UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        orders.add(tradeNo);
        orders.add(prepayId);

        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.addProperty("tradeNo", tradeNo);
        answer.addProperty("detail", weChat ? weChatOrder(prepayId) : aliOrder(tradeNo, plan));
        return answer.toString();
    }

    /** The fields the WeChat SDK's PayReq takes, signed over in key order. */
    private static String weChatOrder(String prepayId) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long timestamp = System.currentTimeMillis() / 1000;
        String signed = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
        JsonObject order = new JsonObject();
        order.addProperty("appid", WX_APP_ID);
        order.addProperty("partnerid", WX_PARTNER_ID);
        order.addProperty("prepayid", prepayId);
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("noncestr", nonce);
        order.addProperty("timestamp", timestamp);
        order.addProperty("sign", md5(signed));
        return order.toString();
    }

    /** The order string the Alipay SDK's payV2 takes. */
    private static String aliOrder(String tradeNo, JsonObject plan) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", plan.get("PriceNow").getAsString());
        biz.addProperty("subject", plan.get("GoodsName").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String order = "app_id=" + ALI_APP_ID + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(UserApi.format(new Date()), StandardCharsets.UTF_8) + "&version=1.0";
        // The sign is an uppercase-hex MD5 of the order string. In Alipay's API, sign_type=RSA2
        // names a SHA256withRSA signature, Base64-encoded and made with the merchant's private
        // key, so this order has only the shape of a real Alipay order.
        return order + "&sign=" + md5(order);
    }

    /** Code 0 for every order (by trade number or prepay id): none is ever paid here. */
    private synchronized String queryTran(String transno) {
        return refused(transno != null && orders.contains(transno) ? "未支付" : "没有这个订单");
    }

    private JsonObject plan(String goodsId) {
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("GoodsId").getAsString().equals(goodsId)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject read(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String ok(JsonElement detail) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("detail", detail);
        return answer.toString();
    }

    private static String refused(String why) {
        return "{\"code\":0,\"msg\":\"" + why + "\"}";
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
