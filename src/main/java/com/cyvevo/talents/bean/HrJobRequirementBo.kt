package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 提交多个员工招聘岗位需求Bo的实体类
 */
data class HrJobRequirementBo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("flowInstanceId") val flowInstanceId: Long? = null, // 流程ID
    @SerializedName("flowName") val flowName: String? = null, // 流程名称
    @SerializedName("flowDesc") val flowDesc: String? = null, // 流程描述
    @SerializedName("templateId") val templateId: Long? = null, // 模板ID
    @SerializedName("applyCode") val applyCode: String? = null, // 申请编码
    @SerializedName("jobName") val jobName: String? = null, // 岗位名称
    @SerializedName("jobCategoryOne") val jobCategoryOne: Int? = null, // 一级分类
    @SerializedName("jobCategoryTwo") val jobCategoryTwo: Int? = null, // 二级分类
    @SerializedName("jobCategoryThree") val jobCategoryThree: Int? = null, // 三级分类
    @SerializedName("educationRequirement") val educationRequirement: String? = null, // 学历要求
    @SerializedName("workExperience") val workExperience: String? = null, // 工作经验
    @SerializedName("employmentType") val employmentType: Int = 0, // 用工类型
    @SerializedName("jobDescription") val jobDescription: String? = null, // 岗位职责
    @SerializedName("jobRequirements") val jobRequirements: String? = null, // 任职要求
    @SerializedName("workLocation") val workLocation: List<HrExpectedWorkLocationBoForSubmit>? = null, // 期望工作地点
    @SerializedName("recruitmentDeptId") val recruitmentDeptId: Long? = null, // 招聘部门ID
    @SerializedName("recruitmentUserId") val recruitmentUserId: Long? = null, // 负责招聘人
    @SerializedName("recruitmentManagerUsers") val recruitmentManagerUsers: List<RecruitmentManagerUserVo>? = null, // 招聘负责经理
    @SerializedName("recruitmentCount") val recruitmentCount: Int? = null, // 招聘人数
    @SerializedName("finishCount") val finishCount: Int? = null, // 完成人数
    @SerializedName("recruitStatus") val recruitStatus: Int? = null, // 招聘状态
    @SerializedName("approvalStatus") val approvalStatus: Int? = null // 审批状态
)
