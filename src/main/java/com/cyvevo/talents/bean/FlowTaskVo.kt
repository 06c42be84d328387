package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 待办事务
 * @param flowTaskStatus 待办事务审批状态
 */
data class FlowTaskVo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("flowName")
    val flowName: String? = null,
    @SerializedName("flowCode")
    val flowCode: String? = null,
    @SerializedName("formPath")
    val formPath: String? = null,
    @SerializedName("businessId")
    val businessId: String? = null,
    @SerializedName("businessTitle")
    val businessTitle: String? = null,
    @SerializedName("businessCode")
    val businessCode: String? = null,

    @SerializedName("createByName")
    val createByName: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("deptName")
    val deptName: String? = null,
    @SerializedName("flowDeptName")
    val flowDeptName: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("flowStatus")
    val flowStatus: String? = null,
    @SerializedName("flowStatusName")
    val flowStatusName: String? = null,
    @SerializedName("flowTaskStatus")
    val flowTaskStatus : String? = null,
    @SerializedName("approvalDescription")
    val approvalDescription: String? = null,
    @SerializedName("ext")
    val ext : String? = null,
    @SerializedName("documentField")
    val documentField: Map<String, Any>? = null,
) {
}
