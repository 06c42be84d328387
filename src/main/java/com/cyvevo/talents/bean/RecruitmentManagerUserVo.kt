package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

// 招聘负责人数据类
data class RecruitmentManagerUserVo(
    @SerializedName("sysUserId")
    val sysUserId: Long? = null,
    @SerializedName("userName")
    val userName: String? = null
)
