package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the club's backends (CRM, data API, news, cameras, club web site, member benefits,
 * Google's token service), run on this machine on the JDK's HTTP server. The app's host names reach
 * it through the hosts file stubs/server/hosts (-Djdk.net.hosts.file); it listens on 127.0.0.1 at
 * the ports the app's URLs name: 80 (http), 443 (https) and 8088 (the CRM). stub.p12 holds the
 * https key and self-signed certificate for every host name of the hosts file (made once with
 * keytool -genkeypair -keyalg RSA -validity 60000 -ext SAN=dns:host,..., password stubpass); the
 * test JVM trusts it through -Djavax.net.ssl.trustStore=stubs/server/stub.p12. Requests are
 * routed by host name; answers come from the JSON files in stubs/server/data. Paths are relative
 * to the project root (override with -Dstubs.server.dir).
 *
 * Robolectric loads test classes once per sandbox, so the running servers and everything recorded
 * live in JDK collections kept in the system properties, shared by every copy of these classes.
 */
public final class StubServer {

    static final Path DIR = Paths.get(System.getProperty("stubs.server.dir", "stubs/server"));
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    private static final char[] KEY_PASSWORD = "stubpass".toCharArray();

    @SuppressWarnings("unchecked")
    private static final Map<String, Object> STATE = (Map<String, Object>) System.getProperties()
            .computeIfAbsent("stubs.server.state", k -> new ConcurrentHashMap<String, Object>());

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in backends listening on 127.0.0.1 ports 80, 443 and 8088");
    }

    /** Starts all hosts once per JVM; later calls do nothing. */
    public static void start() throws IOException {
        synchronized (STATE) {
            if (STATE.containsKey("servers")) return;
            List<HttpServer> servers = new ArrayList<>();
            try {
                servers.add(listen(HttpServer.create(address(80), 0)));
                servers.add(listen(HttpServer.create(address(8088), 0)));
                HttpsServer https = HttpsServer.create(address(443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                servers.add(listen(https));
            } catch (IOException | RuntimeException e) {
                for (HttpServer server : servers) server.stop(0);
                throw new IOException("Stand-in backends cannot listen on 127.0.0.1 ports 80, 443, 8088", e);
            }
            STATE.put("servers", servers);
        }
    }

    @SuppressWarnings("unchecked")
    public static void stop() {
        synchronized (STATE) {
            List<HttpServer> servers = (List<HttpServer>) STATE.remove("servers");
            if (servers != null) for (HttpServer server : servers) server.stop(0);
        }
    }

    /** What the CRM recorded, and its tokens. */
    public static Crm crm() {
        return new Crm();
    }

    /** Access tokens the sign-in service issued, with the refresh token each was issued for. */
    public static Map<String, String> googleAccessTokens() {
        return shared("google.tokens", ConcurrentHashMap::new);
    }

    /** Host names that answer every request with 500 while listed here. */
    public static Set<String> failingHosts() {
        return shared("failing.hosts", ConcurrentHashMap::newKeySet);
    }

    private static InetSocketAddress address(int port) {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
    }

    /**
     * The JDK's TLS on the server side. Robolectric puts Conscrypt first among the security
     * providers, with which the JDK's TLS cannot set itself up; so it does that once here, with
     * Conscrypt set aside for the moment.
     */
    private static SSLContext sslContext() throws IOException {
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider(conscrypt.getName());
        try (InputStream in = Files.newInputStream(DIR.resolve("stub.p12"))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
    }

    private static HttpServer listen(HttpServer server) {
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Request request = new Request(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath().replaceAll("/+", "/"),
                    form(exchange.getRequestURI().getRawQuery()),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    exchange.getRequestHeaders().getFirst("Authorization"));
            reply = failingHosts().contains(host) ? Reply.json(500, error("Server error"))
                    : "crm-api.example".equals(host) ? Crm.handle(request) : Sites.handle(host, request);
        } catch (Exception e) {
            reply = Reply.json(500, error(String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    /** Query string or form body into a map; repeated names keep the last value. */
    static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    /** A data file's JSON object; each call reads the file again. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> data(String file) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(DIR.resolve("data").resolve(file)), StandardCharsets.UTF_8), Map.class);
    }

    @SuppressWarnings("unchecked")
    static <T> T shared(String key, Supplier<T> initial) {
        return (T) STATE.computeIfAbsent(key, k -> initial.get());
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        return error;
    }

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final String authorization;

        Request(String method, String path, Map<String, String> query, String body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        boolean is(String method, String path) {
            return this.method.equals(method) && this.path.equals(path);
        }

        int intParam(String name, int fallback) {
            String value = query.get(name);
            return value == null || !value.matches("\\d+") ? fallback : Integer.parseInt(value);
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return json(404, error("Not found"));
        }
    }
}
