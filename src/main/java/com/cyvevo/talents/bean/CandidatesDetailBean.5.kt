package com.cyvevo.talents.bean

/**
 * Unlike the nested beans, this is a plain class rather than a data class, so two instances with
 * the same id are equal only if they are the same object. Only id must be supplied;
 * sourceDictValue defaults to null.
 */
class CandidatesDetailBean(
    val id: Long,
    val sourceDictValue: Int? = null,
) {

    // ========== 职位详情 ==========
    data class JobDetailBean(
        val id: Long,
        val jobId: Long,
        val candidateId: Long,
        val deptId: Long? = null,
        val deptName: String? = null,
        val jobCandidateId: Long? = null,
        val jobName: String? = null,
        val jobType: Int? = null,
        val jobTypeName: String? = null,
        val preferredCity: String? = null,
        val phase: Int? = null,
        val status: Int? = null,
        val sourceDictValue: Int? = null,
        val sourceDictValueName: String? = null,
        val deliveryMethodDictValue: Int? = null,
        val deliveryMethodDictValueName: String? = null,
        val deliveryTime: String? = null,
        val locked: Int? = null,
        val lockedOther: String? = null,
        val hrName: String? = null,
        val hrId: String? = null,
        val candidateResumeId: Long? = null,
        val hrInterviewCommentVos: MutableList<HrInterviewCommentVo>? = null,
        val hrInterviewCommentCancelLogs: MutableList<HrInterviewCommentCancelLog>? = null,
        val workLocation: MutableList<WorkLocationBean>? = null,
        val workLocationName: String? = null,
        val stoppedType: Int? = null,
        val stoppedTypeName: String? = null,
        val stoppedRemark: String? = null,
        val stoppedReason: MutableList<String>? = null,
        val candidateJobOfferDetail: CandidateJobOfferDetailBean? = null,
    ) {
        /**
         * Every property is nullable and defaults to null, so an offer detail can be built with no
         * arguments and readers must handle any field being absent. As a data class, copy() is
         * shallow: the copy shares the same MutableList instances. Equality and hashCode include
         * list contents, so changing a list in place changes the bean's hash while it sits in a
         * set or map key.
         */
        data class CandidateJobOfferDetailBean(
            val id: Long? = null,
            val candidateJobId: Long? = null,
            val candidate: CandidateBean? = null,
            val deptId: Long? = null,
            val deptName: String? = null,
            val directManagerId: Long? = null,
            val directManagerName: String? = null,
            val employeeType: Int? = null,
            val employeeTypeDictLabel: String? = null,
            val probationPeriod: Int? = null,
            val contractPeriod: Int? = null,
            val locationId: Long? = null,
            val locationName: String? = null,
            val workLocation: Int? = null,
            val workLocationName: String? = null,
            val sameAsEntryLocation: Int? = null,
            val offerOwnerId: Long? = null,
            val offerOwnerName: String? = null,
            val offerRecommendation: String? = null,
            val attachment: MutableList<AttachmentBean>? = null,
            val attachmentDesc: String? = null,
            val offerStatus: Int? = null,
            val offerTemplateId: Long? = null,
            val offerNoticeId: Long? = null,
            val jobName: String? = null,
            val expirationDate: String? = null,
            val expectedStartDate: String? = null,
            val isEmailNotify: Int? = null,
            val emailNotifyTemplateId: Long? = null,
            val candidateEmail: String? = null,
            val emailSubject: String? = null,
            val emailBody: String? = null,
            val ccEmails: MutableList<String>? = null,
            val isCcSelf: String? = null,
            val ccSelfEmail: String? = null,
            val createTime: String? = null,
            val currentApprovers: MutableList<String>? = null,
            val attachmentUrls: MutableList<AttachmentBean>? = null,
            val offerRejectReason: String? = null,
            val offerRejectReasonAdditionalRemarks: String? = null,
            val hrInterviewCommentVos: MutableList<HrInterviewCommentVo>? = null,
            val hrInterviewCommentCancelLogs: MutableList<HrInterviewCommentCancelLog>? = null,
            val noteNum: Int? = null
        )
    }
}
