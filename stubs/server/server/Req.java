package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: path params, query (repeated keys kept), headers, body, and the logged-in user. */
public final class Req {
    public final String method;
    /** Path without the leading "/", e.g. "hr/job/12". */
    public final String path;
    final String[] segments;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    Map<String, String> params = Map.of();
    private final HttpExchange ex;
    private final Store store;
    private final byte[] body;
    private User user;
    private String token;

    Req(HttpExchange ex, Store store) throws IOException {
        this.ex = ex;
        this.store = store;
        this.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        this.segments = raw.split("/", -1);
        for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
        this.path = String.join("/", segments);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null && !q.isEmpty()) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        this.body = ex.getRequestBody().readAllBytes();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Checks "Authorization: Bearer <token>" against the store. */
    boolean authenticate() {
        String h = header("Authorization");
        if (h == null || !h.startsWith("Bearer ")) return false;
        token = h.substring("Bearer ".length()).trim();
        user = store.userForToken(token);
        return user != null;
    }

    public Store store() {
        return store;
    }

    /** The logged-in user (null on open routes). */
    public User user() {
        return user;
    }

    public String token() {
        return token;
    }

    public String param(String name) {
        return params.get(name);
    }

    public long paramLong(String name) {
        return Long.parseLong(params.get(name));
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> queryAll(String name) {
        return query.getOrDefault(name, List.of());
    }

    public Map<String, List<String>> queryMap() {
        return query;
    }

    public int queryInt(String name, int def) {
        String v = query(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    public Long queryLong(String name) {
        String v = query(name);
        return v == null || v.isEmpty() ? null : Long.valueOf(v);
    }

    /** "http://127.0.0.1:PORT/": this server as the client reached it. */
    public String baseUrl() {
        return "http://" + ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort() + "/";
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public byte[] bodyBytes() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object (empty when there is no body). */
    public JsonObject json() {
        return body.length == 0 ? new JsonObject() : JsonParser.parseString(bodyText()).getAsJsonObject();
    }

    public <T> T body(Class<T> type) {
        return Reply.GSON.fromJson(bodyText(), type);
    }
}
