package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Hire endpoints of the stand-in: jobs, job candidates and their stages, interviews, offers; data in {@link HireData}. */
final class HireRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] ROUNDS = {"", "一面", "二面", "三面"};

    private HireRoutes() {
    }

    static void register(Router r) {
        r.get("hr/job/list", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                String name = req.query("jobName");
                return Reply.ok(page(req, d.jobs, j -> (name == null || str(j, "jobName").contains(name))
                        && in(req.query("jobCategoryId"), j.get("jobCategoryOne"))
                        && in(req.query("jobType"), j.get("jobType"))
                        && in(req.query("employmentType"), j.get("employmentType"))
                        && in(req.query("status"), j.get("status")), j -> job(req.store(), j)));
            }
        });
        r.get("hr/job/getJobCategoryList", req -> {
            synchronized (req.store()) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> j : req.store().hire.jobs) {
                    out.add(Map.of("categoryId", j.get("jobCategoryOne"), "parentId", 0, "name", str(j, "deptName")));
                }
                return Reply.ok(out);
            }
        });
        r.get("hr/job/{id}", req -> {
            synchronized (req.store()) {
                return Reply.ok(job(req.store(), req.store().hire.jobRow(req.paramLong("id"))));
            }
        });
        r.post("hr/job/close", req -> {
            synchronized (req.store()) {
                Map<String, Object> j = req.store().hire.jobRow(req.json().get("id").getAsLong());
                j.put("status", req.json().get("status").getAsInt());
                return Reply.ok();
            }
        });
        r.get("hr/jobCandidate/list", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                String name = req.query("candidateName");
                return Reply.ok(page(req, d.candidates, c -> (name == null || str(c, "candidateName").contains(name))
                        && in(req.query("status"), c.get("status"))
                        && in(req.query("sourceDictValue"), c.get("sourceDictValue")), c -> record(d, c)));
            }
        });
        r.get("hr/jobCandidate/{id}", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                long id = req.paramLong("id");
                // a talent row passes its candidateId: that candidate's latest application
                Map<String, Object> c = d.candidates.stream().filter(x -> num(x, "id") == id).findFirst()
                        .or(() -> d.candidates.stream().filter(x -> num(x, "candidateId") == id).reduce((a, b) -> b))
                        .orElseGet(() -> d.candidateRow(id));
                return Reply.ok(detail(req, d, c));
            }
        });
        r.put("hr/jobCandidate/updateJobCandidatePhase", req -> setStage(req));
        r.put("hr/jobCandidate/transferPhase", req -> setStage(req));
        r.get("hr/jobCandidate/unLock", req -> {
            synchronized (req.store()) {
                req.store().hire.candidateRow(Long.parseLong(req.query("id"))).put("locked", 0);
                return Reply.ok(true);
            }
        });
        r.put("hr/jobCandidate/updateStop", req -> {
            synchronized (req.store()) {
                var body = req.json();
                Map<String, Object> c = req.store().hire.candidateRow(body.get("id").getAsLong());
                if (body.get("status").getAsInt() == 1) {
                    c.put("stageBeforeStop", c.get("status"));
                    c.put("status", 8);
                    c.put("stoppedType", body.has("stoppedType") ? body.get("stoppedType").getAsInt() : null);
                    List<String> reasons = new ArrayList<>();
                    if (body.has("stoppedReason")) body.getAsJsonArray("stoppedReason").forEach(e -> reasons.add(e.getAsString()));
                    c.put("stoppedReason", reasons);
                    c.put("stoppedRemark", body.has("stoppedRemark") ? body.get("stoppedRemark").getAsString() : "");
                } else {
                    c.put("status", c.getOrDefault("stageBeforeStop", 1));
                    c.put("phase", c.get("status"));
                }
                return Reply.ok(true);
            }
        });
        r.get("hr/index/select", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                String q = req.query("queryName") == null ? "" : req.query("queryName");
                Predicate<Map<String, Object>> hit = c -> str(c, "candidateName").contains(q);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("jobCandidateVos", page(req, d.candidates, hit, c -> {
                    Map<String, Object> v = record(d, c);
                    v.put("deliveryTime", c.get("createTime"));
                    v.put("deliveryCount", 1);
                    v.put("isLocked", c.get("locked"));
                    v.put("educationExperience", List.of());
                    v.put("workExperience", List.of());
                    return v;
                }));
                out.put("candidateVos", page(req, d.candidates, hit, c -> Map.of("candidateId", c.get("candidateId"),
                        "candidateName", c.get("candidateName"), "isHaveEditRole", 1, "createTime", c.get("createTime"))));
                out.put("offerApprovalVos", page(req, List.<Map<String, Object>>of(), x -> true, x -> x));
                out.put("audioLogVos", page(req, List.<Map<String, Object>>of(), x -> true, x -> x));
                return Reply.ok(out);
            }
        });
        r.get("hr/interviewCommentInfo/list", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                long me = req.user().userId;
                String name = req.query("candidateName");
                String now = LocalDateTime.now().format(TIME);
                return Reply.ok(page(req, d.interviews, i -> {
                    Map<String, Object> c = d.candidateRow(num(i, "jobCandidateId"));
                    boolean mine = ((List<?>) i.get("interviewer")).stream().anyMatch(u -> ((Number) ((Map<?, ?>) u).get("userId")).longValue() == me);
                    boolean started = str(i, "interviewBeginTime").compareTo(now) <= 0;
                    return (name == null || str(c, "candidateName").contains(name))
                            && (req.queryInt("type", 1) != 2 || mine)
                            && (req.query("status") == null || req.query("status").isEmpty() || req.queryInt("status", 0) == (started ? 2 : 1));
                }, i -> interviewRecord(d, i, now)));
            }
        });
        r.get("hr/candidateJobOfferApproval/list", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                long me = req.queryLong("userId") == null ? req.user().userId : req.queryLong("userId");
                int type = req.queryInt("approvalType", 1);
                String name = req.query("candidateName");
                return Reply.ok(page(req, d.approvals, a -> {
                    Map<String, Object> c = d.candidateRow(num(a, "jobCandidateId"));
                    boolean done = !str(a, "approvalResult").isEmpty();
                    return (name == null || str(c, "candidateName").contains(name)) && (type == 3 ? copiedTo(d, a, me)
                            : num(a, "candidateJobOfferApprovalUserId") == me && (type == 1 ? !done : type == 2 && done));
                }, a -> offerRecord(req.store(), a)));
            }
        });
        r.put("hr/jobCandidate/transferOtherJob", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                var body = req.json();
                Map<String, Object> old = d.candidateRow(body.get("id").getAsLong());
                Map<String, Object> job = d.jobRow(body.get("jobId").getAsLong());
                int phase = body.get("phase").getAsInt();
                if (phase < 1 || phase > 5) throw Reply.error("500", "阶段不存在");
                Map<String, Object> c = new LinkedHashMap<>(old);
                long id = d.candidates.stream().mapToLong(x -> num(x, "id")).max().orElse(100) + 1;
                c.put("id", id);
                c.put("jobId", job.get("id"));
                c.put("status", phase);
                c.put("phase", phase);
                d.candidates.add(c);
                old.put("stageBeforeStop", old.get("status"));
                old.put("status", 8);
                old.put("stoppedRemark", "转移职位");
                return Reply.ok(Map.of("jobCandidateId", id));
            }
        });
        r.get("system/user/emailSelector", req -> {
            String q = req.query("queryName") == null ? "" : req.query("queryName");
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : req.store().users()) {
                if (!u.nickName.contains(q) && !u.userName.contains(q) && !u.email.contains(q) && !u.phonenumber.contains(q)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.userId);
                m.put("userName", u.userName);
                m.put("nickName", u.nickName);
                m.put("deptName", u.deptName);
                m.put("phonenumber", u.phonenumber);
                m.put("email", u.email);
                out.add(m);
            }
            return Reply.ok(out);
        });
        r.post("hr/interviewCommentInfo", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                var body = req.json();
                long jc = body.get("jobCandidateId").getAsLong();
                d.candidateRow(jc);
                String begin = body.get("interviewBeginTime").getAsString(), end = body.get("interviewEndTime").getAsString();
                List<Map<String, Object>> who = new ArrayList<>();
                for (var e : body.getAsJsonArray("interviewer")) {
                    var o = e.getAsJsonObject();
                    long uid = o.get("userId").getAsLong();
                    for (Map<String, Object> i : d.interviews) {
                        boolean overlap = str(i, "interviewBeginTime").compareTo(end) < 0 && begin.compareTo(str(i, "interviewEndTime")) < 0;
                        boolean same = ((List<?>) i.get("interviewer")).stream().anyMatch(u -> ((Number) ((Map<?, ?>) u).get("userId")).longValue() == uid);
                        if (overlap && same) {
                            throw Reply.error("500", "面试官 " + o.get("username").getAsString() + " 在 " + i.get("interviewBeginTime") + " 已有面试安排");
                        }
                    }
                    who.add(new LinkedHashMap<>(Map.of("userId", uid, "username", o.get("username").getAsString())));
                }
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("id", d.interviews.stream().mapToLong(x -> num(x, "id")).max().orElse(200) + 1);
                i.put("jobCandidateId", jc);
                i.put("round", body.get("round").getAsInt());
                i.put("interviewBeginTime", begin);
                i.put("interviewEndTime", end);
                i.put("interviewer", who);
                User contact = body.has("interviewContactUser") ? req.store().user(body.get("interviewContactUser").getAsLong()) : null;
                i.put("interviewContactUserName", contact == null ? "" : contact.nickName);
                i.put("interviewContactUserPhone", body.has("interviewContactUserPhone") ? body.get("interviewContactUserPhone").getAsString() : "");
                i.put("interviewContactUserEmail", body.has("interviewContactUserEmail") ? body.get("interviewContactUserEmail").getAsString() : "");
                i.put("content", body.has("content") ? body.get("content").getAsString() : "");
                i.put("comments", new ArrayList<Map<String, Object>>());
                d.interviews.add(i);
                return Reply.ok();
            }
        });
        r.put("hr/interviewComment", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                var body = req.json();
                long me = req.user().userId, id = body.has("id") ? body.get("id").getAsLong() : 0;
                Map<String, Object> cm = null;
                for (Map<String, Object> i : d.interviews) {
                    for (Object o : (List<?>) i.get("comments")) {
                        @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) o;
                        if (id > 0 && num(c, "id") == id) cm = c;
                    }
                }
                if (cm == null) {
                    if (id > 0) throw Reply.error("500", "面评不存在");
                    Map<String, Object> in = null;
                    for (Map<String, Object> i : d.interviews) {
                        if (body.has("jobCandidateId") && num(i, "jobCandidateId") == body.get("jobCandidateId").getAsLong()
                                && ((Number) i.get("round")).intValue() == body.get("round").getAsInt()) in = i;
                    }
                    if (in == null) throw Reply.error("500", "面试不存在");
                    cm = new LinkedHashMap<>();
                    cm.put("id", req.store().nextId());
                    cm.put("userId", me);
                    @SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) in.get("comments");
                    list.add(cm);
                }
                for (String k : List.of("type", "result", "score", "content", "interviewUrl")) {
                    if (body.has(k)) cm.put(k, k.equals("content") || k.equals("interviewUrl") ? body.get(k).getAsString() : body.get(k).getAsInt());
                }
                return Reply.ok();
            }
        });
        r.post("hr/jobCandidate/previousOrNext", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                var body = req.json();
                long id = body.get("id").getAsLong();
                int at = d.candidates.indexOf(d.candidateRow(id)), step = body.get("type").getAsInt() == 1 ? -1 : 1;
                String name = body.has("candidateName") && !body.get("candidateName").isJsonNull() ? body.get("candidateName").getAsString() : "";
                for (int i = at + step; i >= 0 && i < d.candidates.size(); i += step) {
                    Map<String, Object> c = d.candidates.get(i);
                    if (str(c, "candidateName").contains(name)
                            && in(body.has("status") && !body.get("status").isJsonNull() ? body.get("status").getAsString() : null, c.get("status"))
                            && in(body.has("sourceDictValue") && !body.get("sourceDictValue").isJsonNull() ? body.get("sourceDictValue").getAsString() : null, c.get("sourceDictValue"))) {
                        return Reply.ok(detail(req, d, c));
                    }
                }
                throw Reply.error("500", "已是最后一个候选人");
            }
        });
        r.post("hr/candidateJobOfferApproval/approveOffer", req -> {
            synchronized (req.store()) {
                var body = req.json();
                Map<String, Object> a = pending(req.store().hire, req.user().userId, body.get("candidateJobOfferId").getAsLong());
                if (a == null) throw Reply.error("500", "审批不存在或已处理");
                a.put("approvalResult", body.get("approvalResult").getAsString());
                a.put("content", body.has("content") ? body.get("content").getAsString() : "");
                return Reply.ok();
            }
        });
        r.post("hr/candidateJobOfferApproval/previousOrNext", req -> {
            HireData d = req.store().hire;
            synchronized (req.store()) {
                var body = req.json();
                long me = body.get("userId").getAsLong(), offer = body.get("offerId").getAsLong();
                for (Map<String, Object> a : d.approvals) {
                    if (num(a, "offerId") != offer && num(a, "candidateJobOfferApprovalUserId") == me && str(a, "approvalResult").isEmpty()) {
                        return Reply.ok(detail(req, d, d.candidateRow(num(a, "jobCandidateId"))));
                    }
                }
                throw Reply.error("1000", "已是最后一个offer");
            }
        });
    }

    private static Object setStage(Req req) {
        synchronized (req.store()) {
            var body = req.json();
            Map<String, Object> c = req.store().hire.candidateRow(body.get("id").getAsLong());
            int phase = body.get("phase").getAsInt();
            if (phase < 1 || phase > 7) throw Reply.error("500", "阶段不存在");
            c.put("status", phase);
            c.put("phase", phase);
            return Reply.ok(true);
        }
    }

    /** The caller's pending approval row of an offer, or null. */
    static Map<String, Object> pending(HireData d, long me, long offerId) {
        for (Map<String, Object> a : d.approvals) {
            if (num(a, "offerId") == offerId && num(a, "candidateJobOfferApprovalUserId") == me && str(a, "approvalResult").isEmpty()) return a;
        }
        return null;
    }

    /** Whether [a] is the first approval row of an offer copied to [me] (抄送我 lists each such offer once). */
    static boolean copiedTo(HireData d, Map<String, Object> a, long me) {
        Map<String, Object> offer = d.offers.getOrDefault(num(a, "offerId"), Map.of());
        return ((List<?>) offer.getOrDefault("copyTo", List.of())).contains(me)
                && d.approvals.stream().filter(x -> num(x, "offerId") == num(a, "offerId")).findFirst().orElse(null) == a;
    }

    /** A job row with its managers' names joined from the users table. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> job(Store store, Map<String, Object> j) {
        Map<String, Object> out = new LinkedHashMap<>(j);
        List<Map<String, Object>> managers = new ArrayList<>();
        for (Object o : (List<?>) j.get("hrJobManagerVoList")) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            m.put("userName", store.user(num(m, "sysUserId")).nickName);
            managers.add(m);
        }
        out.put("hrJobManagerVoList", managers);
        out.put("managerName", managers.stream().map(m -> m.get("userName")).toList());
        return out;
    }

    /** The provinces of a job's work locations, "/"-joined. */
    static String provinces(Map<String, Object> job) {
        return String.join("/", ((List<?>) job.get("workLocation")).stream().map(w -> String.valueOf(((Map<?, ?>) w).get("province"))).toList());
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static long num(Map<String, Object> m, String k) {
        return ((Number) m.get(k)).longValue();
    }

    /** A filter of comma-joined codes: absent or empty matches everything. */
    static boolean in(String codes, Object value) {
        if (codes == null || codes.isEmpty()) return true;
        for (String c : codes.split(",")) if (c.equals(String.valueOf(value))) return true;
        return false;
    }

    /** pageNum / pageSize paging into {records, total, size, current, pages}. */
    static <T> Map<String, Object> page(Req req, List<T> rows, Predicate<T> keep, java.util.function.Function<T, Object> map) {
        List<T> hits = rows.stream().filter(keep).toList();
        int num = req.queryInt("pageNum", 1), size = req.queryInt("pageSize", 10);
        List<Object> out = new ArrayList<>();
        for (int i = (num - 1) * size; i < Math.min(hits.size(), num * size); i++) out.add(map.apply(hits.get(i)));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("records", out);
        p.put("total", hits.size());
        p.put("size", size);
        p.put("current", num);
        p.put("pages", (hits.size() + size - 1) / size);
        return p;
    }

    static Map<String, Object> record(HireData d, Map<String, Object> c) {
        Map<String, Object> r = new LinkedHashMap<>(c);
        r.put("jobName", d.jobRow(num(c, "jobId")).get("jobName"));
        return r;
    }

    /** The files/ URL of a seeded file ({ossId, name}), its name percent-encoded. */
    static String fileUrl(Req req, Object file) {
        Map<?, ?> f = (Map<?, ?>) file;
        return req.baseUrl() + "files/" + f.get("ossId") + "/" + java.net.URLEncoder.encode(String.valueOf(f.get("name")), java.nio.charset.StandardCharsets.UTF_8);
    }

    static Map<String, Object> detail(Req req, HireData d, Map<String, Object> c) {
        Map<String, Object> job = job(req.store(), d.jobRow(num(c, "jobId")));
        Map<?, ?> hr = (Map<?, ?>) ((List<?>) job.get("hrJobManagerVoList")).get(0);
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("id", c.get("candidateId"));
        if (c.get("resume") != null) {
            String name = String.valueOf(((Map<?, ?>) c.get("resume")).get("name"));
            out.put("candidateResumeVo", Map.of("id", c.get("candidateId"), "candidateId", c.get("candidateId"), "attachmentName", name,
                    "ext", name.substring(name.lastIndexOf('.') + 1), "attachmentUrl", fileUrl(req, c.get("resume"))));
        }
        Map<String, Object> jd = new LinkedHashMap<>(c);
        jd.put("jobCandidateId", c.get("id"));
        jd.put("jobName", job.get("jobName"));
        jd.put("jobType", job.get("jobType"));
        jd.put("deptName", job.get("deptName"));
        jd.put("workLocation", job.get("workLocation"));
        jd.put("workLocationName", provinces(job));
        jd.put("hrName", hr.get("userName"));
        jd.put("hrId", String.valueOf(hr.get("sysUserId")));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> i : d.interviews) {
            if (num(i, "jobCandidateId") != num(c, "id")) continue;
            for (Object u : (List<?>) i.get("interviewer")) {
                Map<?, ?> who = (Map<?, ?>) u;
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("interviewCommentInfoId", i.get("id"));
                vo.put("round", i.get("round"));
                vo.put("jobCandidateId", c.get("id"));
                vo.put("interviewUserId", who.get("userId"));
                vo.put("interviewUserName", who.get("username"));
                vo.put("interviewBeginTime", i.get("interviewBeginTime"));
                vo.put("interviewEndTime", i.get("interviewEndTime"));
                vo.put("interviewContactUserName", i.get("interviewContactUserName"));
                vo.put("interviewContactUserPhone", i.get("interviewContactUserPhone"));
                vo.put("interviewContactUserEmail", i.get("interviewContactUserEmail"));
                vo.put("isHistory", 1);
                for (Object o : (List<?>) i.get("comments")) {
                    @SuppressWarnings("unchecked") Map<String, Object> cm = (Map<String, Object>) o;
                    if (cm.get("userId").equals(who.get("userId"))) {
                        vo.putAll(cm);
                        vo.put("isHistory", 2);
                    }
                }
                comments.add(vo);
            }
        }
        jd.put("hrInterviewCommentVos", comments);
        for (Map<String, Object> a : d.approvals) {
            if (num(a, "jobCandidateId") == num(c, "id")) {
                Map<String, Object> offer = d.offers.getOrDefault(num(a, "offerId"), Map.of("offerStatus", 1, "files", List.of()));
                List<Map<String, Object>> files = new ArrayList<>();
                for (Object f : (List<?>) offer.get("files")) files.add(Map.of("attachmentUrl", fileUrl(req, f), "originalName", ((Map<?, ?>) f).get("name")));
                out.put("hrCandidateJobOffer", Map.of("id", a.get("offerId"), "candidateJobId", c.get("id"),
                        "candidateJobOfferApprovalInitiateLogId", a.get("candidateJobOfferApprovalInitiateLogId"),
                        "offerStatus", offer.get("offerStatus"), "attachment", files));
            }
        }
        out.put("jobDetail", jd);
        return out;
    }

    static Map<String, Object> interviewRecord(HireData d, Map<String, Object> i, String now) {
        Map<String, Object> c = d.candidateRow(num(i, "jobCandidateId"));
        Map<String, Object> job = d.jobRow(num(c, "jobId"));
        Map<String, Object> r = new LinkedHashMap<>(i);
        r.remove("comments");
        r.put("candidateName", c.get("candidateName"));
        r.put("candidatePhone", c.get("phone"));
        r.put("candidateEmail", c.get("email"));
        r.put("jobName", job.get("jobName"));
        r.put("jobType", job.get("jobType"));
        r.put("roundName", ROUNDS[((Number) i.get("round")).intValue()]);
        r.put("interViewStatus", str(i, "interviewBeginTime").compareTo(now) <= 0 ? 2 : 1);
        return r;
    }

    static Map<String, Object> offerRecord(Store store, Map<String, Object> a) {
        HireData d = store.hire;
        Map<String, Object> c = d.candidateRow(num(a, "jobCandidateId"));
        Map<String, Object> r = new LinkedHashMap<>(a);
        r.put("candidateName", c.get("candidateName"));
        Map<String, Object> job = d.jobRow(num(c, "jobId"));
        r.put("jobName", job.get("jobName"));
        r.put("nickName", store.user(num(a, "candidateJobOfferApprovalUserId")).nickName);
        r.put("lawFirmNameAbbreviation", ((Map<?, ?>) ((List<?>) job.get("workLocation")).get(0)).get("lawFirmNameAbbreviation"));
        r.put("province", provinces(job));
        return r;
    }
}
