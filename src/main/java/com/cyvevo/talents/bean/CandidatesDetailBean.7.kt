package com.cyvevo.talents.bean

import androidx.annotation.Keep

@Keep
data class CandidatesDetailBean(
    val id: Long,  // 候选人id
    val candidateName: String?,  // 候选人名
    val phone: String?,  // 候选人电话
    val email: String?,  // 候选人邮箱
    val personalIdTypeDictValue: Int?,  // 候选人证件类型
    val personalId: String,  // 候选人证件号
    val workYears: Int?,  // 候选人工作年数
    val age: Int?,  // 候选人年龄
    val sex: Int?,  // 候选人性别
    val location: List<LocationBean>?,  // 居住地
    val homeTown: List<LocationBean>?,  // 户籍所在地
    val expectedWorkLocation: List<List<LocationBean>>,  // 期望工作城市
    val dob: String?,  // 出生日期
    val major: String?,  // 专业
    val educationExperience: List<EducationExperienceBean>,  // 教育经历
    val workExperience: List<WorkExperienceBean>,  // 工作经历
    val latestCompany: String,  // 最近公司
    val latestPosition: String,  // 最近职位
    val highestEducation: String,  // 最高学历
    val highestEducationGraduationSchool: String,  // 最高学历毕业学校
    val blocked: Int?,  // 是否屏蔽
) {
    /**
     * Nested, not inner: created without a CandidatesDetailBean instance and holds no reference to
     * one.
     */
    @Keep
    data class JobDetailBean(
        val id: Long,
        val locked: Int?,  // 是否被锁定
    ) {
        @Keep
        data class CandidateJobOfferDetailBean(
            val id: Long?,
        ) {
            /**
             * Both fields are nullable, so callers must handle a missing URL or name.
             */
            @Keep
            data class AttachmentBean(
                val attachmentUrl: String?,
                val originalName: String?,
            )

            /**
             * Every field is nullable, so a partial record still builds. Callers must null-check
             * each one, including the nested lists.
             */
            @Keep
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
            )
        }
    }
}
