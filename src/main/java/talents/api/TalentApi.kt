/*
 * Declares the HTTP endpoints the HR and recruiting client calls: jobs, candidates, employees,
 * audio logs, people pickers, workflow approvals and leave, regularization and resignation forms.
 * Retrofit builds the implementation from the annotations. Query maps and @Query arguments become
 * URL parameters, @Path arguments fill the braces in the path, and @Body objects or maps are
 * serialized by the converter set on the Retrofit instance. Each method only creates an
 * Observable, and the request is sent when that Observable is subscribed. The interface holds no
 * state, so any order between calls is left to the callers and the server.
 */
package talents.api

import com.cyvevo.talents.bean.ApprovalNodeVo
import com.cyvevo.talents.bean.AreaInfo
import com.cyvevo.talents.bean.CandidateSearchBean
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.bean.CleverPlanAudioLogResponse
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.bean.CleverPlanListResponse
import com.cyvevo.talents.bean.DeptTreeInfo
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.EmployeeDetailResponse
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.EmployeeListResponse
import com.cyvevo.talents.bean.FlowRoleGroupVo
import com.cyvevo.talents.bean.FlowTaskPageResponse
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.HrJobRequirement
import com.cyvevo.talents.bean.HrJobRequirementBo
import com.cyvevo.talents.bean.HrJobUpdateBo
import com.cyvevo.talents.bean.HrLeave
import com.cyvevo.talents.bean.HrLeaveBo
import com.cyvevo.talents.bean.HrRegularizationApplicationBo
import com.cyvevo.talents.bean.HrRegularizationApplicationVo
import com.cyvevo.talents.bean.HrResignationModels
import com.cyvevo.talents.bean.IdResponse
import com.cyvevo.talents.bean.InterviewSearchResponse
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobCategoryVo
import com.cyvevo.talents.bean.JobDetailBean
import com.cyvevo.talents.bean.JobListResponse
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo
import com.cyvevo.talents.bean.JobRequirementDetailVo
import com.cyvevo.talents.bean.LawFirmListData
import com.cyvevo.talents.bean.LeaveDetailVo
import com.cyvevo.talents.bean.NoticeTips
import com.cyvevo.talents.bean.OfferApprovalBean
import com.cyvevo.talents.bean.OssUploadResponse
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.RegularizationDetailVo
import com.cyvevo.talents.bean.ResignationDetailVo
import com.cyvevo.talents.bean.RosterCountBean
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.SysFlowRoleUserVo
import com.cyvevo.talents.bean.TransferJobResponse
import com.cyvevo.talents.bean.UserBean
import com.cyvevo.talents.bean.UserListResponse
import com.cyvevo.talents.bean.UserSelectorBean
import com.cyvevo.talents.bean.VersionBean
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.jalvonor.common_lib.base.BaseResponse
import com.jalvonor.common_lib.common.LoginBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * Retrofit service whose paths resolve against the client's base URL, except the one with a
 * leading slash further down. Every call returns an Observable wrapping the server's BaseResponse
 * envelope. Wildcards are suppressed so Retrofit accepts the Map / List parameters
 * (Kotlin would declare Map<String, Any?> as Map<String, ?>, which Retrofit rejects).
 */
@JvmSuppressWildcards
interface TalentApi {

