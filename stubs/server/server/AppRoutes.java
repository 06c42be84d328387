package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app asks at start: GET appVersion/{platform} (open, asked logged out too) and
 * GET system/noticeTips/list for the logged-in user.
 */
final class AppRoutes {
    private AppRoutes() {
    }

    static void register(Router r) {
        r.open("GET", "appVersion/{platform}", req -> {
            Map<String, Object> v = req.store().version(req.paramLong("platform"));
            if (v == null) throw Reply.error("500", "暂无版本信息");
            v = new LinkedHashMap<>(v);
            v.put("androidPackage", req.baseUrl() + v.get("androidPackage"));
            return Reply.ok(v);
        });
        r.get("system/noticeTips/list", req -> Reply.ok(req.store().noticeTips()));
    }

    /** A version entry as VersionBean reads it. */
    static Map<String, Object> version(long platform, int versionCode, String versionName, int forceUpgrade) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", platform);
        v.put("platform", platform);
        v.put("versionCode", String.valueOf(versionCode));
        v.put("versionName", versionName);
        v.put("uptime", "2024-01-01 00:00:00");
        v.put("title", "发现新版本");
        v.put("forceUpgrade", forceUpgrade);
        v.put("remind", 1);
        v.put("content", "1. 修复已知问题\n2. 优化体验");
        v.put("androidPackage", "pages/app-release.apk");
        return v;
    }

    /** A notice tip as NoticeTips reads it. */
    static Map<String, Object> tip(int id, int showType, int showTimes, String text) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("type", 1);
        t.put("validStartTime", "2024-01-01 00:00:00");
        t.put("validEndTime", "2099-12-31 23:59:59");
        t.put("showType", showType);
        t.put("showTimes", showTimes);
        t.put("showRole", 1);
        t.put("tipsText", "<p>" + text + "</p>");
        t.put("tipsSummary", text);
        t.put("imageUrl", "");
        t.put("isJump", 0);
        t.put("jumpUrl", "");
        return t;
    }

    static List<Map<String, Object>> noTips() {
        return new ArrayList<>();
    }
}
