package server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Route table: method + path pattern such as "hr/job/{id}"; literal segments beat {params}. */
public final class Router {
    public interface Handler {
        /** Returns what to send: an envelope from {@link Reply}, or a {@link Reply.Html}. */
        Object handle(Req req) throws Exception;
    }

    record Match(Handler handler, boolean open, Map<String, String> params) {
    }

    private record Route(String method, String[] parts, boolean open, Handler handler) {
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();

    public Router get(String path, Handler h) {
        return add("GET", path, false, h);
    }

    public Router post(String path, Handler h) {
        return add("POST", path, false, h);
    }

    public Router put(String path, Handler h) {
        return add("PUT", path, false, h);
    }

    public Router delete(String path, Handler h) {
        return add("DELETE", path, false, h);
    }

    /** A route that needs no login token. */
    public Router open(String method, String path, Handler h) {
        return add(method, path, true, h);
    }

    private Router add(String method, String path, boolean open, Handler h) {
        routes.add(new Route(method, path.split("/"), open, h));
        return this;
    }

    Match find(String method, String[] segs) {
        Match best = null;
        int bestLiterals = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            int literals = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), segs[i]);
                } else if (p.equals(segs[i])) {
                    literals++;
                } else {
                    ok = false;
                }
            }
            if (ok && literals > bestLiterals) {
                best = new Match(r.handler, r.open, params);
                bestLiterals = literals;
            }
        }
        return best;
    }
}
