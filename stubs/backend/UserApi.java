// Part of the backend stand-in (see BackendServer): users, sign-in and the user's details.
package backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class UserApi implements BackendServer.Api {

    /** The anonymous account of each device (device id + package): its token. */
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();

    @Override
    public String answer(BackendServer.Request request) {
        if (request.path.endsWith("/user/DeviceRegist")) {
            return deviceRegist(request);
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
        return "{\"code\":200,\"msg\":\"ok\",\"token\":\"" + token + "\"}";
    }
}
