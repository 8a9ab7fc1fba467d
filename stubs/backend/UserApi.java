// Part of the backend stand-in (see BackendServer): users, sign-in and the user's details.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class UserApi implements BackendServer.Api {

    /** The user records of the server started last: its LoginApi adds accounts, its PayApi reads them. */
    static volatile UserApi current;

    /** The format of the backend's dates, as the app parses them. */
    static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

    /** How long a token stays valid after it is handed out. */
    private static final int TOKEN_DAYS = 365;

    /** One account: when its token expires. */
    private static final class Account {
        final Date tokenExpired;

        Account(Date tokenExpired) {
            this.tokenExpired = tokenExpired;
        }
    }

    /** The anonymous account of each device (device id + package): its token. */
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    /** The accounts by token. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    UserApi() {
        current = this;
    }

    @Override
    public String answer(BackendServer.Request request) {
        if (request.path.endsWith("/user/DeviceRegist")) {
            return deviceRegist(request);
        } else if (request.path.endsWith("/user/getuserinfo") || request.path.endsWith("/user/GetUserInfo")) {
            return userInfo(request.param("token"));
        } else if (request.path.endsWith("/user/GetChannalByPkg")) {
            return channel(request);
        }
        return null;
    }

    private String deviceRegist(BackendServer.Request request) {
        String device = request.param("deviceId") != null ? request.param("deviceId") : request.param("DeviceId");
        String pkg = request.param("pkgname") != null ? request.param("pkgname") : request.param("PkgName");
        if (device == null || device.isEmpty()) {
            return "{\"code\":0,\"msg\":\"no device id\"}";
        }
        String token = deviceTokens.computeIfAbsent(device + "/" + pkg, key -> UUID.randomUUID().toString());
        accounts.computeIfAbsent(token, key -> new Account(plusDays(null, TOKEN_DAYS)));
        return "{\"code\":200,\"msg\":\"ok\",\"token\":\"" + token + "\"}";
    }

    /** The account's token and its expiry; VIPExpired is empty, as no order is paid here. */
    private String userInfo(String token) {
        Account account = token == null ? null : accounts.get(token);
        if (account == null) {
            return "{\"code\":0,\"msg\":\"token invalid\"}";
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("Token", token);
        detail.addProperty("TokenExpired", format(account.tokenExpired));
        detail.addProperty("VIPExpired", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("detail", detail);
        return answer.toString();
    }

    /** The VIP service agreement and privacy policy pages of the app, on this server. */
    private String channel(BackendServer.Request request) {
        String pkg = request.param("pkgName");
        if (pkg == null || pkg.isEmpty()) {
            return "{\"code\":0,\"msg\":\"no package name\"}";
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("ServiceTerms", "http://" + request.host + "/agreement/vip?pkgName=" + pkg);
        detail.addProperty("PrivacyPolicyUrl", "http://" + request.host + "/agreement/privacy?pkgName=" + pkg);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("detail", detail);
        return answer.toString();
    }

    /** Opens the account of a user who signed in (LoginApi). */
    void addAccount(String token) {
        accounts.computeIfAbsent(token, key -> new Account(plusDays(null, TOKEN_DAYS)));
    }

    boolean isUser(String token) {
        return token != null && accounts.containsKey(token);
    }

    /** from (now when null) plus days, to the second. */
    static Date plusDays(Date from, int days) {
        Calendar calendar = Calendar.getInstance();
        if (from != null) {
            calendar.setTime(from);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }
}
