package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory Hr tables of the stand-in: employees (info + entry record, kept as the beans' JSON),
 * the employee dicts, dept tree, areas and law firms. Every method locks the owning {@link Store}.
 */
public final class HrData {
    final Store store;
    /** Employee info by id; an entry record (when submitted) under entries by the info's employeeEntryId. */
    private final Map<Long, JsonObject> infos = new LinkedHashMap<>();
    private final Map<Long, JsonObject> entries = new LinkedHashMap<>();
    private long nextId = 1;

    static final String[][] PERSONNEL = {{"1", "正式"}, {"7", "实习"}, {"2", "劳务"}, {"3", "外包"}};
    static final String[][] DEPTS = {{"100", "人力资源部"}, {"101", "技术部"}, {"102", "法务部"}};

    HrData(Store store) {
        this.store = store;
        // name, deptIndex, personnelType, status (1 待入职 3 已入职 4 待离职 5 已离职), regularStatus (0 待转正 1 已转正)
        Object[][] seed = {
                {"王芳", 0, "1", "3", "1"}, {"刘洋", 1, "1", "3", "1"}, {"陈静", 2, "1", "3", "0"},
                {"杨磊", 1, "7", "3", "0"}, {"赵敏", 0, "7", "3", "1"}, {"黄伟", 2, "2", "3", "1"},
                {"周杰", 1, "1", "3", "1"}, {"吴娜", 1, "1", "3", "1"}, {"徐强", 2, "1", "3", "1"},
                {"孙丽", 0, "3", "3", "1"}, {"马超", 1, "1", "3", "1"}, {"朱琳", 2, "1", "4", "1"},
                {"胡军", 1, "1", "5", "1"}, {"郭涛", 0, "1", "1", "0"}, {"林晓", 1, "7", "1", "0"},
        };
        for (Object[] s : seed) add((String) s[0], (int) s[1], (String) s[2], (String) s[3], (String) s[4]);
    }

    private void add(String name, int dept, String type, String status, String regular) {
        long id = nextId++;
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(id));
        info.addProperty("name", name);
        info.addProperty("phone", String.format("1370000%04d", id));
        info.addProperty("email", "e" + id + "@example.com");
        info.addProperty("deptId", DEPTS[dept][0]);
        info.addProperty("deptName", DEPTS[dept][1]);
        info.addProperty("position", "专员");
        info.addProperty("positionDictValue", "1");
        info.addProperty("personnelType", type);
        info.addProperty("personnelTypeName", typeName(type));
        info.addProperty("entryDate", "2024-03-" + (10 + id));
        info.addProperty("probationPeriodMonths", "3");
        info.addProperty("regularizationDate", "2024-06-" + (10 + id));
        info.addProperty("regularStatus", regular);
        info.addProperty("status", status);
        info.addProperty("directSupervisorId", "1");
        info.addProperty("directSupervisorName", "张敏");
        info.addProperty("lawFirmId", 1);
        info.addProperty("lawFirmAddress", "北京市朝阳区建国路1号");
        if (status.equals("4") || status.equals("5")) {
            info.addProperty("leaveDate", "2025-01-" + (10 + id));
            info.addProperty("leaveTypeDictKey", "1");
            info.addProperty("leaveReasonDictKey", "1");
        }
        infos.put(id, info);
        if (status.equals("1") && id % 2 == 0) return; // 未提交登记表: no entry record yet
        long entryId = 500 + id;
        info.addProperty("employeeEntryId", entryId);
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(entryId));
        e.addProperty("name", name);
        e.addProperty("gender", "1");
        e.addProperty("phone", info.get("phone").getAsString());
        e.addProperty("email", info.get("email").getAsString());
        e.addProperty("birthDate", "1995-05-20");
        e.addProperty("ethnicity", "1");
        e.addProperty("hukouType", "1");
        e.addProperty("currentAddress", "北京市海淀区");
        e.addProperty("politicalStatus", "2");
        e.addProperty("maritalStatus", "1");
        e.add("bankCardInfo", arr(obj("openingBank", "招商银行北京分行", "bankAccountHolder", name, "bankCardNumber", "6225880100001111")));
        e.add("identityDocumentInfo", arr(obj("certificateType", "中国 - 居民身份证", "certificateNumber", "110101199505200011", "expiryDate", "2035-01-01")));
        e.add("eduExperience", arr(obj("school", "北京大学", "major", "法学", "educationLevel", "3", "startDate", "2013-09-01", "endDate", "2017-07-01")));
        e.add("workExperience", new JsonArray());
        e.add("emergencyContact", arr(obj("name", "王强", "relationship", "父亲", "phone", "13700001111")));
        e.add("familyMember", new JsonArray());
        entries.put(entryId, e);
    }

    static String typeName(String type) {
        for (String[] p : PERSONNEL) if (p[0].equals(type)) return p[1];
        return "";
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Which list a listType selects: 1 待入职, 2 待转正, 3 待离职, 4 已离职, 5 花名册 (在职 + 待离职). */
    private static boolean inList(JsonObject i, String listType) {
        String st = s(i, "status");
        String reg = s(i, "regularStatus");
        return switch (listType) {
            case "1" -> st.equals("1");
            case "2" -> st.equals("3") && (reg.equals("0") || reg.equals("2"));
            case "3" -> st.equals("4");
            case "4" -> st.equals("5");
            case "5" -> st.equals("3") || st.equals("4");
            default -> false;
        };
    }

    /** personnelType "-1" means every type other than 正式 (1) and 实习 (7). */
    private static boolean ofType(JsonObject i, String type) {
        if (type == null || type.isEmpty()) return true;
        String t = s(i, "personnelType");
        return type.equals("-1") ? !t.equals("1") && !t.equals("7") : t.equals(type);
    }

    public Map<String, Object> rosterCount() {
        synchronized (store) {
            int total = 0, formal = 0, intern = 0;
            for (JsonObject i : infos.values()) {
                if (!inList(i, "5")) continue;
                total++;
                if (ofType(i, "1")) formal++;
                if (ofType(i, "7")) intern++;
            }
            return Map.of("totalCount", total, "formalCount", formal, "internCount", intern,
                    "otherCount", total - formal - intern);
        }
    }

    public Map<String, Object> list(String listType, String type, String name, int pageNum, int pageSize) {
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject i : infos.values()) {
                if (!inList(i, listType) || !ofType(i, type)) continue;
                if (name != null && !name.isEmpty() && !s(i, "name").contains(name)) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", Long.parseLong(s(i, "id")));
                for (String k : new String[]{"name", "deptName", "personnelType", "personnelTypeName", "entryDate",
                        "regularizationDate", "leaveDate", "avatarUrl"}) r.put(k, s(i, k));
                r.put("expectedStartDate", s(i, "entryDate"));
                if (i.has("employeeEntryId")) r.put("employeeEntryId", i.get("employeeEntryId").getAsLong());
                rows.add(r);
            }
            int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
            int to = Math.min(rows.size(), from + pageSize);
            return Map.of("total", rows.size(), "records", new ArrayList<>(rows.subList(from, to)));
        }
    }

    public Map<String, Object> detail(long id) {
        synchronized (store) {
            JsonObject info = infos.get(id);
            if (info == null) throw Reply.error("500", "员工不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("employeeInfo", info.deepCopy());
            if (info.has("employeeEntryId")) m.put("employeeEntry", entries.get(info.get("employeeEntryId").getAsLong()).deepCopy());
            return m;
        }
    }

    /** PUT hr/employeeInfo: the fields sent replace the stored ones. */
    public void updateInfo(JsonObject body) {
        synchronized (store) {
            JsonObject info = body.has("id") ? infos.get(Long.parseLong(s(body, "id"))) : null;
            if (info == null) throw Reply.error("500", "员工不存在");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getValue().isJsonNull()) info.add(e.getKey(), e.getValue());
            if (body.has("personnelType")) info.addProperty("personnelTypeName", typeName(s(info, "personnelType")));
        }
    }

    /** PUT hr/employeeEntry: the record sent replaces the stored one (same id). */
    public Map<String, Object> saveEntry(JsonObject body) {
        synchronized (store) {
            long id = s(body, "id").isEmpty() ? -1 : Long.parseLong(s(body, "id"));
            if (!entries.containsKey(id)) throw Reply.error("500", "登记表不存在");
            entries.put(id, body.deepCopy());
            return Map.of("id", id);
        }
    }

    public Map<String, Object> dict() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("positionList", dictList("1", "专员", "2", "主管", "3", "律师"));
        List<Object> types = new ArrayList<>();
        for (String[] p : PERSONNEL) types.add(Map.of("dictValue", p[0], "dictLabel", p[1]));
        m.put("personnelTypeList", types);
        m.put("sexList", dictList("1", "男", "2", "女"));
        m.put("householdTypeList", dictList("1", "城镇", "2", "农村"));
        m.put("nationalityList", dictList("1", "汉族", "2", "回族", "3", "满族"));
        m.put("politicalStatusList", dictList("1", "群众", "2", "中共党员", "3", "共青团员"));
        m.put("maritalStatusList", dictList("1", "未婚", "2", "已婚"));
        m.put("isLegalEnglishList", dictList("1", "是", "0", "否"));
        m.put("idTypeList", dictList("中国 - 居民身份证", "中国 - 居民身份证", "护照", "护照"));
        return m;
    }

    private static List<Object> dictList(String... vl) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < vl.length; i += 2) l.add(Map.of("dictValue", vl[i], "dictLabel", vl[i + 1]));
        return l;
    }

    public List<Object> deptTree() {
        List<Object> kids = new ArrayList<>();
        for (String[] d : DEPTS) kids.add(Map.of("id", Long.parseLong(d[0]), "parentId", 1, "label", d[1], "children", List.of()));
        return List.of(Map.of("id", 1, "parentId", 0, "label", "总公司", "children", kids));
    }

    public Map<String, Object> lawFirms(int pageNum, int pageSize) {
        List<Object> all = List.of(
                Map.of("id", 1, "province", "北京市", "city", "北京市", "lawFirmName", "北京总所", "lawFirmAddress", "北京市朝阳区建国路1号"),
                Map.of("id", 2, "province", "上海市", "city", "上海市", "lawFirmName", "上海分所", "lawFirmAddress", "上海市浦东新区世纪大道8号"));
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return Map.of("records", all.subList(from, Math.min(all.size(), from + pageSize)), "total", all.size(), "current", pageNum);
    }

    public List<Object> areas() {
        return List.of(Map.of("areaId", 11, "parentId", 0, "name", "北京市"), Map.of("areaId", 1101, "parentId", 11, "name", "朝阳区"),
                Map.of("areaId", 31, "parentId", 0, "name", "上海市"), Map.of("areaId", 3101, "parentId", 31, "name", "浦东新区"));
    }
}
