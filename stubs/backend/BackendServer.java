// Stand-in for the app's own backend (report, pay, user, login and feedback servers), which this
// machine cannot reach: one small HTTP server on loopback. The app's plain-HTTP traffic reaches it
// through the JVM's standard proxy settings (http.proxyHost / http.proxyPort); its HTTPS hosts
// resolve to 127.0.0.1 through the hosts file beside this one (the JVM's jdk.net.hosts.file, set
// where the JVM starts), where the same server answers on port 443 with a certificate made here
// and trusted through javax.net.ssl.trustStore. No request goes to a host or IP address the app
// names.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
import java.util.concurrent.CopyOnWriteArrayList;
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
        /** The body's bytes as sent (body is their UTF-8 text; binary uploads need these). */
        public final byte[] bytes;
        /** The server's answer, once given. */
        public volatile String answer;

        Request(String method, String host, String path, String query, byte[] bytes) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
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

    /** The HTTPS hosts the app names (the hosts file maps them to 127.0.0.1). */
    private static final String[] TLS_HOSTS = {"config.example", "convert.example", "cs.example",
            "cs.feedback.example", "cs.login-service.example", "login.example", "login-api.example",
            "pay.example", "tracker.example"};

    private final HttpServer server;
    private HttpsServer tlsServer;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Api> apis = new CopyOnWriteArrayList<>(List.of(new LoginApi(), new ReportApi(), new FileApi(), new UserApi(), new PayApi(), new FeedbackApi(), new ConfigApi()));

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
        backend.startTls();
        return backend;
    }

    /** The same answers over HTTPS on 127.0.0.1:443, with a certificate for the app's HTTPS hosts. */
    private void startTls() throws IOException {
        try {
            // One certificate per JVM: the JVM keeps trusting the first trust store it reads.
            File keyStore = new File(System.getProperty("java.io.tmpdir"),
                    "backend-tls-" + ProcessHandle.current().pid() + ".p12");
            if (!keyStore.exists()) {
                keyStore.deleteOnExit();
                StringBuilder names = new StringBuilder();
                for (String host : TLS_HOSTS) {
                    names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
                }
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                        "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=backend stand-in", "-ext", names.toString())
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(context));
            tlsServer.createContext("/", this::handle);
            tlsServer.setExecutor(server.getExecutor());
            tlsServer.start();
            System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static final String PASSWORD = "backend";

    /** Adds a part that answers before the others (a test's own). */
    public void add(Api part) {
        apis.add(0, part);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (tlsServer != null) {
            tlsServer.stop(0);
        }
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
        byte[] body = exchange.getRequestBody().readAllBytes();
        Request request = new Request(exchange.getRequestMethod(), host, uri.getPath(), uri.getRawQuery(), body);
        requests.add(request);
        String answer = answer(request);
        request.answer = answer;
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
