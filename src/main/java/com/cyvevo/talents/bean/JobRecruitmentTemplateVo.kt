package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

// 数据类定义
data class JobRecruitmentTemplateVo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("jobName") val jobName: String? = null,
    @SerializedName("jobResponsibilities") val jobResponsibilities: String? = null,
    @SerializedName("jobRequirements") val jobRequirements: String? = null
)