    /**
     * Retrofit turns each map entry into a query parameter using its toString value, so ("pageNum"
     * to 1, "pageSize" to 10) becomes ?pageNum=1&pageSize=10. Because the value type is non-null
     * Any, a missing filter has to be left out of the map.
     */
    @GET("hr/job/list")
    fun getJobList(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<JobListResponse>>

    /**
     * Filters are passed as free-form map keys, so the key names are checked only by the server.
     */
    @GET("hr/jobCandidate/list")
    fun getCandidateList(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<CandidateSearchBean>>

    /**
     * Uses the same map-to-query encoding as the list calls above, but returns a SearchBean
     * instead of a paged list type.
     */
    @GET("hr/index/select")
    fun searchIndex(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<SearchBean>>

    /**
     * This list reads from hr/interviewCommentInfo, the same resource that addInterviewCommentInfo
     * posts to further down.
     */
    @GET("hr/interviewCommentInfo/list")
    fun getInterviewCommentList(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<InterviewSearchResponse>>

    /**
     * 员工花名册统计
     */
    @GET("hr/employeeInfo/getRosterCount")
    fun getRosterCount(): Observable<BaseResponse<RosterCountBean>>

    /**
     * 公告/小贴士列表
     */
    @GET("system/noticeTips/list")
    fun getNoticeTipsList(): Observable<BaseResponse<List<NoticeTips>>>


    /**
     * 登录
     */
    @POST("auth/login")
    fun login(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<LoginBean>>

    /**
     * 获取当前用户信息
     */
    @GET("system/user/getInfo")
    fun getCurrentUserInfo(): Observable<BaseResponse<UserBean>>

    // ==================== 候选人数据 ====================
    @GET("hr/jobCandidate/{id}")
    fun getCandidateDetail(@Path("id") candidateId: Long): Observable<BaseResponse<CandidatesDetailBean>>



    // ==================== 个人中心 ====================
    /**
     * 发送短信验证码
     */
    @GET("resource/sms/code")
    @Headers("Content-Type: application/json")
    fun sendSmsCode(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<Any?>>

    /**
     * This call sends PUT to hr/interviewComment, a different path from the POST to
     * hr/interviewCommentInfo below. The map body is serialized as it stands, so its field names
     * must match what the server expects.
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/interviewComment")
    fun addInterviewComment(@Body map: HashMap<String, Any>): Observable<BaseResponse<Any?>>

    /**
     * 版本更新信息
     */
    @GET("appVersion/{platform}")
    fun getAppVersion(@Path("platform") platform: Int): Observable<BaseResponse<VersionBean>>

    /**
     * 解锁候选人 — GET /hr/jobCandidate/unLock?id=xx
     */
    @GET("hr/jobCandidate/unLock")
    fun unlockJobCandidate(@Query("id") candidateId: Long): Observable<BaseResponse<Boolean>>


    /**
     * 添加面试评论 — POST /hr/interviewCommentInfo
     */
    @Headers("Content-Type: application/json")
    @POST("hr/interviewCommentInfo")
    fun addInterviewCommentInfo(@Body map: HashMap<String, Any>): Observable<BaseResponse<Any?>>

    @Multipart
    @POST("resource/oss/upload")
    fun uploadOssFile(@Part file: MultipartBody.Part): Observable<BaseResponse<OssUploadResponse>>

    // ==================== 员工模块 ====================
    /**
     * 员工列表 — hr/employeeInfo/list
     */
    @GET("hr/employeeInfo/list")
    fun getEmployeeList(@QueryMap map: HashMap<String, Any>): Observable<BaseResponse<EmployeeListResponse>>

    /**
     * 员工详情 — hr/employeeInfo/{id}
     */
    @GET("hr/employeeInfo/{id}")
    fun getEmployeeDetail(@Path("id") id: Long): Observable<BaseResponse<EmployeeDetailResponse>>

    /**
     * 保存员工入职资料 — PUT /hr/employeeEntry
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/employeeEntry")
    fun saveEmployeeEntry(@Body entry: HrEmployeeEntryVo): Observable<BaseResponse<IdResponse>>

    /**
     * 提交员工资料修改 — PUT /hr/employeeInfo
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/employeeInfo")
    fun updateEmployeeInfo(@Body info: HrEmployeeInfoVo): Observable<BaseResponse<Any?>>

    /**
     * 部门树 — system/user/deptTree
     */
    @GET("system/user/deptTree")
    fun getDeptTree(): Observable<BaseResponse<List<DeptTreeInfo>>>

    /**
     * 发起流程 — POST workflow/task/newStartWorkFlow
     */
    @Headers("Content-Type: application/json")
    @POST("workflow/task/newStartWorkFlow")
    fun startWorkFlow(@Body params: Map<String, Any>): Observable<BaseResponse<StartProcessReturnDTO>>

    /**
     * 系统字典数据 — system/dict/data/type/{dictType}
     */
    @GET("system/dict/data/type/{dictType}")
    fun getDictDataByType(@Path("dictType") dictType: String): Observable<BaseResponse<List<DictData>>>

    /**
     * 员工信息字典 — hr/employeeInfo/getEmployeeInfoDict
     */
    @GET("hr/employeeInfo/getEmployeeInfoDict")
    fun getEmployeeInfoDict(): Observable<BaseResponse<EmployeeInfoDictResponse>>

    /**
     * 录音任务列表 — GET /hr/audioLog/list
     */
    @GET("hr/audioLog/list")
    fun getAudioLogList(@QueryMap map: Map<String, Any>): Observable<BaseResponse<CleverPlanListResponse>>

    /**
     * 录音记录详情 — GET /hr/audioLog/{id}
     */
    @GET("hr/audioLog/{id}")
    fun getAudioLogDetail(@Path("id") id: Long): Observable<BaseResponse<CleverPlanBean>>

    /**
     * 保存录音任务 — POST /hr/audioLog
     */
    @Headers("Content-Type: application/json")
    @POST("hr/audioLog")
    fun saveAudioLog(@Body map: Map<String, Any>): Observable<BaseResponse<CleverPlanAudioLogResponse>>

    /**
     * 停止录音
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/audioLog/stopAudio")
    fun stopAudio(@Body map: Map<String, Any>): Observable<BaseResponse<Boolean>>

    /**
     * The ids string is placed into the path as a single segment after Retrofit encodes it, and
     * DELETE sends no body. Any joining of several ids into that string is done by the caller.
     */
    @DELETE("hr/audioLog/{ids}")
    fun deleteAudioLog(@Path("ids") ids: String): Observable<BaseResponse<Any?>>

    /**
     * 更新录音记录
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/audioLog")
    fun updateAudioLog(@Body map: Map<String, Any>): Observable<BaseResponse<Any?>>

    /**
     * 系统用户选择器 — system/user/emailSelector?queryName=
     */
    @GET("system/user/emailSelector")
    fun getUserSelectorByEmail(@Query("queryName") name: String): Observable<BaseResponse<List<UserSelectorBean>>>

    /**
     * 加载地区数据 — hr/area/list
     */
    @GET("hr/area/list")
    fun getAreaList(): Observable<BaseResponse<List<AreaInfo>>>

    // ==================== 选人控件 ====================
    /**
     * 获取部门列表
     */
    @GET("system/dept/list")
    fun getDeptList(@QueryMap map: HashMap<String, Any?>): Observable<BaseResponse<List<SysFlowDeptVo>>>

    /**
     * 获取用户列表
     */
    @GET("system/user/list")
    fun getUserList(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("roleId") roleId: Long? = null,
        @Query("postIds") postIds: Long? = null,
        @Query("deptId") deptId: Long? = null,
    ): Observable<BaseResponse<UserListResponse>>

    /**
     * 获取流程角色用户列表
     */
    @GET("system/flowRoleUser/list")
    fun getFlowRoleUserList(
        @Query("sysFlowRoleIds") roleIds: List<Long>,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): Observable<BaseResponse<List<SysFlowRoleUserVo>>>

    @GET("/system/flowRoleGroup/list")
    fun getFlowRoleGroupList(@QueryMap map: HashMap<String, Any?>): Observable<BaseResponse<List<FlowRoleGroupVo>>>

    /**
     * Declaring the map as HashMap<String, Any?> still does not allow null values, because
     * Retrofit throws when it meets a null query-map value. Keys whose value is absent must be
     * left out instead.
     */
    @GET("workflow/definition/list")
    fun getWorkflowDefinitionList(@QueryMap map: HashMap<String, Any?>): Observable<BaseResponse<WorkflowDefinitionResponse>>



    // ==================== 投诉建议 ====================
    @Headers("Content-Type: application/json")
    @POST("hr/complaintSuggestion")
    fun submitComplaintSuggestion(@Body map: HashMap<String, Any?>): Observable<BaseResponse<Any?>>

    // ==================== 业务模块 ====================
    @GET("hr/jobRecruitmentTemplate/list")
    fun getJobRecruitmentTemplateList(@QueryMap map: HashMap<String, Any?>): Observable<BaseResponse<List<JobRecruitmentTemplateVo>>>

    /**
     * The workflow actions backProcess, completeTask and cancelProcessApply all take untyped maps
     * and return an untyped result. Success can therefore only be read from the BaseResponse
     * envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("workflow/task/backProcess")
    fun backProcess(@Body map: Map<String, Any?>): Observable<BaseResponse<Any?>>

    /**
     * The job-close payload is the typed HrJobUpdateBo, so its JSON field names come from that
     * class and the converter.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/job/close")
    fun closeJob(@Body map: HrJobUpdateBo): Observable<BaseResponse<Any?>>

    /**
     * This endpoint is hr/job/getJobCategoryList and returns JobCategoryVo items. It differs from
     * the hr/jobCategory/list call below, which returns JobCategoryInfo.
     */
    @GET("hr/job/getJobCategoryList")
    fun getJobCategoryList(): Observable<BaseResponse<List<JobCategoryVo>>>

    /**
     * This call takes no parameters, so the server decides the full set of categories returned.
     */
    @GET("hr/jobCategory/list")
    fun getJobCategoryInfoList(): Observable<BaseResponse<List<JobCategoryInfo>>>

    /**
     * The default arguments fetch one large page. Calling getLawFirmList() with no arguments sends
     * pageNum=1&pageSize=1000, so firms beyond 1000 need a second call with page = 2.
     */
    @GET("hr/lawFirm/list")
    fun getLawFirmList(@Query("pageNum") page: Int = 1, @Query("pageSize") pageSize: Int = 1000): Observable<BaseResponse<LawFirmListData>>

    /**
     * This PUT sends the map body without the explicit JSON Content-Type header that the
     * neighboring candidate updates declare. The body's media type therefore comes from the
     * converter alone.
     */
    @PUT("hr/jobCandidate/transferPhase")
    fun transferJobCandidatePhase(@Body map: Map<String, Any?>): Observable<BaseResponse<Boolean>>

    /**
     * The result is unwrapped as a Boolean, so a response whose data field is not a boolean will
     * fail to parse for this call.
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/jobCandidate/updateStop")
    fun stopJobCandidate(@Body map: Map<String, Any?>): Observable<BaseResponse<Boolean>>

    /**
     * This is the only candidate-move call whose result is a typed TransferJobResponse rather than
     * a Boolean.
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/jobCandidate/transferOtherJob")
    fun transferJobToOtherJob(@Body map: Map<String, Any?>): Observable<BaseResponse<TransferJobResponse>>

    /**
     * The waiting, finished, copied and current-instance task pages all share FlowTaskPageResponse
     * as their result type. They differ only in the server path, so the same paging map can be
     * reused for all four.
     */
    @GET("workflow/task/pageByTaskWait")
    fun getWaitTaskPage(@QueryMap map: Map<String, Any?>): Observable<BaseResponse<FlowTaskPageResponse>>

    /**
     * Null map values are rejected by Retrofit here as well, so paging or filter keys without a
     * value must be dropped before the call.
     */
    @GET("workflow/task/pageByTaskFinish")
    fun getFinishedTaskPage(@QueryMap map: Map<String, Any?>): Observable<BaseResponse<FlowTaskPageResponse>>

    /**
     * The map carries all filters for the copied-task page, and its keys are passed through
     * unchecked.
     */
    @GET("workflow/task/pageByTaskCopy")
    fun getTaskCopyPage(@QueryMap map: Map<String, Any?>): Observable<BaseResponse<FlowTaskPageResponse>>

    /**
     * This call reads workflow/instance rather than workflow/task, but it returns the same
     * FlowTaskPageResponse as the three task pages above.
     */
    @GET("workflow/instance/pageByCurrent")
    fun getCurrentInstancePage(@QueryMap map: Map<String, Any?>): Observable<BaseResponse<FlowTaskPageResponse>>

    /**
     * This POST completes a workflow task with an untyped map, and its result is taken only from
     * the BaseResponse envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("workflow/task/newCompleteTask")
    fun completeTask(@Body map: Map<String, Any?>): Observable<BaseResponse<Any?>>

    /**
     * The Long id is written into the path as its decimal text, so an id of 42 requests
     * hr/leave/42.
     */
    @GET("hr/leave/{id}")
    fun getLeaveDetail(@Path("id") id: Long): Observable<BaseResponse<LeaveDetailVo>>

    /**
     * This detail fetch follows the same single-id path pattern as the leave and resignation
     * detail calls.
     */
    @GET("hr/regularizationApplication/{id}")
    fun getRegularizationDetail(@Path("id") id: Long): Observable<BaseResponse<RegularizationDetailVo>>

    /**
     * This call reads hr/job/requirement/{id}, which is the same base path that saveJobRequirement
     * posts to.
     */
    @GET("hr/job/requirement/{id}")
    fun getJobRequirementDetail(@Path("id") id: Long): Observable<BaseResponse<JobRequirementDetailVo>>

    /**
     * Null values in this HashMap are rejected when the request is built, so optional filters must
     * be omitted rather than set to null.
     */
    @GET("hr/candidateJobOfferApproval/list")
    fun getOfferApprovalList(@QueryMap map: HashMap<String, Any?>): Observable<BaseResponse<OfferApprovalBean>>

    /**
     * The approval decision is sent as an untyped map, and the result is only checked through the
     * BaseResponse envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/candidateJobOfferApproval/approveOffer")
    fun approveOffer(@Body map: HashMap<String, Any?>): Observable<BaseResponse<Any?>>

    /**
     * Unlike the candidate previousOrNext call below, this one declares its data as Any?, so the
     * caller receives untyped content.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/candidateJobOfferApproval/previousOrNext")
    fun navigateOfferApproval(@Body map: HashMap<String, Any?>): Observable<BaseResponse<Any?>>

    /**
     * The map is posted as JSON, and the server's predicted nodes come back as a list of
     * PredictFlowNodeVo.
     */
    @Headers("Content-Type: application/json")
    @POST("workflow/task/predictFlow")
    fun predictFlow(@Body map: Map<String, Any?>): Observable<BaseResponse<List<PredictFlowNodeVo>>>

    /**
     * The businessId is a String, unlike the Long ids used elsewhere. It is percent-encoded into a
     * single path segment.
     */
    @GET("workflow/instance/getFlowTaskNodeList/{businessId}")
    fun getFlowTaskNodeList(@Path("businessId") businessId: String): Observable<BaseResponse<List<ApprovalNodeVo>>>

    /**
     * The request body is HrLeaveBo, while the response is the saved record typed as HrLeave.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/leave")
    fun saveLeave(@Body leave: HrLeaveBo): Observable<BaseResponse<HrLeave>>

    /**
     * Posts the typed application and returns the saved record as HrRegularizationApplicationVo.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/regularizationApplication")
    fun saveRegularizationApplication(@Body apply: HrRegularizationApplicationBo): Observable<BaseResponse<HrRegularizationApplicationVo>>

    /**
     * Uses PUT rather than POST to cancel a workflow apply, with an untyped map body.
     */
    @Headers("Content-Type: application/json")
    @PUT("workflow/instance/cancelProcessApply")
    fun cancelProcessApply(@Body map: Map<String, Any?>): Observable<BaseResponse<Any?>>

    /**
     * Like transferPhase, this call returns a Boolean. It differs in that it declares the JSON
     * Content-Type header explicitly.
     */
    @Headers("Content-Type: application/json")
    @PUT("hr/jobCandidate/updateJobCandidatePhase")
    fun updateJobCandidatePhase(@Body map: Map<String, Any?>): Observable<BaseResponse<Boolean>>

    /**
     * The reply is a full CandidatesDetailBean, the same type that getCandidateDetail returns, so
     * one view can show either result.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/jobCandidate/previousOrNext")
    fun getPreviousOrNextCandidate(@Body map: Map<String, Any?>): Observable<BaseResponse<CandidatesDetailBean>>

    /**
     * The Long id becomes the last path segment, so an id of 7 requests hr/job/7.
     */
    @GET("hr/job/{id}")
    fun getJobDetail(@Path("id") id: Long): Observable<BaseResponse<JobDetailBean>>

    /**
     * The same HrResignationModels type is used both for the posted body and for the returned
     * data.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/resignation")
    fun submitResignation(@Body map: HrResignationModels): Observable<BaseResponse<HrResignationModels>>

    /**
     * The request body is HrJobRequirementBo, and the server's saved result is returned as
     * HrJobRequirement.
     */
    @Headers("Content-Type: application/json")
    @POST("hr/job/requirement")
    fun saveJobRequirement(@Body map: HrJobRequirementBo): Observable<BaseResponse<HrJobRequirement>>

    /**
     * The Long id fills the path to fetch a resignation record, following the same pattern as the
     * other detail calls.
     */
    @GET("hr/resignation/{id}")
    fun getResignationDetail(@Path("id") id: Long): Observable<BaseResponse<ResignationDetailVo>>
}
