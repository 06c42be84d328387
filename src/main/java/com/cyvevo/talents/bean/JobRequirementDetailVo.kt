/*
 * Holds one job requirement record that Gson reads from JSON, each property bound to the key in
 * its @SerializedName annotation. Coded values sit beside a matching Name text field, and work
 * locations and manager users arrive as nested lists of other bean types. As a data class, its
 * equality, hashCode and copy cover every listed property.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and a key
 * absent from the JSON leaves its property null. The Any? properties take whatever JSON type
 * arrives: Gson gives a Double for a number, a String for text and a map for an object. A caller
 * must check the runtime type before using one, since a count of 3 reads back as 3.0.
 */
data class JobRequirementDetailVo (
  @SerializedName("id")
  val id: Long? = null,
  @SerializedName("applyCode")
  val applyCode: String? = null,
  @SerializedName("templateId")
  val templateId: Long? = null,
  @SerializedName("templateName")
  val templateName: String? = null,
  @SerializedName("jobName")
  val jobName: String? = null,
  @SerializedName("jobCategoryOne")
  val jobCategoryOne: Any? = null,
  @SerializedName("jobCategoryOneName")
  val jobCategoryOneName: String? = null,
  @SerializedName("jobCategoryTwo")
  val jobCategoryTwo: Any? = null,
  @SerializedName("jobCategoryTwoName")
  val jobCategoryTwoName: String? = null,
  @SerializedName("jobCategoryThree")
  val jobCategoryThree: Any? = null,
  @SerializedName("jobCategoryThreeName")
  val jobCategoryThreeName: String? = null,
  @SerializedName("educationRequirement")
  val educationRequirement: String? = null,
  @SerializedName("educationRequirementName")
  val educationRequirementName: String? = null,
  @SerializedName("workExperience")
  val workExperience: String? = null,
  @SerializedName("workExperienceName")
  val workExperienceName: String? = null,
  @SerializedName("employmentType")
  val employmentType: Any? = null,
  @SerializedName("employmentTypeName")
  val employmentTypeName: String? = null,
  @SerializedName("jobDescription")
  val jobDescription: String? = null,
  @SerializedName("jobRequirements")
  val jobRequirements: String? = null,
  @SerializedName("workLocation")
  val workLocation: List<HrExpectedWorkLocationBo>? = null,
  @SerializedName("recruitmentDeptId")
  val recruitmentDeptId: Long? = null,
  @SerializedName("recruitmentDeptName")
  val recruitmentDeptName: String? = null,
  @SerializedName("recruitmentUserId")
  val recruitmentUserId: Long? = null,
  @SerializedName("recruitmentUserName")
  val recruitmentUserName: String? = null,
  @SerializedName("recruitmentManagerUsers")
  val recruitmentManagerUsers: List<RecruitmentManagerUserVo>? = null,
  @SerializedName("recruitmentCount")
  val recruitmentCount: Any? = null,
  @SerializedName("finishCount")
  val finishCount: Any? = null,
  @SerializedName("recruitStatus")
  val recruitStatus: Any? = null,
  @SerializedName("approvalStatus")
  val approvalStatus: Any? = null,
  @SerializedName("createName")
  val createName: String? = null,
  @SerializedName("createTime")
  val createTime: String? = null)
