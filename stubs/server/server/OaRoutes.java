package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** OA endpoints of the stand-in: workflow catalogue, applications, approval lists and actions; data in {@link OaData}. */
final class OaRoutes {
    private OaRoutes() {
    }

    /** Dictionaries the OA screens read (literal paths, so other areas' dictionaries stay theirs). */
    private static final Map<String, String[][]> DICTS = Map.of(
            "approval_classify", new String[][]{{"1", "人事管理"}, {"2", "招聘管理"}},
            "approval_status", new String[][]{{"waiting", "审批中"}, {"pass", "已通过"}, {"back", "已驳回"}, {"cancel", "已撤回"}},
            "resignation_type", new String[][]{{"1", "主动离职"}, {"2", "被动离职"}},
            "resignation_reason", new String[][]{{"1", "个人发展"}, {"2", "家庭原因"}, {"3", "薪资待遇"}},
            "educational", new String[][]{{"1", "大专"}, {"2", "本科"}, {"3", "硕士"}},
            "experience_requirements", new String[][]{{"1", "不限"}, {"2", "1-3年"}, {"3", "3-5年"}},
            "employment_type", new String[][]{{"1", "全职"}, {"2", "兼职"}, {"3", "校招实习"}});

    /** The label of [value] in the OA dictionary [type], or null. */
    static String label(String type, String value) {
        for (String[] row : DICTS.get(type)) if (row[0].equals(value)) return row[1];
        return null;
    }

    /** Business endpoint per formPath. */
    private static final Map<String, String> BUSINESS = Map.of(
            "hr_leave", "hr/leave",
            "regularization_application", "hr/regularizationApplication",
            "job_requirement", "hr/job/requirement",
            "resignation_application", "hr/resignation");

