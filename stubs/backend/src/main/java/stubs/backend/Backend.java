// Stand-in for the shop's REST backend, which can't be had here: a small HTTP server on this
// machine that serves the endpoints the app's jobs call, keeps its own state and computes its
// answers from the requests. The app reaches it when BuildConfig.BASE_URL (system property
// "app.baseUrl") points at baseUrl().
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** The path under which the app's API lives; every route starts with the locale. */
    public static final String API_ROOT = "/api/mobile/v3/";

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final Map<String, String> path = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final JsonObject body;

        Call(String method, JsonObject body) {
            this.method = method;
            this.body = body;
        }

        public String body(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** A failed request: the app reads {"error": {"code", "message"}} from the body. */
    public static final class Failure extends RuntimeException {
        final int status;
        final int code;

        public Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** An answer that sends the client on to another address (a web page's 302). */
    public record Redirect(String location) {
    }

    /** An answer that is a picture, not JSON. */
    public record Picture(String type, byte[] bytes) {
    }

    public interface Handler {
        Object handle(Call call);
    }

    /** A request as it arrived: its method, path under the API root, query and headers. */
    public record Request(String method, String path, Map<String, String> query, Map<String, String> headers) {
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private final List<Request> log = new ArrayList<>();
    private HttpServer server;

    public final State state = new State();

    public Backend() {
        Endpoints.register(this);
        ShopEndpoints.register(this, state);
        CatalogEndpoints.register(this, state);
        FavouritesEndpoints.register(this, state); // before ProductEndpoints: its DELETE brands/{type}/{brand_id} would take brands/{type}/clear
        ProductEndpoints.register(this, state);
        MainScreenEndpoints.register(this, state);
        ProfileEndpoints.register(this, state);
        LoyaltyEndpoints.register(this, state);
        SellerEndpoints.register(this, state);
    }

    /** Forgets every user, session and request: the backend as it starts. */
    public synchronized void reset() {
        state.clear();
        log.clear();
    }

    /**
     * Adds a route; the template is the API's path, e.g. "{locale}/system". A variable written
     * "{name*}" takes the rest of the path, slashes and empty segments included.
     */
    public void route(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.*)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Starts on a free port of the loopback address. */
    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API_ROOT, this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_ROOT;
    }

    /** Every request served, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().substring(API_ROOT.length());
        int status = 200;
        Object result;
        try {
            Call call = new Call(method, readBody(exchange.getRequestBody()));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    call.query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            synchronized (this) {
                log.add(new Request(method, path, call.query, call.headers));
            }
            result = dispatch(path, call);
        } catch (Failure f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            JsonObject wrapper = new JsonObject();
            wrapper.add("error", error);
            result = wrapper;
        }
        if (result instanceof Redirect redirect) {
            exchange.getResponseHeaders().set("Location", redirect.location());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        byte[] bytes = result instanceof Picture picture ? picture.bytes() : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof Picture picture ? picture.type() : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(String path, Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                call.path.put(route.names.get(i), decode(m.group(i + 1)));
            }
            synchronized (state) {
                return route.handler.handle(call);
            }
        }
        throw pathKnown ? new Failure(405, 405, "Method not allowed") : new Failure(404, 404, "Not found: " + path);
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return form;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Runs the backend on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        Backend backend = new Backend().start();
        System.out.println("backend at " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
