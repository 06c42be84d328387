package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login: GET resource/sms/code?phonenumber=, POST auth/login?phonenumber=&smsCode=, and
 * GET system/user/getInfo for the logged-in user.
 */
final class AuthRoutes {
    static final String CLIENT_ID = "talents-app";

    private AuthRoutes() {
    }

    static void register(Router r) {
        r.open("GET", "resource/sms/code", req -> {
            String phone = phone(req.query("phonenumber"));
            if (phone.isEmpty()) throw Reply.error("500", "手机号不能为空");
            req.store().sendSms(phone);
            return Reply.ok();
        });
        r.open("POST", "auth/login", req -> {
            Store store = req.store();
            String phone = phone(req.query("phonenumber"));
            String code = req.query("smsCode");
            if (code == null || !code.equals(store.lastSmsCode(phone))) {
                throw Reply.error("500", "验证码错误");
            }
            User u = store.userByPhone(phone);
            if (u == null) throw Reply.error("500", "用户不存在");
            synchronized (store) {
                u.loginIp = "127.0.0.1";
                u.loginDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_token", store.issueToken(u.userId));
            data.put("client_id", CLIENT_ID);
            data.put("expire_in", Store.TOKEN_SECONDS);
            return Reply.ok(data);
        });
        r.get("system/user/getInfo", req -> Reply.ok(req.user().info()));
    }

    private static String phone(String raw) {
        return raw == null ? "" : raw.replaceAll("\\s", "");
    }
}
