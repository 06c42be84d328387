package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Plan endpoints of the stand-in (clever-plan audio logs); data in {@link PlanData}. */
final class PlanRoutes {
    private PlanRoutes() {
    }

    static void register(Router r) {
        r.get("hr/audioLog/list", req -> Reply.ok(req.store().plan.page(req.user(),
                Math.max(1, req.queryInt("pageNum", 1)), req.queryInt("pageSize", 10), req.baseUrl())));
        r.get("hr/audioLog/{id}", req -> Reply.ok(req.store().plan.get(id(req.param("id")), req.baseUrl())));
        r.post("hr/audioLog", req -> Reply.ok(req.store().plan.newLog(req.user(), req.baseUrl() + "pages/plan/")));
        r.put("hr/audioLog", req -> {
            JsonObject b = req.json();
            if (!b.has("id")) throw Reply.error("500", "id不能为空");
            req.store().plan.rename(b.get("id").getAsLong(), b.has("audioName") ? b.get("audioName").getAsString() : null);
            return Reply.ok();
        });
        r.delete("hr/audioLog/{ids}", req -> {
            List<Long> ids = new ArrayList<>();
            for (String s : req.param("ids").split(",")) ids.add(id(s.trim()));
            req.store().plan.delete(ids);
            return Reply.ok();
        });
        r.put("hr/audioLog/stopAudio", req -> {
            JsonObject b = req.json();
            if (!b.has("id")) throw Reply.error("500", "id不能为空");
            String url = b.has("audioUrl") ? b.get("audioUrl").getAsString() : "";
            long duration = b.has("audioDuration") ? b.get("audioDuration").getAsLong() : 0;
            req.store().plan.stop(b.get("id").getAsLong(), url, duration, uploaded(req.store(), url));
            return Reply.ok(true);
        });
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw Reply.error("500", "录音记录不存在");
        }
    }

    /** The bytes of a file this server stored at .../files/{ossId}/{name}, or null. */
    private static byte[] uploaded(Store store, String url) {
        int i = url.indexOf("/files/");
        if (i < 0) return null;
        String[] parts = url.substring(i + 7).split("/");
        Store.Upload u = store.upload(parts[0]);
        return u == null ? null : u.bytes();
    }
}
