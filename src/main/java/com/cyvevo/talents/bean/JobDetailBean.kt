package com.cyvevo.talents.bean

/**
 * Equality, hashCode and copy() cover every constructor property, including the mutable lists.
 * copy() is shallow, so a copy shares the same list objects, and editing a list through one bean
 * changes the other. Mutating a list also changes the hash of a bean already used as a map or set
 * key.
 */
data class JobDetailBean(
    val id : Long, // 职位ID
    val status: Int, // 状态值
    val jobName: String?, // 职位名称
    val jobSubtitle: String?, // 职位副标题
    val jobCode: String?, // 职位编码
    val jobType: Int, // 工作类型
    val employmentType: Int, // 用工类型
    val jobCategoryOne: Int, // 所属类别1
    val jobCategoryTwo: Int, // 所属类别2
    val jobCategoryThree: Int, // 所属类别3
    val deptId: Long, // 部门Id
    val deptName: String? = null, // 部门名称
    val workLocation: MutableList<WorkLocationBean>? , // 工作地点
    val educationRequirement: String?, // 最低学历要求
    val workExperience: String? = null, // 工作经验
    val recruitmentCount: Int, // 招聘人数
    val salaryLowerBound: Int, // 薪资范围下限
    val salaryUpperBound: Int, // 薪资范围上限
    val jobDescription: String?, // 职位描述
    val jobRequirements: String?, // 职位要求
    val jobKeywords: String?, // 职位关键词
    val interviewEvaluation: MutableList<InterviewEvaluationBean>? , // 多轮面试评估
    val offerApprovalType: Int, //  offer审批方式
    val offerApprovalProcess: MutableList<OfferApprovalProcessBean>? , // 多层OFFER审批流程
    val lawFirmId: Long, // 律所Id
    val ccUserIds: MutableList<CcUserIdBean>? , // 抄送人
    val senderEmail: String?, // 渠道邮箱
    val expiryDate: String?, // 刷新发布有效期
    val hrJobChannelVoList: MutableList<HrJobChannelVoBean>?, // 岗位填写渠道信息
    val hrJobManagerVoList: MutableList<HrJobManagerVoBean>?, // 招聘负责人信息
    val evaluationStatisticsVo: EvaluationStatisticsVoBean?, // 评估统计信息
    val isAssistantJob: Int, // 是助招岗位
    val createBy: Long, // 创建人
){
    data class CcUserIdBean(
        val sysUserId: Long, // 用户id
    )
    // total is stored as its own field. Nothing here keeps it equal to the sum of the per-stage
    // counts.
    data class EvaluationStatisticsVoBean(
        val resumeInitialScreening: Int, // 初筛人数
        val firstInterview: Int, // 一面人数
        val secondInterview: Int, // 二面人数
        val thirdInterview: Int, // 三面人数
        val headquartersOfferApproval: Int, // 总裁Offer审批人数
        val offerAccepted: Int, // offerAccepted
        val offerAcceptedUnHired: Int, // offerAcceptedUnHired
        val isHired: Int, // 已入职
        val isTerminated: Int, // 已离职
        val total: Int // 总数
    )
    data class HrJobChannelVoBean(
        val id: Long,
        val jobId: Long, // 职位ID
        val jobChannelDictValue: Int, // 职位渠道
        val status: Int, // 状态
        val name: String? // 渠道名称
    )
    data class HrJobManagerVoBean(
        val id: Long ,
        val jobId: Long, // 职位
        val sysUserId: Long, // 用户id
        val userName: String?, // 用户名
        val type: Int // 负责人类型
    )
    data class InterviewEvaluationBean(
        val round: Int, // 轮次
        val evaluation: Int // 评估
    )

    data class OfferApprovalProcessBean(
        val id: Long,
        val lawFirmId: Long, // 律所
        val users: UsersBean?, // 用户（审批人）
        val copiedFlag: Int // 是否抄送
    )

    // Approvers sit two levels deep as users?.users, and either level may be null.
    data class UsersBean(
        val users: MutableList<UserBean>?, // 用户列表
        val operationType: String? // 操作类型
    )

    data class UserBean(
        val userId: Long, // 用户id
        val nickName: String? // 用户名称
    )

    data class WorkLocationBean(
        val id: Long,
        val province: String?, // 省市区
        val lawFirmAddress: String?, // 详细地点
        val lawFirmNameAbbreviation: String? // 律所简拼
    )
}
