package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory OA tables of the stand-in: workflow definitions, the business records behind them
 * (leave, regularization, job requirement, resignation) and one-step workflow instances (a single
 * approver task, optional copies) whose status approve / reject / withdraw change.
 */
public final class OaData {
    final Store store;

    /** Workflow definitions: flowCode, flowName, formPath, category (approval_classify value). */
    final List<Map<String, Object>> definitions = new ArrayList<>();
    /** Business records by formPath, then id. */
    final Map<String, Map<Long, JsonObject>> records = new LinkedHashMap<>();
    final List<Instance> instances = new ArrayList<>();
    /** Job category tree (JobCategoryInfo: categoryId, parentId, name, child) and HC requirement templates. */
    final List<Map<String, Object>> jobCategories = List.of(
            category(1, 0, "技术", List.of(category(11, 1, "开发", List.of(category(111, 11, "Android", List.of()), category(112, 11, "iOS", List.of()))))),
            category(2, 0, "法务", List.of(category(21, 2, "律师", List.of()))));
    final List<Map<String, Object>> templates = List.of(
            Map.of("id", 1, "jobName", "Android 工程师", "jobResponsibilities", "负责 App 开发", "jobRequirements", "三年以上 Android 经验"),
            Map.of("id", 2, "jobName", "律师助理", "jobResponsibilities", "协助律师办案", "jobRequirements", "法学本科"));

    /** One started flow: its business record, the approver's task and what happened to it. */
    static final class Instance {
        long id;
        long taskId;
        String formPath;
        String flowCode;
        String flowName;
        long businessId;
        long creatorId;
        String createTime;
        /** waiting, finish (approved), back (rejected), cancel (withdrawn). */
        String flowStatus = "waiting";
        long approverId;
        List<Long> ccIds = new ArrayList<>();
        String message;
        String doneTime;
    }

    OaData(Store store) {
        this.store = store;
        definition("hr_leave", "请假", "1");
        definition("regularization_application", "转正申请", "1");
        definition("resignation_application", "离职申请", "1");
        definition("job_requirement", "招聘需求", "2");
        for (Map<String, Object> d : definitions) records.put((String) d.get("formPath"), new LinkedHashMap<>());
        // Seed: 李华 (2) asked for leave, waiting on 张敏 (1); 张敏's HC request waits on 李华;
        // 李华's approved regularization was copied to 张敏.
        JsonObject leave = new JsonObject();
        leave.addProperty("flowDeptId", 101);
        leave.addProperty("flowDeptName", "技术部");
        leave.addProperty("deptName", "技术部");
        leave.addProperty("type", 1);
        leave.addProperty("beginDate", "2026-12-21");
        leave.addProperty("beginDateType", 1);
        leave.addProperty("endDate", "2026-12-22");
        leave.addProperty("endDateType", 2);
        leave.addProperty("days", 2);
        leave.addProperty("remark", "家中有事");
        start(2, "hr_leave", save("李华", "hr_leave", leave), List.of(1L), List.of());
        JsonObject req = new JsonObject();
        req.addProperty("jobName", "Android 工程师");
        req.addProperty("deptName", "技术部");
        req.addProperty("recruitmentCount", 2);
        start(1, "job_requirement", save("张敏", "job_requirement", req), List.of(2L), List.of());
        JsonObject reg = new JsonObject();
        reg.addProperty("deptName", "技术部");
        reg.addProperty("entryDate", "2026-09-01");
        reg.addProperty("effectiveRegularizationDate", "2026-12-01");
        Instance done = start(2, "regularization_application", save("李华", "regularization_application", reg), List.of(1L), List.of(1L));
        done.flowStatus = "finish";
        done.message = "同意";
        done.doneTime = done.createTime;
    }

    private static Map<String, Object> category(long id, long parentId, String name, List<Map<String, Object>> child) {
        return Map.of("categoryId", id, "parentId", parentId, "name", name, "child", child);
    }

