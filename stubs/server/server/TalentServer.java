package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST server, which can't be had: a small working replacement of the
 * TalentApi endpoints (JDK HttpServer on 127.0.0.1, ephemeral port, in-memory {@link Store}, Gson
 * JSON in the BaseResponse envelope). Test class path only. Endpoint groups register in the
 * constructor; every route needs the login token unless registered as open.
 */
public final class TalentServer {
    private static TalentServer shared;

    private final Router router = new Router();
    private volatile Store store = new Store();
    private HttpServer http;
    private ExecutorService pool;

    public TalentServer() {
        AuthRoutes.register(router);
        Pages.register(router);
        AppRoutes.register(router);
        MainRoutes.register(router);
        FileRoutes.register(router);
        HireRoutes.register(router);
        HrRoutes.register(router);
        OaRoutes.register(router);
        PlanRoutes.register(router);
    }

    /** One started instance per process, for tests. */
    public static synchronized TalentServer shared() {
        if (shared == null) {
            try {
                shared = new TalentServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    public synchronized TalentServer start() throws IOException {
        if (http != null) return this;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "talent-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Fresh seeded store; tokens issued before are gone. */
    public void reset() {
        store = new Store();
    }

    /** The last code "sent" to this phone, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public void expireToken(String token) {
        store.expireToken(token);
    }

    public void expireAll() {
        store.expireAll();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req req = new Req(ex, store);
            Router.Match m = router.find(req.method, req.segments);
            if (m == null) {
                status = 404;
                out = Reply.fail("404", "接口不存在: " + req.method + " " + req.path);
            } else {
                req.params = m.params();
                if (!m.open() && !req.authenticate()) {
                    out = Reply.fail("401", "登录状态已过期");
                } else {
                    out = m.handler().handle(req);
                }
            }
        } catch (Reply.Failure f) {
            out = Reply.fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = Reply.fail("500", String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (out instanceof Reply.Raw raw) {
            bytes = raw.bytes();
            type = raw.contentType();
        } else if (out instanceof Reply.Html html) {
            bytes = html.text().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            bytes = Reply.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new TalentServer().start().baseUrl());
    }
}
