package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Mine's feedback form: POST hr/complaintSuggestion {content, userId, createTime} is kept in the store. */
final class MainRoutes {
    private MainRoutes() {
    }

    static void register(Router r) {
        r.post("hr/complaintSuggestion", req -> {
            JsonObject body = req.json();
            String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString().trim() : "";
            if (content.isEmpty()) throw Reply.error("500", "投诉建议内容不能为空");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", content);
            row.put("userId", req.user().userId);
            row.put("createTime", body.has("createTime") ? body.get("createTime").getAsString() : null);
            req.store().addComplaint(row);
            return Reply.ok(null);
        });
    }
}
