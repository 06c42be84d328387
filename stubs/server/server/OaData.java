package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * In-memory OA tables of the stand-in: workflow definitions, the business records behind them
 * (leave, regularization, job requirement, resignation) and one-step workflow instances (one
 * approver task for the definition's approval node, optional copies) whose status approve / reject /
 * withdraw change. A record read back carries the names a server joins (dept, user, category,
 * dictionary, template).
 */
public final class OaData {
    final Store store;

    /** Workflow definitions: flowCode, flowName, formPath, category (approval_classify value). */
    final List<Map<String, Object>> definitions = new ArrayList<>();
    /**
     * Each definition's nodes by flowCode: 发起人 (nodeType 0), 审批人 (nodeType 1; approverType 1 = the
     * named userIds, 3 = the initiator picks), optional 抄送人 (nodeType 2, ccType 1 = the named userIds).
     */
    final Map<String, List<Map<String, Object>>> flowNodes = new LinkedHashMap<>();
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
        /** The approval node's approvers: any one of them handles the task (或签). */
        List<Long> approverIds = new ArrayList<>();
        List<Long> ccIds = new ArrayList<>();
        String message;
        String doneTime;
    }

    OaData(Store store) {
        this.store = store;
        // Leaves go to an approver the applicant picks and are copied to HR (张敏); the others name theirs.
        definition("hr_leave", "请假", "1", 3, List.of(), List.of(1L));
        definition("regularization_application", "转正申请", "1", 1, List.of(1L), List.of(1L));
        definition("resignation_application", "离职申请", "1", 1, List.of(1L), List.of());
        definition("job_requirement", "招聘需求", "2", 1, List.of(2L), List.of());
        for (Map<String, Object> d : definitions) records.put((String) d.get("formPath"), new LinkedHashMap<>());
        // Seed: 李华 (2) asked for leave, picking 张敏 (1); 张敏's HC request waits on 李华;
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
        req.addProperty("templateId", 1);
        req.addProperty("jobCategoryOne", 1);
        req.addProperty("jobCategoryTwo", 11);
        req.addProperty("jobCategoryThree", 111);
        req.addProperty("educationRequirement", "2");
        req.addProperty("workExperience", "2");
        req.addProperty("employmentType", 1);
        req.addProperty("recruitmentDeptId", 101);
        req.addProperty("recruitmentUserId", 2);
        req.addProperty("recruitmentCount", 2);
        start(1, "job_requirement", save("张敏", "job_requirement", req), List.of(), List.of());
        JsonObject reg = new JsonObject();
        reg.addProperty("deptId", 101);
        reg.addProperty("entryDate", "2026-09-01");
        reg.addProperty("effectiveRegularizationDate", "2026-12-01");
        Instance done = start(2, "regularization_application", save("李华", "regularization_application", reg), List.of(), List.of());
        done.flowStatus = "finish";
        done.message = "同意";
        done.doneTime = done.createTime;
    }

    private static Map<String, Object> category(long id, long parentId, String name, List<Map<String, Object>> child) {
        return Map.of("categoryId", id, "parentId", parentId, "name", name, "child", child);
    }

    private void definition(String formPath, String name, String category, int approverType, List<Long> approvers, List<Long> cc) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", String.valueOf(definitions.size() + 1));
        d.put("flowCode", formPath);
        d.put("flowName", name);
        d.put("formPath", formPath);
        d.put("category", category);
        d.put("isPublish", 1);
        definitions.add(d);
        List<Map<String, Object>> nodes = new ArrayList<>(List.of(flowNode(1, "发起人", 0, 1, List.of()), flowNode(2, "审批人", 1, approverType, approvers)));
        if (!cc.isEmpty()) nodes.add(flowNode(3, "抄送人", 2, 1, cc));
        flowNodes.put(formPath, nodes);
    }

    private static Map<String, Object> flowNode(int id, String name, int type, int userType, List<Long> userIds) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("nodeId", id);
        n.put("nodeCode", "node" + id);
        n.put("nodeName", name);
        n.put("nodeType", type);
        n.put(type == 2 ? "ccType" : "approverType", userType);
        if (type == 1) n.put("approvalMethod", 1);
        n.put("userIds", userIds);
        return n;
    }

    /** The nodes [initiator] would pass through in the flow [flowCode]: named users by name, a pick node empty. */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> predict(String flowCode, User initiator) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : flowNodes.get(flowCode)) {
            Map<String, Object> p = new LinkedHashMap<>(n);
            boolean start = n.get("nodeType").equals(0);
            List<String> names = ((List<Long>) p.remove("userIds")).stream().map(id -> store.user(id).nickName).toList();
            p.put(n.containsKey("ccType") ? "ccList" : "approverList", start ? List.of(initiator.nickName) : names);
            p.put("runtimeStatus", start ? "pass" : "waiting");
            out.add(p);
        }
        return out;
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

    /** A record as read back (detail, list row): the saved body plus the names joined from the stand-in's tables; unknown → null. */
    synchronized JsonObject read(String formPath, long id) {
        JsonObject rec = record(formPath, id);
        if (rec == null) return null;
        JsonObject r = rec.deepCopy();
        Function<String, String> dept = v -> store.users().stream().filter(u -> String.valueOf(u.deptId).equals(v)).map(u -> u.deptName).findFirst().orElse(null);
        join(r, "deptId", "deptName", dept);
        join(r, "recruitmentDeptId", "recruitmentDeptName", dept);
        join(r, "recruitmentDeptId", "deptName", dept); // an HC row's 用人部门
        join(r, "recruitmentUserId", "recruitmentUserName", v -> Optional.ofNullable(store.user(Long.parseLong(v))).map(u -> u.nickName).orElse(null));
        for (String level : new String[]{"One", "Two", "Three"}) join(r, "jobCategory" + level, "jobCategory" + level + "Name", v -> categoryName(jobCategories, v));
        join(r, "templateId", "templateName", v -> templates.stream().filter(t -> String.valueOf(t.get("id")).equals(v)).map(t -> (String) t.get("jobName")).findFirst().orElse(null));
        join(r, "educationRequirement", "educationRequirementName", v -> OaRoutes.label("educational", v));
        join(r, "workExperience", "workExperienceName", v -> OaRoutes.label("experience_requirements", v));
        join(r, "employmentType", "employmentTypeName", v -> OaRoutes.label("employment_type", v));
        if (formPath.equals("resignation_application")) join(r, "type", "typeDictName", v -> OaRoutes.label("resignation_type", v));
        return r;
    }

    /** Sets [nameKey] to the name of the value under [idKey] when both are there. */
    private static void join(JsonObject r, String idKey, String nameKey, Function<String, String> name) {
        JsonElement v = r.get(idKey);
        String n = v == null || v.isJsonNull() ? null : name.apply(v.getAsString());
        if (n != null) r.addProperty(nameKey, n);
    }

    @SuppressWarnings("unchecked")
    private static String categoryName(List<Map<String, Object>> tree, String id) {
        for (Map<String, Object> c : tree) {
            if (String.valueOf(c.get("categoryId")).equals(id)) return (String) c.get("name");
            String n = categoryName((List<Map<String, Object>>) c.get("child"), id);
            if (n != null) return n;
        }
        return null;
    }

    /**
     * Starts the flow of a saved record; unknown record → null. The approval node's named users
     * approve, or for a pick node the [approvers] the initiator picked; the copies go to the copy
     * node's named users and the picked [cc].
     */
    @SuppressWarnings("unchecked")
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
        Map<String, Object> approval = flowNodes.get(flowCode).get(1);
        i.approverIds.addAll(approval.get("approverType").equals(3) ? approvers : (List<Long>) approval.get("userIds"));
        if (i.approverIds.isEmpty()) throw Reply.error("500", "请设置审批人");
        flowNodes.get(flowCode).stream().filter(n -> n.containsKey("ccType")).forEach(n -> i.ccIds.addAll((List<Long>) n.get("userIds")));
        cc.stream().filter(id -> !i.ccIds.contains(id)).forEach(i.ccIds::add);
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

    /** Test hook: [n] more leaves of 李华 waiting on 张敏 (picked). */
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
        JsonObject rec = read(i.formPath, i.businessId);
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
        out.add(node("发起人", 0, List.of(approver(store.user(i.creatorId).nickName, "pass", null, i.createTime)), "pass"));
        String status = i.flowStatus.equals("finish") ? "pass" : i.flowStatus.equals("cancel") ? "cancel" : i.flowStatus;
        out.add(node("审批人", 1, i.approverIds.stream().map(id -> approver(store.user(id).nickName, status, i.message, i.doneTime)).toList(), status));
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

    private static Map<String, Object> node(String name, int type, List<Map<String, Object>> approvers, String status) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("nodeName", name);
        n.put("nodeType", type);
        n.put("approvalMethod", 1);
        if (approvers != null) n.put("approverVoList", approvers);
        n.put("nodeStatus", status);
        return n;
    }
}
