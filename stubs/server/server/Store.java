package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory data of the stand-in server, seeded on creation. Every method locks the store, so
 * OkHttp calls from background threads see one consistent state. Later areas add their tables here.
 */
public final class Store {
    public static final String HR_PHONE = "13800138000";
    public static final String STAFF_PHONE = "13900139000";
    public static final long TOKEN_SECONDS = 7 * 24 * 3600;

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private record Session(long userId, long expiresAt) {
    }

    /** Latest app version per platform (1 = Android); the installed build is versionCode 1. */
    private final Map<Long, Map<String, Object>> versions = new HashMap<>();
    private final List<Map<String, Object>> noticeTips = AppRoutes.noTips();
    /** Feedback sent through hr/complaintSuggestion. */
    private final List<Map<String, Object>> complaints = new ArrayList<>();

    public synchronized void addComplaint(Map<String, Object> row) {
        complaints.add(row);
    }

    public synchronized List<Map<String, Object>> complaints() {
        return new ArrayList<>(complaints);
    }

    /** Uploaded files by ossId. */
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    public record Upload(String ossId, String fileName, String contentType, byte[] bytes) {
    }

    public synchronized Upload saveUpload(String fileName, String contentType, byte[] bytes) {
        Upload u = new Upload(String.valueOf(nextId()), fileName, contentType, bytes);
        uploads.put(u.ossId(), u);
        return u;
    }

    public synchronized Upload upload(String ossId) {
        return uploads.get(ossId);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads.values());
    }

    public final HireData hire = new HireData(this);
    public final HrData hr = new HrData(this);
    public final OaData oa = new OaData(this);
    public final PlanData plan = new PlanData(this);

    public Store() {
        User hr = new User();
        hr.userId = 1;
        hr.userName = "zhangmin";
        hr.nickName = "张敏";
        hr.email = "zhangmin@example.com";
        hr.phonenumber = HR_PHONE;
        hr.sex = "1";
        hr.postIds.add(1L);
        hr.role = "1";
        hr.permissions.add("*:*:*");
        hr.withRole(User.Role.of(1, "人事专员", "hr")).inDept(100, "人力资源部", "总公司/人力资源部");
        addUser(hr);

        User staff = new User();
        staff.userId = 2;
        staff.userName = "lihua";
        staff.nickName = "李华";
        staff.email = "lihua@example.com";
        staff.phonenumber = STAFF_PHONE;
        staff.postIds.add(2L);
        staff.role = "2";
        staff.withRole(User.Role.of(2, "普通员工", "common")).inDept(101, "技术部", "总公司/技术部");
        addUser(staff);

        versions.put(1L, AppRoutes.version(1, 1, "1.0.0", 1));
    }

    public synchronized Map<String, Object> version(long platform) {
        return versions.get(platform);
    }

    /** Publishes a version; forceUpgrade 0 means forced (the app's reading). */
    public synchronized void publishVersion(long platform, int versionCode, String versionName, int forceUpgrade) {
        versions.put(platform, AppRoutes.version(platform, versionCode, versionName, forceUpgrade));
    }

    public synchronized List<Map<String, Object>> noticeTips() {
        return new ArrayList<>(noticeTips);
    }

    public synchronized void addNoticeTip(int id, int showType, int showTimes, String text) {
        noticeTips.add(AppRoutes.tip(id, showType, showTimes, text));
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** Adds (or replaces) a user; a userId of 0 gets a fresh id. */
    public synchronized User addUser(User u) {
        if (u.userId == 0) u.userId = nextId();
        users.put(u.userId, u);
        return u;
    }

    public synchronized User user(long userId) {
        return users.get(userId);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phonenumber.equals(phone)) return u;
        }
        return null;
    }

    /** "Sends" a new 6-digit code to the phone and returns it; it stays valid until the next one. */
    public synchronized String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(userId, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        return token;
    }

    /** The user of a live token, else null. */
    public synchronized User userForToken(String token) {
        Session s = sessions.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return users.get(s.userId);
    }

    public synchronized void expireToken(String token) {
        sessions.remove(token);
    }

    public synchronized void expireAll() {
        sessions.clear();
    }
}
