package com.cyvevo.talents.bean

/**
 * Both properties are private, so callers cannot read them, but they still take part in the
 * generated equals, hashCode, toString and copy.
 */
data class CandidatesDetailBean(
    private val id: Long,
    private val sourceDictValue: Int?
) {
    /**
     * Nested, not inner, so it holds no reference to an outer instance. Every property is
     * nullable, so callers must handle null for each one. Candidate, attachment, attachmentUrls
     * and hrInterviewCommentVos reuse types nested under
     * JobDetailBean.CandidateJobOfferDetailBean, so changing those types also changes this bean.
     * Equality compares all properties, including list contents element by element.
     */
    data class HrCandidateJobOfferBean(
        val candidateJobOfferApprovalInitiateLogId: Long?,
        val id: Long?,
        val candidateJobId: Long?,
        val candidate: JobDetailBean.CandidateJobOfferDetailBean.CandidateBean?,
        val deptId: Long?,
        val deptName: String?,
        val directManagerId: Long?,
        val directManagerName: String?,
        val employeeType: Int?,
        val employeeTypeDictLabel: String?,
        val probationPeriod: Int?,
        val contractPeriod: Int?,
        val locationId: Long?,
        val locationName: String?,
        val workLocation: Int?,
        val workLocationName: String?,
        val sameAsEntryLocation: Int?,
        val offerOwnerId: Long?,
        val offerOwnerName: String?,
        val offerRecommendation: String?,
        val attachment: List<JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>?,
        val attachmentDesc: String?,
        val offerStatus: Int?,
        val offerTemplateId: Long?,
        val offerNoticeId: Long?,
        val jobName: String?,
        val expirationDate: String?,
        val expectedStartDate: String?,
        val isEmailNotify: Int?,
        val emailNotifyTemplateId: Long?,
        val candidateEmail: String?,
        val emailSubject: String?,
        val emailBody: String?,
        val ccEmails: List<String>?,
        val isCcSelf: String?,
        val ccSelfEmail: String?,
        val createTime: String?,
        val currentApprovers: List<String>?,
        val attachmentUrls: List<JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>?,
        val offerRejectReason: String?,
        val offerRejectReasonAdditionalRemarks: String?,
        val hrInterviewCommentVos: List<JobDetailBean.CandidateJobOfferDetailBean.HrInterviewCommentVo>?,
        val noteNum: Int?
    )

    /**
     * 职位信息
     */
    data class JobDetailBean(
        val id: Long,
        val jobId: Long,
        val candidateId: Long,
        val deptId: Long?,
        val deptName: String?,
        val jobCandidateId: Long?,
        val jobName: String?,
        val jobType: Int?,
        val jobTypeName: String?,
        val preferredCity: String?,
        val phase: Int?,
        val status: Int?,
        val sourceDictValue: Int?,
        val sourceDictValueName: String?,
        val deliveryMethodDictValue: Int?,
        val deliveryMethodDictValueName: String?,
        val deliveryTime: String?,
        val locked: Int?,
        val lockedOther: String?,
        val hrName: String?,
        val hrId: String?,
        val candidateResumeId: Long?,
        val hrInterviewCommentVos: List<HrInterviewCommentVo>?,
        val hrInterviewCommentCancelLogs: List<HrInterviewCommentCancelLog>?,
        val workLocation: List<WorkLocationBean>?,
        val workLocationName: String?,
        val stoppedType: Int?,
        val stoppedTypeName: String?,
        val stoppedRemark: String?,
        val stoppedReason: List<String>?,
        val candidateJobOfferDetail: CandidateJobOfferDetailBean?
    )
}