    static void register(Router r) {
        registerPeople(r);
        DICTS.forEach((type, rows) -> r.get("system/dict/data/type/" + type, req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] row : rows) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("dictCode", out.size() + 1);
                d.put("dictSort", out.size());
                d.put("dictLabel", row[1]);
                d.put("dictValue", row[0]);
                d.put("dictType", type);
                out.add(d);
            }
            return Reply.ok(out);
        }));
        r.get("workflow/definition/list", req -> {
            OaData oa = req.store().oa;
            synchronized (oa) {
                String publish = req.query("isPublish");
                return Reply.ok(page(req, oa.definitions.stream()
                        .filter(d -> publish == null || publish.equals(String.valueOf(d.get("isPublish")))).toList()));
            }
        });
        r.get("hr/jobCategory/list", req -> Reply.ok(req.store().oa.jobCategories));
        r.get("hr/jobRecruitmentTemplate/list", req -> Reply.ok(page(req, req.store().oa.templates).get("rows")));
        r.post("workflow/task/predictFlow", req -> {
            if (req.json().get("flowCode") == null) throw Reply.error("500", "流程编码不能为空");
            String code = req.json().get("flowCode").getAsString();
            if (req.store().oa.definitions.stream().noneMatch(d -> code.equals(d.get("flowCode")))) throw Reply.error("500", "流程不存在");
            return Reply.ok(req.store().oa.predict(code, req.user()));
        });
        BUSINESS.forEach((formPath, path) -> {
            r.post(path, req -> {
                long id = req.store().oa.save(req.user().nickName, formPath, req.json());
                return Reply.ok(req.store().oa.record(formPath, id));
            });
            r.get(path + "/{id}", req -> {
                JsonObject rec = req.store().oa.read(formPath, req.paramLong("id"));
                if (rec == null) throw Reply.error("500", "数据不存在");
                return Reply.ok(rec);
            });
        });
        r.post("workflow/task/newStartWorkFlow", req -> {
            JsonObject body = req.json();
            List<Long> approvers = new ArrayList<>();
            List<Long> cc = new ArrayList<>();
            if (body.has("flowNodeUserExtList")) {
                for (JsonElement e : body.getAsJsonArray("flowNodeUserExtList")) {
                    JsonObject u = e.getAsJsonObject();
                    (u.get("type").getAsInt() == 2 ? cc : approvers).add(u.get("sysUserId").getAsLong());
                }
            }
            OaData.Instance i = body.has("businessId") && body.has("flowCode")
                    ? req.store().oa.start(req.user().userId, body.get("flowCode").getAsString(),
                    body.get("businessId").getAsLong(), approvers, cc) : null;
            if (i == null) throw Reply.error("500", "业务数据不存在");
            return Reply.ok(Map.of("processInstanceId", i.id, "taskId", i.taskId));
        });
        r.get("workflow/task/pageByTaskWait", req -> list(req, i -> i.flowStatus.equals("waiting") && i.approverIds.contains(req.user().userId), true));
        r.get("workflow/task/pageByTaskFinish", req -> list(req, i -> !i.flowStatus.equals("waiting") && !i.flowStatus.equals("cancel")
                && i.approverIds.contains(req.user().userId), false));
        r.get("workflow/task/pageByTaskCopy", req -> list(req, i -> i.ccIds.contains(req.user().userId), false));
        r.get("workflow/instance/pageByCurrent", req -> list(req, i -> i.creatorId == req.user().userId, false));
        r.post("workflow/task/newCompleteTask", req -> act(req, "finish", false));
        r.post("workflow/task/backProcess", req -> act(req, "back", true));
        r.put("workflow/instance/cancelProcessApply", req -> {
            JsonObject body = req.json();
            OaData oa = req.store().oa;
            synchronized (oa) {
                OaData.Instance i = body.has("businessId") ? oa.byBusiness(body.get("businessId").getAsLong()) : null;
                if (i == null) throw Reply.error("500", "流程实例不存在");
                if (i.creatorId != req.user().userId) throw Reply.error("500", "只能撤回自己发起的申请");
                if (!i.flowStatus.equals("waiting")) throw Reply.error("500", "流程已结束，不能撤回");
                oa.close(i, "cancel", body.has("message") ? body.get("message").getAsString() : null);
            }
            return Reply.ok();
        });
        r.get("workflow/instance/getFlowTaskNodeList/{businessId}", req -> {
            OaData.Instance i = req.store().oa.byBusiness(req.paramLong("businessId"));
            if (i == null) throw Reply.error("500", "流程实例不存在");
            return Reply.ok(req.store().oa.nodes(i));
        });
    }

    /** Departments (flat, parentId 0 = root) and users by department, for the approver picker. */
    static void registerPeople(Router r) {
        r.get("system/dept/list", req -> {
            Map<Long, Map<String, Object>> depts = new LinkedHashMap<>();
            for (User u : req.store().users()) {
                depts.computeIfAbsent(u.deptId, id -> {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("deptId", id);
                    d.put("parentId", 0);
                    d.put("deptName", u.deptName);
                    d.put("orderNum", 0);
                    d.put("status", "0");
                    return d;
                });
            }
            return Reply.ok(new ArrayList<>(depts.values()));
        });
        r.get("system/user/list", req -> {
            Long dept = req.queryLong("deptId");
            Long post = req.queryLong("postIds");
            List<User> rows = new ArrayList<>();
            for (User u : req.store().users()) {
                if (dept != null && u.deptId != dept) continue;
                if (post != null && !u.postIds.contains(post)) continue; // recruitment heads: post 1
                rows.add(u);
            }
            return Reply.ok(page(req, rows));
        });
    }

    /** Approve or reject the caller's waiting task. */
    private static Object act(Req req, String status, boolean reasonRequired) {
        JsonObject body = req.json();
        String message = body.has("message") ? body.get("message").getAsString().trim() : "";
        if (reasonRequired && message.isEmpty()) throw Reply.error("500", "请输入拒绝原因");
        OaData oa = req.store().oa;
        synchronized (oa) {
            OaData.Instance i = body.has("taskId") ? oa.byTask(body.get("taskId").getAsLong()) : null;
            if (i == null || !i.approverIds.contains(req.user().userId)) throw Reply.error("500", "任务不存在");
            if (!i.flowStatus.equals("waiting")) throw Reply.error("500", "任务已处理");
            oa.close(i, status, message);
        }
        return Reply.ok();
    }

    /** One page of instance rows: createName (submitter contains), formPath, flowStatus / flowTaskStatus, pageNum, pageSize. */
    private static Object list(Req req, Predicate<OaData.Instance> mine, boolean asTask) {
        OaData oa = req.store().oa;
        String name = req.query("createName");
        String formPath = req.query("formPath");
        String status = req.query("flowStatus");
        String taskStatus = req.query("flowTaskStatus");
        synchronized (oa) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int k = oa.instances.size() - 1; k >= 0; k--) {
                OaData.Instance i = oa.instances.get(k);
                if (!mine.test(i)) continue;
                if (name != null && !oa.store.user(i.creatorId).nickName.contains(name)) continue;
                if (formPath != null && !formPath.equals(i.formPath)) continue;
                // An approved instance is "finish"; its approver's task is "pass" (the 抄送 filter sends "pass").
                if (status != null && !status.equals(i.flowStatus) && !(status.equals("pass") && i.flowStatus.equals("finish"))) continue;
                if (taskStatus != null && !taskStatus.equals(OaData.taskStatus(i))) continue;
                rows.add(oa.row(i, asTask));
            }
            return Reply.ok(page(req, rows));
        }
    }

    private static Map<String, Object> page(Req req, List<?> all) {
        int size = req.queryInt("pageSize", 10);
        int from = Math.min(all.size(), (req.queryInt("pageNum", 1) - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("rows", all.subList(from, Math.min(all.size(), from + size)));
        return m;
    }
}
