package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory Hire tables of the stand-in: jobs, job candidates (stage 1..8 = 简历初筛..已终止, lock,
 * stop reasons), interviews with their comments, offers with their approval chain. Rows are maps
 * keyed by the app's bean field names. Guarded by the owning {@link Store}'s lock.
 */
public final class HireData {
    final Store store;
    final List<Map<String, Object>> jobs = new ArrayList<>();
    final List<Map<String, Object>> candidates = new ArrayList<>();
    final List<Map<String, Object>> interviews = new ArrayList<>();
    /** One row per approver and offer: offerId, jobCandidateId, userId, approvalResult ("" pending, "0"/"1"). */
    final List<Map<String, Object>> approvals = new ArrayList<>();
    /** Offers by offerId: offerStatus, attachment files (uploads served under files/), copyTo (user ids it is copied to). */
    final Map<Long, Map<String, Object>> offers = new LinkedHashMap<>();

    HireData(Store store) {
        this.store = store;
        Map<String, Object> java = job(1, "Java开发工程师", "J001", 1, "1", 1, "技术部");
        Map<String, Object> hr = job(2, "人事专员", "H001", 2, "7", 1, "人力资源部");
        job(3, "法务助理", "L001", 1, "1", 0, "法务部");
        candidate(101, 1, "张伟", 1, 0, java);
        candidate(102, 2, "张丽", 2, 0, java);
        candidate(103, 3, "王强", 3, 1, hr);
        candidate(104, 4, "赵敏", 5, 1, java);
        candidate(105, 5, "钱进", 8, 0, hr);
        String[] more = {"刘洋", "陈静", "杨帆", "黄磊", "周杰", "吴迪", "孙悦", "郑爽", "冯刚", "何平", "林峰"};
        for (int i = 0; i < more.length; i++) candidate(106 + i, 6 + i, more[i], 1, 0, i % 2 == 0 ? java : hr);
        candidates.get(4).put("phase", 2);
        candidates.get(4).put("stageBeforeStop", 2);
        interview(201, 102, 1, "2026-12-01 10:00:00", "2026-12-01 11:00:00", 1, "张敏");
        interview(202, 103, 2, "2099-01-05 14:00:00", "2099-01-05 15:00:00", 1, "张敏");
        offer(301, 104, 1, 2);
        offer(302, 103, 1);
        candidates.get(3).put("resume", file("赵敏简历.pdf", "application/pdf", PDF));
        offers.put(301L, new LinkedHashMap<>(Map.of("offerStatus", 1, "copyTo", List.of(), "files",
                List.of(file("录用通知书.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "录用通知书")))));
        offers.put(302L, new LinkedHashMap<>(Map.of("offerStatus", 1, "copyTo", List.of(2L), "files", List.of())));
    }

    /** A two-page PDF (its page objects are what a viewer counts). */
    static final String PDF = "%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
            + "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n"
            + "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 595 842]>> endobj\n"
            + "4 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 595 842]>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n";

    /** Stores a seeded file as an upload; the row keeps its ossId and name for the files/ URL. */
    private Map<String, Object> file(String name, String type, String text) {
        Store.Upload u = store.saveUpload(name, type, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return Map.of("ossId", u.ossId(), "name", name);
    }

    private Map<String, Object> job(long id, String name, String code, int jobType, String employmentType, int status, String dept) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", id);
        j.put("jobName", name);
        j.put("jobSubtitle", "");
        j.put("jobCode", code);
        j.put("jobType", jobType);
        j.put("employmentType", employmentType);
        j.put("jobCategoryOne", (int) id);
        j.put("jobCategoryTwo", 0);
        j.put("jobCategoryThree", 0);
        j.put("educationRequirement", "本科");
        j.put("workExperience", "3-5年");
        j.put("deptId", 100 + id);
        j.put("deptName", dept);
        j.put("workLocation", List.of(Map.of("id", 1, "province", "北京", "lawFirmAddress", "朝阳区", "lawFirmNameAbbreviation", "BJ")));
        j.put("hrJobManagerVoList", List.of(Map.of("id", 1, "jobId", id, "sysUserId", 1L, "type", 1)));
        j.put("recruitmentCount", 2);
        j.put("jobDescription", name + "的职位描述。");
        j.put("jobRequirements", name + "的任职要求。");
        j.put("jobKeywords", "沟通,协作");
        j.put("status", status);
        j.put("isHaveEditRole", 1);
        j.put("createBy", 1);
        jobs.add(j);
        return j;
    }

    private void candidate(long id, long candidateId, String name, int stage, int locked, Map<String, Object> job) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("candidateId", candidateId);
        c.put("candidateName", name);
        c.put("phone", "1380000" + (1000 + id));
        c.put("email", "c" + id + "@example.com");
        c.put("age", 28);
        c.put("workYears", 5);
        c.put("sex", 1);
        c.put("latestCompany", "某科技公司");
        c.put("latestPosition", "工程师");
        c.put("highestEducation", "本科");
        c.put("highestEducationGraduationSchool", "北京大学");
        c.put("major", "计算机");
        c.put("preferredCity", "北京");
        c.put("expectedWorkLocation", List.of());
        c.put("status", stage);
        c.put("phase", stage);
        c.put("locked", locked);
        c.put("sourceDictValue", 1);
        c.put("createUser", 1);
        c.put("createTime", "2026-11-2" + (id % 10) + " 09:00:00");
        c.put("isHaveEditRole", 1);
        c.put("stoppedReason", new ArrayList<String>());
        c.put("jobId", job.get("id"));
        candidates.add(c);
    }

    private void interview(long id, long jobCandidateId, int round, String begin, String end, long userId, String userName) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", id);
        i.put("jobCandidateId", jobCandidateId);
        i.put("round", round);
        i.put("interviewBeginTime", begin);
        i.put("interviewEndTime", end);
        i.put("interviewer", new ArrayList<>(List.of(Map.of("userId", userId, "username", userName))));
        i.put("interviewContactUserName", userName);
        i.put("interviewContactUserPhone", "13800138000");
        i.put("interviewContactUserEmail", "zhangmin@example.com");
        i.put("content", "");
        i.put("comments", new ArrayList<Map<String, Object>>());
        interviews.add(i);
    }

    private void offer(long offerId, long jobCandidateId, long... approvers) {
        for (long u : approvers) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("candidateJobOfferApprovalId", store == null ? 0 : 400 + approvals.size());
            a.put("offerId", offerId);
            a.put("jobCandidateId", jobCandidateId);
            a.put("candidateJobOfferApprovalUserId", u);
            a.put("candidateJobOfferApprovalInitiateLogId", offerId);
            a.put("approvalResult", "");
            a.put("content", "");
            approvals.add(a);
        }
    }

    /** A copy of one job candidate row (tests read what the app's writes did). */
    public Map<String, Object> candidate(long id) {
        synchronized (store) {
            return new LinkedHashMap<>(candidateRow(id));
        }
    }

    /** One approver's results ("" pending, "1" approved, "0" rejected), in offer order. */
    public List<Object> approvalResults(long userId) {
        synchronized (store) {
            return approvals.stream().filter(a -> ((Number) a.get("candidateJobOfferApprovalUserId")).longValue() == userId).map(a -> a.get("approvalResult")).toList();
        }
    }

    /** How many interviews a job candidate has. */
    public long interviewCount(long jobCandidateId) {
        synchronized (store) {
            return interviews.stream().filter(i -> ((Number) i.get("jobCandidateId")).longValue() == jobCandidateId).count();
        }
    }

    public Map<String, Object> job(long id) {
        synchronized (store) {
            return new LinkedHashMap<>(jobRow(id));
        }
    }

    Map<String, Object> jobRow(long id) {
        for (Map<String, Object> j : jobs) if (((Number) j.get("id")).longValue() == id) return j;
        throw Reply.error("500", "职位不存在");
    }

    Map<String, Object> candidateRow(long id) {
        for (Map<String, Object> c : candidates) if (((Number) c.get("id")).longValue() == id) return c;
        throw Reply.error("500", "候选人不存在");
    }
}
