// Stand-in for the app's own backend (report, pay, user, login and feedback servers), which this
// machine cannot reach: one small HTTP server on loopback. The app's plain-HTTP traffic reaches it
// through the JVM's standard proxy settings (http.proxyHost / http.proxyPort), so no request goes to
// a host or IP address the app names.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One part of the backend: answers the requests it serves, null for the others. */
    public interface Api {
        String answer(Request request);
    }

    /** A request the server answered: method, host the app addressed, path, query and body. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** A parameter of the query or of a form-encoded body, or null. */
        public String param(String name) {
            for (String source : new String[]{query, body}) {
                if (source == null || source.isEmpty()) {
                    continue;
                }
                for (String pair : source.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    if (key.equals(name)) {
                        return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    }
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Api> apis = List.of(new ReportApi(), new FileApi(), new UserApi(), new PayApi(), new FeedbackApi());

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port and points the JVM's HTTP traffic at it. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        String port = String.valueOf(http.getAddress().getPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests answered so far whose path ends with the given endpoint. */
    public List<Request> requests(String endpoint) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.endsWith(endpoint)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), host, uri.getPath(), uri.getRawQuery(), body);
        requests.add(request);
        String answer = answer(request);
        byte[] bytes = (answer == null ? "{\"code\":0,\"msg\":\"no such endpoint\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer for a request, or null for an endpoint the server does not have. */
    private String answer(Request request) {
        for (Api api : apis) {
            String answer = api.answer(request);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }
}
