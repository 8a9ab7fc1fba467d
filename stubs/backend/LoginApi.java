// Part of the backend stand-in (see BackendServer): phone sign-in by SMS code, the signed-in
// user's details and the app's agreement pages. No SMS is sent: the code handed out for a phone
// is kept here, where a test reads it as the phone's owner would read the message.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginApi implements BackendServer.Api {

    /** The login part of the server started last. */
    private static volatile LoginApi current;

    /** A signed-in user's details; empty fields are unset. */
    private static final class User {
        final String userId;
        final String token;
        String nickName;
        String icon = "";
        String sex = "";

        User(String userId, String token, String nickName) {
            this.userId = userId;
            this.token = token;
            this.nickName = nickName;
        }
    }

    private final Random random = new Random();
    /** The last code handed out for each phone number. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The users by phone number and by token. */
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();

    LoginApi() {
        current = this;
    }

    /** The SMS code the server started last sent to the phone number, or null. */
    public static String sentCode(String phone) {
        LoginApi api = current;
        return api == null ? null : api.codes.get(phone);
    }

    @Override
    public String answer(BackendServer.Request request) {
        String path = request.path;
        if (path.endsWith("/user/GetVCode")) {
            return sendCode(request.param("Mobile"));
        } else if (path.endsWith("/user/MobileRegistOrLogin")) {
            return login(request.param("Mobile"), request.param("Vcode"));
        } else if (path.endsWith("/user/UpdateUserInfo")) {
            return update(request);
        } else if (path.endsWith("/user/GetUserInfo") && usersByToken.containsKey(String.valueOf(request.param("Token")))) {
            // other tokens (the device's anonymous account) are UserApi's
            return reply(usersByToken.get(request.param("Token")));
        } else if (path.endsWith("/api/wifiTask/getAppPrivacyUrl")) {
            return privacyUrls(request);
        }
        return null;
    }

    private String sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return status(0, "手机号码不能为空");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return status(200, "验证码已发送");
    }

    /** The user of the phone (created at its first login) when the code is the one sent to it. */
    private String login(String phone, String code) {
        String sent = phone == null ? null : codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return status(0, "验证码错误");
        }
        codes.remove(phone);
        User user = usersByPhone.computeIfAbsent(phone, key -> {
            String tail = key.length() > 4 ? key.substring(key.length() - 4) : key;
            User created = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "用户" + tail);
            usersByToken.put(created.token, created);
            if (UserApi.current != null) {
                UserApi.current.addAccount(created.token);
            }
            return created;
        });
        return reply(user);
    }

    /** Keeps the details the request sets; an empty field leaves the stored one. */
    private String update(BackendServer.Request request) {
        String token = request.param("Token");
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            return status(0, "token invalid");
        }
        synchronized (user) {
            if (!isEmpty(request.param("NickName"))) {
                user.nickName = request.param("NickName");
            }
            if (!isEmpty(request.param("Sex"))) {
                user.sex = request.param("Sex");
            }
            if (!isEmpty(request.param("Icon"))) {
                user.icon = request.param("Icon");
            }
        }
        return status(200, "修改成功");
    }

    /** The privacy policy and user agreement pages, on this server. */
    private String privacyUrls(BackendServer.Request request) {
        String base = "http://" + request.host + "/agreement/";
        JsonObject data = new JsonObject();
        data.addProperty("appPrivacyUrl", base + "privacy");
        data.addProperty("appUserUrl", base + "user");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer.toString();
    }

    private static String reply(User user) {
        JsonObject detail = new JsonObject();
        synchronized (user) {
            detail.addProperty("UserId", user.userId);
            detail.addProperty("Token", user.token);
            detail.addProperty("NickName", user.nickName);
            detail.addProperty("Icon", user.icon);
            detail.addProperty("Sex", user.sex);
            detail.addProperty("VIPExpired", ""); // no order is paid here (PayApi)
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("detail", detail);
        return answer.toString();
    }

    private static String status(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
