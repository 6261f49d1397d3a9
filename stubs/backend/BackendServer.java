/*
 * Stand-in for the app's backend (the GraphQL-over-POST server behind API.BASE_URL), which can't be had:
 * a small server on 127.0.0.1 with in-memory state seeded from stubs/backend/seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers POST {@code <baseUrl><path>} by the operation named in the body's GraphQL text, in the
 * envelope the app's models read: {@code {status, success{code, message, data[...]}}} or
 * {@code {status:false, error{code, message}}}. It is also the storage host that featureFlags
 * names: PUT {@code <root><bucket>/<key>} stores the body, which GET then serves; GET
 * {@code <root>media/<name>} of nothing stored answers a generated image (or tone for .wav). Requests are handled one at a time on the server's own thread, so the
 * state needs no locking.
 */
public class BackendServer {

    /**
     * One operation: reads the call and returns success.data, or throws {@link Call.Fail}.
     */
    public interface Op {
        JsonArray run(Call call);
    }

    /**
     * The app sends no device token before it has the base URL and a registered device; the
     * beneficiary page (not the app) sends none.
     */
    private static final Set<String> NO_DEVICE_TOKEN = Set.of("getBaseUrl", "registerDevice", "saveBeneficiary");
    private static final Pattern OP_NAME = Pattern.compile("^\\s*(?:query|mutation)\\s+(\\w+)");
    private static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");

    public final Store store;
    public final Realtime realtime = new Realtime();
    private final Map<String, Op> ops = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")), root());
        StartOps.register(ops);
        HomeOps.register(ops);
        VideoOps.register(ops);
        WalletOps.register(ops);
        GameOps.register(ops);
        LeaderboardOps.register(ops);
        LiveOps.register(ops);
        AuthOps.register(ops);
        DiscoverOps.register(ops);
        CashoutOps.register(ops);
        WatchOps.register(ops);
        ProfileOps.register(ops);
        GoLiveOps.register(ops, http);
        http.createContext("/graphql/", this::graphql);
        http.createContext("/", this::storage);
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free port.
     */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    /**
     * This server's root, e.g. "http://127.0.0.1:8080/".
     */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The base URL the app posts to, e.g. "http://127.0.0.1:8080/graphql/".
     */
    public String baseUrl() {
        return root() + "graphql/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    private void graphql(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        String path = ex.getRequestURI().getPath();
        String op = "-";
        JsonObject reply;
        int httpCode = 200;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Call.Fail(405, "405", "Use POST");
            }
            Call call = Call.parse(this, ex);
            op = opName(call.query);
            call.op = op;
            Op handler = ops.get(op);
            if (handler == null) {
                throw new Call.Fail(400, "400", "Unknown operation: " + op);
            }
            if (!NO_DEVICE_TOKEN.contains(op) && !store.devices.containsKey(call.header("device_authorization"))) {
                throw new Call.Fail(401, "401", "Device token invalid");
            }
            JsonArray data = handler.run(call);
            JsonObject success = new JsonObject();
            success.addProperty("code", "200");
            success.addProperty("message", call.message);
            success.add("data", data);
            call.success.entrySet().forEach(e -> success.add(e.getKey(), e.getValue()));
            reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("success", success);
        } catch (Call.Fail f) {
            httpCode = f.http;
            reply = Call.errorBody(f.code, f.getMessage());
            if (f.data != null) {
                reply.getAsJsonObject("error").add("data", f.data);
            }
        } catch (RuntimeException e) {
            httpCode = 500;
            reply = Call.errorBody("500", "Server error: " + e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, httpCode, body);
        String outcome = reply.get("status").getAsBoolean() ? "ok"
                : "error " + reply.getAsJsonObject("error").get("code").getAsString() + " "
                + reply.getAsJsonObject("error").get("message").getAsString();
        log(path, op, httpCode, outcome, started);
    }

    /**
     * The name after query/mutation, or the root field when the operation has no name.
     */
    static String opName(String query) {
        if (query == null) {
            throw new Call.Fail(400, "400", "No query in the request");
        }
        Matcher m = OP_NAME.matcher(query);
        if (m.find()) {
            return m.group(1);
        }
        m = ROOT_FIELD.matcher(query);
        if (m.find()) {
            return m.group(1);
        }
        throw new Call.Fail(400, "400", "No operation in the query");
    }

    private void storage(HttpExchange ex) throws IOException {
        long started = System.nanoTime();
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String name = path.startsWith("/media/") ? path.substring("/media/".length()) : "";
        byte[] body = null;
        if ("PUT".equals(method) && path.length() > 1 && !path.endsWith("/")) {
            store.objects.put(path, ex.getRequestBody().readAllBytes());
            body = new byte[0];
        } else if ("GET".equals(method)) {
            body = store.objects.containsKey(path) ? store.objects.get(path)
                    : !name.isEmpty() && !name.contains("/") ? Media.bytes(name) : null;
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".wav") ? "audio/wav" : path.endsWith(".mp4")
                ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
        send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body);
        byte[] stored = store.objects.get(path);
        log(path, method, body == null ? 404 : 200, body == null ? "not found"
                : stored != null ? "stored object, " + stored.length + " bytes" : body.length + " bytes", started);
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(String path, String op, int code, String outcome, long started) {
        System.out.println("[backend] " + LocalTime.now().truncatedTo(ChronoUnit.SECONDS) + " " + path + " "
                + op + " -> " + code + " " + outcome + " (" + (System.nanoTime() - started) / 1_000_000 + " ms)");
    }

    /**
     * Parses a JSON text (used for the body and for the multipart request_data part).
     */
    static JsonObject json(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Call.Fail(400, "400", "Body is not a JSON object");
        }
    }
}
