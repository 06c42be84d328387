/*
 * Describes the candidate detail payload as a tree of immutable Kotlin data classes with no
 * behavior beyond the generated equals, hashCode, toString, copy and componentN functions. The
 * top-level bean holds identity, contact and resume fields, plus the recommended job
 * (JobDetailBean), the resume attachment, an offer and that offer's approval process. Offer data
 * comes in two shapes: HrCandidateJobOfferBean at the top level and CandidateJobOfferDetailBean
 * inside the job detail. Both reuse the attachment, candidate and interview-comment types nested
 * under JobDetailBean. Nearly every property is nullable, so readers must check each value before
 * use; only a few ids, candidateName and ProcessItemBean.childNodes are non-null.
 */
package com.cyvevo.talents.bean

/**
 * Only id and candidateName are non-null, and no property has a default, so direct construction
 * must pass every argument. The location, educationExperience and workExperience lists allow null
 * elements while homeTown does not, so iterating them needs a per-element null check.
 * expectedWorkLocation nests lists two deep: for example [[a, b], [c]] holds three LocationBean
 * values in two groups. Equality compares all properties, including nested beans and list
 * contents.
 */
data class CandidatesDetailBean(
    val id: Long,
    val candidateName: String,
    //手机号
    val phone: String?,
    val email: String?,

    //证件类型字典值
    val personalIdTypeDictValue:Int?,
    //证件类型字典值名称
    val personalIdTypeDictValueName: String?,
    //证件号
    val personalId:String?,

    // 简历数据
    //工作年限
    val workYears: Int?,
    //年龄
    val age: Int?,
    //性别
    val sex:Int?,
    //性别名称
    val sexName:String?,
    //现居地
    val location: List<LocationBean?>?,
    //籍贯
    val homeTown: List<LocationBean>?,
    //期望工作地
    val expectedWorkLocation: List<List<LocationBean>>?,
    //出生年月日
    val dob: String?,
    //专业
    val major: String?,
    //教育经历
    val educationExperience: List<EducationExperienceBean?>?,
    //工作经历
    val workExperience: List<WorkExperienceBean?>?,
    //最近公司
    val latestCompany: String?,
    //最近岗位
    val latestPosition: String?,
    // 候选人最高学历
    val highestEducation: String?,
    // 候选人最高学历名称
    val highestEducationName: String?,
    // 候选人最高学历毕业学校
    val highestEducationGraduationSchool: String?,

    //是否被屏蔽
    val blocked: Int?,

    //候选人来源字典值
    val sourceDictValue: Int?,
    //推荐岗位
    val jobDetail: JobDetailBean?,
    //附件
    val candidateResumeVo: CandidateResumeVo?,
    //Offer
    val hrCandidateJobOffer : HrCandidateJobOfferBean?,
    //审批详情
    val hrCandidateJobOfferApprovalProcessDetailVo : HrCandidateJobOfferApprovalProcessDetailVoBean?
) {
    /**
     * Both ids are non-null while name, extension and URL may be null.
     * CandidateBean.candidateResumeList reuses this type, so a change here affects both the
     * top-level attachment and the candidate's resume list.
     */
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
         * Recursive: childNodes holds further ProcessItemBean values, so walking a process
         * descends through childNodes until it reaches an empty list. childNodes is non-null, so
         * that descent needs no null check on it. The same type serves the entries of
         * currentProcessList and of each inner list of historyProcessList.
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
     * Nested, not inner, so it holds no reference to an outer instance. Every property is
     * nullable, so callers must handle null for each one. Candidate, attachment and attachmentUrls
     * reuse types nested under JobDetailBean.CandidateJobOfferDetailBean, hrInterviewCommentVos
     * the one under JobDetailBean, so changing those types also changes this bean.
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
        val hrInterviewCommentVos: List<JobDetailBean.HrInterviewCommentVo>?,
        val noteNum: Int?
    )

    /**
     * Dates are kept as strings, so ordering entries depends on the string format received.
     * CandidateBean.workExperience reuses this type with non-null elements.
     */
    data class WorkExperienceBean(
        val companyName: String?,
        val position: String?,
        val workContent: String?,
        val startDate: String?,
        val endDate: String?

    )
    /**
     * id is non-null but name may be null, so display code needs a fallback. CandidateBean's
     * location, homeTown and expectedWorkLocation reuse this type.
     */
    data class LocationBean(
        val id: Long,
        val name: String?
    )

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
        // Every property defaults to null, so CandidateJobOfferDetailBean() is valid and copy can
        // change single fields. It matches HrCandidateJobOfferBean field for field, except that it
        // lacks candidateJobOfferApprovalInitiateLogId, adds hrInterviewCommentCancelLogs and uses
        // MutableList. Because they are distinct classes, an instance of one never equals an
        // instance of the other. Mutating a list after the bean is used as a hash key changes its
        // hashCode.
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
        ) {
            // Serves both attachment and attachmentUrls, here and in HrCandidateJobOfferBean.
            // Either field may be null, so check attachmentUrl before building a link.
            data class AttachmentBean(
                val attachmentUrl: String?,
                val originalName: String?,
            )

            // LocationBean, EducationExperienceBean, WorkExperienceBean and CandidateResumeVo
            // resolve to the types nested directly in CandidatesDetailBean, so they are shared
            // with the top-level bean. Unlike the top level, its list elements are non-null, and
            // every property, id included, is nullable. blocked, locked and isHaveEditRole are Int
            // rather than Boolean, so checks compare numbers.
            data class CandidateBean(
                val id: Long?,
                val avatar: String?,
                val candidateName: String?,
                val phone: String?,
                val email: String?,
                val personalIdTypeDictValue: Int?,
                val personalId: String?,
                val workYears: Int?,
                val age: Int?,
                val sex: Int?,
                val location: List<LocationBean>?,
                val homeTown: List<LocationBean>?,
                val expectedWorkLocation: List<List<LocationBean>>?,
                val dob: String?,
                val major: String?,
                val educationExperience: List<EducationExperienceBean>?,
                val workExperience: List<WorkExperienceBean>?,
                val latestCompany: String?,
                val latestPosition: String?,
                val highestEducation: String?,
                val highestEducationGraduationSchool: String?,
                val blocked: Int?,  // 是否屏蔽
                val blockedReason: String?,  // 屏蔽原因
                val locked: Int?,  // 是否被锁定
                val candidateResumeList: List<CandidateResumeVo>?,  // 简历列表
                val createBy: Long?,  // 创建人ID
                val isHaveEditRole: Int?,  // 是否有编辑权限
                val updateTime: String?,  // 更新日期
                val hrHistoryInterviewVo: HrHistoryInterviewVo?,
            ) {
                // passCount and totalCount are separate nullable counts and are not computed from
                // jobVos, so nothing here keeps them consistent with the detail list. jobVos
                // groups DetailVo rows under a job name.
                data class HrHistoryInterviewVo(
                    val passCount: Int?,
                    val totalCount: Int?,
                    val jobVos: List<JobVo>?
                ) {

                    /**
                     * detailVos may be null or empty, so a job can carry no round details.
                     */
                    data class JobVo(
                        val jobName: String?,
                        val detailVos: List<DetailVo>?
                    ) {

                        /**
                         * One interview round. score is a nullable Int with no range enforced
                         * here, and interviewTime is kept as a string.
                         */
                        data class DetailVo(
                            val roundName: String?,
                            val resultName: String?,
                            val score: Int?,
                            val userId: Long?,
                            val userName: String?,
                            val interviewTime: String?
                        )
                    }
                }
            }
        }

        // id is nullable, so two entries without ids compare equal whenever province and
        // lawFirmAddress also match.
        data class WorkLocationBean(
            val id: Long?,
            val province: String?,
            val lawFirmAddress: String?
        )
        // Shared by JobDetailBean, CandidateJobOfferDetailBean and HrCandidateJobOfferBean, so a
        // field added here appears in all three. type, result and isHistory are Int codes whose
        // meanings are not defined in this class. Begin and end times are separate strings, so a
        // duration requires parsing both.
        data class HrInterviewCommentVo(
            val id: Long?,
            val interviewCommentInfoId: Long?,
            val round: Int?,
            val jobCandidateId: Long?,
            val interviewUserId: Long?,
            val interviewUserName: String?,
            val type: Int?,
            val result: Int?,
            val score: Int?,
            val content: String?,
            val interviewBeginTime: String?,
            val interviewEndTime: String?,
            val interviewUrl: String?,
            val interviewContactUserName: String?,
            val interviewContactUserPhone: String?,
            val interviewContactUserEmail: String?,
            val isHistory: Int?
        )

        // Records a cancelled interview round. interviewer lists the round's people through the
        // nested Interviewer type and may be null rather than empty.
        data class HrInterviewCommentCancelLog(
            val id: Long?,
            val interviewCommentInfoId: Long?,//面试评价信息ID
            val round: Int?,//面试轮次
            val cancelUserName: String?,//取消人姓名
            val cancelTime: String?,//取消时间
            val interviewer: List<Interviewer>?,//面试官
            val interviewBeginTime: String?,//面试开始时间
            val interviewEndTime: String?,//面试结束时间
            val interviewContactUserName: String?,//面试联系人姓名
            val interviewContactUserPhone: String?,//面试联系人电话
        ) {
            /**
             * Both userId and username may be null, so display code needs a fallback.
             */
            data class Interviewer(
                val userId: Long?,//userId
                val username: String?,//用户名
            )
        }
    }
}