    private void definition(String formPath, String name, String category) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(definitions.size() + 1));
        d.put("flowCode", formPath);
        d.put("flowName", name);
        d.put("formPath", formPath);
        d.put("category", category);
        d.put("isPublish", 1);
        definitions.add(d);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Saves a business record under its creator's name; returns its id. */
    synchronized long save(String creatorName, String formPath, JsonObject record) {
        long id = store.nextId();
        record.addProperty("id", id);
        record.addProperty("createName", creatorName);
        record.addProperty("createTime", now());
        record.addProperty("status", "waiting");
        records.get(formPath).put(id, record);
        return id;
    }

    synchronized JsonObject record(String formPath, long id) {
        return records.get(formPath).get(id);
    }

    /** Starts the flow of a saved record; unknown record → null. */
    synchronized Instance start(long userId, String flowCode, long businessId, List<Long> approvers, List<Long> cc) {
        Map<String, Object> def = definitions.stream().filter(d -> d.get("flowCode").equals(flowCode)).findFirst().orElse(null);
        if (def == null || records.get((String) def.get("formPath")).get(businessId) == null) return null;
        Instance i = new Instance();
        i.id = store.nextId();
        i.taskId = store.nextId();
        i.formPath = (String) def.get("formPath");
        i.flowCode = flowCode;
        i.flowName = (String) def.get("flowName");
        i.businessId = businessId;
        i.creatorId = userId;
        i.createTime = now();
        i.approverId = approvers.isEmpty() ? 1 : approvers.get(0);
        i.ccIds.addAll(cc);
        instances.add(i);
        return i;
    }

    synchronized Instance byTask(long taskId) {
        return instances.stream().filter(i -> i.taskId == taskId).findFirst().orElse(null);
    }

    synchronized Instance byBusiness(long businessId) {
        return instances.stream().filter(i -> i.businessId == businessId).findFirst().orElse(null);
    }

    /** Test hook: the flow status of the first instance of [formPath]. */
    public synchronized String statusOf(String formPath) {
        return instances.stream().filter(i -> i.formPath.equals(formPath)).findFirst().orElseThrow().flowStatus;
    }

    /** Test hook: how many records of [formPath] were saved. */
    public synchronized int count(String formPath) {
        return records.get(formPath).size();
    }

    /** Test hook: the last saved record of [formPath], as JSON. */
    public synchronized String lastRecord(String formPath) {
        JsonObject last = null;
        for (JsonObject r : records.get(formPath).values()) last = r;
        return String.valueOf(last);
    }

    /** Test hook: [n] more leaves of 李华 waiting on 张敏. */
    public synchronized void moreLeaves(int n) {
        for (int k = 0; k < n; k++) start(2, "hr_leave", save("李华", "hr_leave", new JsonObject()), List.of(1L), List.of());
    }

    /** Test hook: the first instance of [formPath] is handled elsewhere with [status]. */
    public synchronized void handle(String formPath, String status) {
        close(instances.stream().filter(i -> i.formPath.equals(formPath)).findFirst().orElseThrow(), status, "");
    }

    /** Closes a waiting instance with a new status; the record carries the status too. */
    synchronized void close(Instance i, String status, String message) {
        i.flowStatus = status;
        i.message = message;
        i.doneTime = now();
        record(i.formPath, i.businessId).addProperty("status", status);
    }

    /** The approver task's status: pass for an approved (finish) instance, else the instance's. */
    static String taskStatus(Instance i) {
        return i.flowStatus.equals("finish") ? "pass" : i.flowStatus;
    }

    /** The list row (FlowTaskVo) of an instance. */
    synchronized Map<String, Object> row(Instance i, boolean asTask) {
        User creator = store.user(i.creatorId);
        JsonObject rec = record(i.formPath, i.businessId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(asTask ? i.taskId : i.id));
        m.put("flowName", i.flowName);
        m.put("flowCode", i.flowCode);
        m.put("formPath", i.formPath);
        m.put("businessId", String.valueOf(i.businessId));
        m.put("businessTitle", creator.nickName + "的" + i.flowName);
        m.put("createByName", creator.nickName);
        m.put("createTime", i.createTime);
        m.put("deptName", creator.deptName);
        m.put("flowStatus", i.flowStatus);
        m.put("flowTaskStatus", taskStatus(i));
        Map<String, Object> doc = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (e.getValue().isJsonPrimitive()) doc.put(e.getKey(), e.getValue().getAsString());
        }
        m.put("documentField", doc);
        return m;
    }

    /** The approval record of an instance: submit node, approver node, copies. */
    synchronized List<Map<String, Object>> nodes(Instance i) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(node("发起人", 0, approver(store.user(i.creatorId).nickName, "pass", null, i.createTime), "pass"));
        String status = i.flowStatus.equals("finish") ? "pass" : i.flowStatus.equals("cancel") ? "cancel" : i.flowStatus;
        out.add(node("审批人", 1, approver(store.user(i.approverId).nickName, status, i.message, i.doneTime), status));
        if (!i.ccIds.isEmpty()) {
            Map<String, Object> cc = node("抄送人", 2, null, i.flowStatus.equals("finish") ? "pass" : "waiting");
            cc.put("ccVo", Map.of("ccNames", i.ccIds.stream().map(id -> store.user(id).nickName).toList()));
            out.add(cc);
        }
        return out;
    }

    private static Map<String, Object> approver(String name, String status, String message, String date) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("approverName", name);
        a.put("approvalStatus", status);
        a.put("message", message);
        a.put("date", date);
        return a;
    }

    private static Map<String, Object> node(String name, int type, Map<String, Object> approver, String status) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("nodeName", name);
        n.put("nodeType", type);
        n.put("approvalMethod", 1);
        if (approver != null) n.put("approverVoList", List.of(approver));
        n.put("nodeStatus", status);
        return n;
    }
}
