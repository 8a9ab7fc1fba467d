// Part of the backend stand-in (see BackendServer): usage reports and tracking, kept in the server's request log and acknowledged.
package backend;

class ReportApi implements BackendServer.Api {

    @Override
    public String answer(BackendServer.Request request) {
        String path = request.path;
        if (path.endsWith("/AppHttpReported") || path.endsWith("/projectSdk")) {
            return "{\"code\":1,\"msg\":\"ok\"}";
        }
        return null;
    }
}
