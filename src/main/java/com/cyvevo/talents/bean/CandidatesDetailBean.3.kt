package com.cyvevo.talents.bean

/**
 * The id is private and unused here, and the nested class below is not inner, so an offer bean can
 * be built without any CandidatesDetailBean instance.
 */
class CandidatesDetailBean(private val id: Long) {

    /**
     * Every field is nullable, so each read must handle a missing value. Equality, hashCode and
     * copy cover all fields, including the mutable lists. Changing a list after the bean is put in
     * a set or map changes its hash.
     */
    data class HrCandidateJobOfferBean(
        val candidateJobOfferApprovalInitiateLogId:Long?,//发起id
        val id: Long?,//Offer的ID
        val candidateJobId: Long?,//候选人的ID
        val candidate: JobDetailBean.CandidateJobOfferDetailBean.CandidateBean?,//候选人信息
        val deptId: Long?,//部门编码
        val deptName: String?,//部门名称
        val directManagerId: Long?,//	直属经理ID
        val directManagerName: String?,//直属经理名
        val employeeType: Int?,//员工类型
        val employeeTypeDictLabel: String?,//员工类型
        val probationPeriod: Int?,//	试用期时间
        val contractPeriod: Int?,//	合同期
        val locationId: Long?,//入职地点ID
        val locationName: String?,//入职地点名
        val workLocation: Int?,
        val workLocationName: String?,//办公地点
        val sameAsEntryLocation: Int?,//是否和入职地点一致
        val offerOwnerId: Long?,//	Offer所有人ID
        val offerOwnerName: String?,//	Offer所有人名称
        val offerRecommendation: String?,//offer录用建议
        val attachment: List<JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>?,//凭证
        val attachmentDesc: String?,//凭证说明
        val offerStatus: Int?,//offer状态
        val offerTemplateId: Long?,//offer模板ID
        val offerNoticeId: Long?,//offer通知ID
        val jobName: String?,//职位名
        val expirationDate: String?,//到期时间
        val expectedStartDate: String?,//预计入职日期
        val isEmailNotify: Int?,//是否发送邮件
        val emailNotifyTemplateId: Long?,//邮件通知模板ID
        val candidateEmail: String?,//候选人邮箱
        val emailSubject: String?,//邮件主题
        val emailBody: String?,//邮件内容
        val ccEmails: MutableList<String>?,//发送范围
        val isCcSelf: String?,//是否抄送自己
        val ccSelfEmail: String?,//抄送自己邮箱
        val createTime: String?,//create_time字段值
        val currentApprovers:MutableList<String>?,//当前审批人
        val attachmentUrls: List<JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>?,//附件url
        val offerRejectReason: String?,//Offer拒绝原因
        val offerRejectReasonAdditionalRemarks: String?,//Offer拒绝原因补充说明
        val hrInterviewCommentVos: MutableList<JobDetailBean.CandidateJobOfferDetailBean.HrInterviewCommentVo>?,//备注
        val noteNum: Int?,//备注数量

    ) {

    }

}
