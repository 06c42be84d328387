package server;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** The BaseResponse envelope {"code","msg","data"}: "200" is success; "401" is an expired login. */
public final class Reply {
    public static final Gson GSON = new Gson();

    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("msg", "操作成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok() {
        return ok(null);
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** Throw from a handler to answer with this code and message. */
    public static Failure error(String code, String msg) {
        return new Failure(code, msg);
    }

    public static Html html(String title, String body) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    public record Html(String text) {
    }

    public static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A stored file served as is. */
    public record Raw(byte[] bytes, String contentType) {
    }
}
