package com.cyvevo.talents.bean

/**
 * Only id is fixed; the other properties are var. As a data class, equals and hashCode use every
 * constructor property, so changing any var changes both, and an instance already stored in a hash
 * set or used as a map key can no longer be found. candidateJobOfferDetailStr holds a parsed offer
 * object, while the other fields ending in Str are plain nullable strings.
 */
data class CandidatesDetailBean(
    val id: Long,
    var createTime: String,
    var bgrScreeningOrderNo: String,
    var bgrScreeningProductCode: String,
    var bgrScreeningProductDisplayName: String,
    var bgrScreeningReportId: String,
    var bgrScreeningApplicationId: String,
    var candidate: CandidateBean,
    var deptId: Long,
    var deptName: String,
    var entryDate: Long,
    var expectedEntryDate: Long,
    var entryConfirmDate: Long,
    var entryLocationId: Long,
    var entryLocationName: String,
    var employeeId: Long,
    var employeeNo: String,
    var employeeCardNumber: String,

    var candidateJobId: Long,

    var folders: String,
    var fullName: String,
    var jobId: Long,
    var jobDetail: JobDetailBean?,
    var jobName: String,
    var jobType: Int,
    var mobile: String,
    var operatName: String,
    var operatorId: Long,
    var nationality: String?,
    var countryCode: String?,
    var candidateRegister: Int, //候选人是否注册了账号
    var recruitState: Int,
    var recruitStateDictLabel: String?,
    var recruitStateTime: Long,
    var bgrScreeningLatestStatus: String?,

    var usRegions2LawsDictString: String?,
    var usRegions2LawsDictValue: String?,

    var recruitStateStr: String?,

    var educationsStr: String?,
    var employmentsStr: String?,
    var familyInformationImmediateFamilyInfoStr: String?,
    var reemployIntentionStr: String?,
    var candidateJobInfoListStr: String?,
    var candidateBaseInfoStr: String?,
    var candidateInternalInfoStr: String?,
    var candidateExternalInfoStr: String?,
    var candidatesSupplementaryInfoStr: String?,
    var candidateJobRefereeInfoListStr: String?,
    var candidateJobComJobHistoryListStr: String?,
    var candidateJobOfferDetailStr: JobDetailBean.CandidateJobOfferDetailBean?,
    var candidateJobBgrScreenLegacy: String?,

    val candidateState: Int?, //候选人再就业状态
    val candidateStateTime: Long?, //候选人再就业时间(入职离职更新的时间)
    val resignReason: String?, //离职原因


) {
    // All properties are val, so a changed value needs copy(). deptId may be null while deptName
    // may not, and the two workLocation fields are set independently.
    data class JobDetailBean(
        val id: Long,
        val deptId: Long?,
        val deptName: String,
        val jobName: String,
        val hrInterviewCommentVos: List<HrInterviewCommentVo>?,
        val hrInterviewCommentCancelLogs: List<HrInterviewCommentCancelLog>?,

        val workLocation: List<WorkLocationBean>?, //出差地点
        val workLocationName: String?,

    ) {

        /**
         * Every field is nullable with no default, so each must be passed explicitly when
         * constructing, and readers must handle null on all of them. workLocation here is a single
         * Int, unlike the list with the same name in JobDetailBean.
         */
        data class CandidateJobOfferDetailBean( //offer跟进信息
            val id: Long?,
            val candidateJobId: Long?,
            val candidate: CandidateBean?,
            val deptId: Long?,
            val deptName: String?,
            val directManagerId: Long?,
            val directManagerName: String?,
            val employeeType: Int?, //员工类型
            val employeeTypeDictLabel: String?,
            val probationPeriod: Int?,  //试用月数
            val contractPeriod: Int?,   //合同月数
            val locationId: Long?,
            val locationName: String?,  //入职地点

            val workLocation: Int?, //出差地点
            val workLocationName: String?,
            val sameAsEntryLocation: Int?, //是否与入职地点相同

            val offerOwnerId: Long?, //负offer人Id
            val offerOwnerName: String?, //负offer人名称
            val offerRecommendation: String?, //总结与建议
            val attachment: List<AttachmentBean>?,  //附件
            val attachmentDesc: String?, //附件描述
            val offerStatus: Int?, //offer状态
            val offerTemplateId: Long?, //offer模板id
            val offerNoticeId: Long?,


            val jobName: String?, //职位名称
            val expirationDate: String?, //候选人接受offer的截止时间
            val expectedStartDate: String?, //预计入职日期

            val isEmailNotify: Int?, //是否邮件通知
            val emailNotifyTemplateId: Long?, //邮件通知模板
            val candidateEmail: String?,  // 候选人邮箱
            val emailSubject: String?,  //offer邮件主题
            val emailBody: String?,
            val ccEmails: List<String>?,   //抄送
            val isCcSelf: String?, //是否抄送给自己
            val ccSelfEmail: String?,  //抄送给自己的邮箱

            val createTime: String?, //创建时间
            val currentApprovers: List<String>?,

            val attachmentUrls: List<AttachmentBean>?,
            val offerRejectReason: String?,
            val offerRejectReasonAdditionalRemarks: String?,
            val hrInterviewCommentVos: List<HrInterviewCommentVo>?,
            val hrInterviewCommentCancelLogs: List<HrInterviewCommentCancelLog>?,
            val noteNum: Int?,

            )
    }

}
