package com.cyvevo.talents.bean

/**
 * Fields are private vals with defaults and no constructor, so Kotlin code cannot set or read
 * them. An unset id reads as 0L and the others as null.
 */
class CandidatesDetailBean {
    private val id: Long = 0L
    private val name: String? = null

    private val simplePositionType: List<String>? = null
    private val major: String? = null

    data class CandidateResumeVo(
        val id: Long,
        val candidateId: Long,
        val attachmentName: String?,
        val ext: String?,
        val attachmentUrl: String?,
    )

    /**
     * 教育经历 EducationExperienceBean
     */
    data class EducationExperienceBean(
        val school: String?,
        val qualification: Int?,
        val qualificationName: String?,
        val qualificationType: Int?,
        val qualificationTypeName: String?,
        val startDate: String?,
        val endDate: String?,
        val major: String?,
        val classRank: Int?,
        val classRankName: String?,
    )

    /**
     * 录用审批流程（当前及历史）
     */
    data class HrCandidateJobOfferApprovalProcessDetailVoBean(
        val currentProcessList: List<ProcessItemBean>?,
        val historyProcessList: List<List<ProcessItemBean>>?,
    ) {
        /**
         * Each node nests its own children, so the approval flow is a tree. childNodes is non-null
         * in Kotlin, unlike the other fields, so a leaf is expected to carry an empty list.
         */
        data class ProcessItemBean(
            val type: Int?,
            val processType: Int?,
            val status: String?,
            val nickName: String?,
            val operatingTime: String?,
            val content: String?,
            val childNodes: List<ProcessItemBean>,
        )
    }

    /**
     * Every field is a nullable private val with no getter, so outside code cannot read them
     * directly. The nested types are borrowed from JobDetailBean.CandidateJobOfferDetailBean. The
     * yes/no flags are Int (sameAsEntryLocation, isEmailNotify), but isCcSelf is a String, so they
     * cannot share one check.
     */
    class HrCandidateJobOfferBean(
        private val candidateJobOfferApprovalInitiateLogId: Long?,
        private val id: Long?,//入职
        private val candidateJobId: Long?,//应聘ID
        private val candidate: JobDetailBean.CandidateJobOfferDetailBean.CandidateBean?,
        private val deptId: Long?,//部门ID
        private val deptName: String?,//部门名称
        private val directManagerId: Long?,//直接上级
        private val directManagerName: String?,//直接上级名称
        private val employeeType: Int?,//员工类型
        private val employeeTypeDictLabel: String?,//员工类型名称
        private val probationPeriod: Int?,//试用期
        private val contractPeriod: Int?,//合同期
        private val locationId: Long?,//工作地点
        private val locationName: String?,//工作地点名称
        private val workLocation: Int?,//办公地点
        private val workLocationName: String?,//办公地点名称
        private val sameAsEntryLocation: Int?,//是否与入职地点相同
        private val offerOwnerId: Long?,//录用提供人
        private val offerOwnerName: String?,//录用提供人名称
        private val offerRecommendation: String?,//候选人录用建议
        private val attachment: List<JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>?,//附件
        private val attachmentDesc: String?,//附件描述
        private val offerStatus: Int?,//录用状态
        private val offerTemplateId: Long?,//录用模板
        private val offerNoticeId: Long?,//录用通知
        private val jobName: String?,//岗位名称
        private val expirationDate: String?,//签约有效期
        private val expectedStartDate: String?,//预计入职日
        private val isEmailNotify: Int?,//是否邮件通知
        private val emailNotifyTemplateId: Long?,//邮件模板
        private val candidateEmail: String?,//候选人邮箱
        private val emailSubject: String?,//邮件主题
        private val emailBody: String?,//邮件正文
        private val ccEmails: List<String>?,//抄送邮箱
        private val isCcSelf: String?,//是否抄送自己
        private val ccSelfEmail: String?,//抄送自己的邮箱
        private val createTime: String?,//创建时间
        private val currentApprovers: List<String>?,//审批人
        private val attachmentUrls: List<JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>?,//附件
        private val offerRejectReason: String?,//录用被拒原因
        private val offerRejectReasonAdditionalRemarks: String?,//备注
        private val hrInterviewCommentVos: List<JobDetailBean.CandidateJobOfferDetailBean.HrInterviewCommentVo>?,
        private val noteNum: Int?
    )
}
