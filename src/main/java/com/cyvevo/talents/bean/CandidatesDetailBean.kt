package com.cyvevo.talents.bean

/**
 * Only id and candidateName are non-null, so every other field may be absent and callers must
 * handle null. Location, education and work lists may also hold null entries, while homeTown
 * entries and the inner expectedWorkLocation lists never do.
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
)
