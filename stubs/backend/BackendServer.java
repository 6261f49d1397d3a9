/*
 * Stand-in for the app's backend (the GraphQL-over-POST server behind API.BASE_URL), which can't be had:
 * a small server on 127.0.0.1 with in-memory state seeded from stubs/backend/seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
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
 * {@code <root>media/<name>} of nothing stored answers a generated image (or tone for .wav). GET
 * {@code <root>pushes/<userId>} takes that user's pushes out of the outbox (a JSON array). On the same
 * port, WebSocket upgrades reach the realtime ends: {@code /socketcluster/} the chat socket, any other
 * path Ably's realtime end (see {@link Realtime}). Jetty serves it; HTTP requests are handled one at a
 * time (under this server's lock), so the state needs no other locking.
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
    private final Server http = new Server();
    private final ServerConnector connector = new ServerConnector(http);

    private BackendServer(int port) throws IOException {
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        http.addConnector(connector);
        connector.open();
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
        GoLiveOps.register(ops, this);
        ChatOps.register(ops);
        WebSocketUpgradeHandler upgrades = WebSocketUpgradeHandler.from(http, container -> {
            container.setIdleTimeout(Duration.ofHours(1));
            container.addMapping("/socketcluster/", (request, response, callback) -> realtime.new SocketClient());
            container.addMapping("/", (request, response, callback) -> realtime.new AblyClient(
                    !"json".equals(Request.extractQueryParameters(request).getValue("format"))));
        });
        upgrades.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws IOException {
                String path = Request.getPathInContext(request);
                synchronized (BackendServer.this) {
                    if (path.startsWith("/graphql/")) {
                        graphql(request, response, callback);
                    } else if (path.startsWith("/pushes/") && "GET".equals(request.getMethod())) {
                        pushes(path, response, callback);
                    } else {
                        storage(request, response, callback);
                    }
                }
                return true;
            }
        });
        http.setHandler(upgrades);
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free port.
     */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    /**
     * This server's root, e.g. "http://127.0.0.1:8080/".
     */
    public String root() {
        return "http://127.0.0.1:" + connector.getLocalPort() + "/";
    }

    /**
     * The base URL the app posts to, e.g. "http://127.0.0.1:8080/graphql/".
     */
    public String baseUrl() {
        return root() + "graphql/";
    }

    public void stop() throws Exception {
        http.stop();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    private void graphql(Request ex, Response response, Callback callback) throws IOException {
        long started = System.nanoTime();
        String path = Request.getPathInContext(ex);
        String op = "-";
        JsonObject reply;
        int httpCode = 200;
        try {
            if (!"POST".equals(ex.getMethod())) {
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
        response.getHeaders().put("Content-Type", "application/json; charset=utf-8");
        send(response, callback, httpCode, body);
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

    private void storage(Request ex, Response response, Callback callback) throws IOException {
        long started = System.nanoTime();
        String path = Request.getPathInContext(ex);
        String method = ex.getMethod();
        String name = path.startsWith("/media/") ? path.substring("/media/".length()) : "";
        byte[] body = null;
        if ("PUT".equals(method) && path.length() > 1 && !path.endsWith("/")) {
            store.objects.put(path, Request.asInputStream(ex).readAllBytes());
            body = new byte[0];
        } else if ("GET".equals(method)) {
            body = store.objects.containsKey(path) ? store.objects.get(path)
                    : !name.isEmpty() && !name.contains("/") ? Media.bytes(name) : null;
        }
        response.getHeaders().put("Content-Type", path.endsWith(".wav") ? "audio/wav" : path.endsWith(".mp4")
                ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
        send(response, callback, body == null ? 404 : 200, body == null ? new byte[0] : body);
        byte[] stored = store.objects.get(path);
        log(path, method, body == null ? 404 : 200, body == null ? "not found"
                : stored != null ? "stored object, " + stored.length + " bytes" : body.length + " bytes", started);
    }

    /**
     * GET /pushes/<userId>: takes the user's pushes out of the outbox, as a JSON array.
     */
    private void pushes(String path, Response response, Callback callback) {
        long started = System.nanoTime();
        JsonArray taken = new JsonArray();
        realtime.takePushes(Integer.parseInt(path.substring("/pushes/".length()))).forEach(taken::add);
        response.getHeaders().put("Content-Type", "application/json; charset=utf-8");
        send(response, callback, 200, taken.toString().getBytes(StandardCharsets.UTF_8));
        log(path, "GET", 200, taken.size() + " pushes", started);
    }

    private static void send(Response response, Callback callback, int code, byte[] body) {
        response.setStatus(code);
        response.getHeaders().put("Content-Length", body.length);
        response.write(true, ByteBuffer.wrap(body), callback);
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
