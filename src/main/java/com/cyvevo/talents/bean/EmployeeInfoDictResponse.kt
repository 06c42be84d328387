package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 通用字典接口
 */
data class EmployeeInfoDictResponse(
    /**
     * 职位
     */
    @SerializedName("positionList")
    val positionList: List<DictItem>? = null,

    /**
     * 人员类型
     */
    @SerializedName("personnelTypeList")
    val personnelTypeList: List<DictItem>? = null,

    /**
     * 性别
     */
    @SerializedName("sexList")
    val sexList: List<DictItem>? = null,

    /**
     * 户籍类型
     */
    @SerializedName("householdTypeList")
    val householdTypeList: List<DictItem>? = null,

    /**
     * 国籍
     */
    @SerializedName("nationalityList")
    val nationalityList: List<DictItem>? = null,

    /**
     * 政治面貌
     */
    @SerializedName("politicalStatusList")
    val politicalStatusList: List<DictItem>? = null,

    /**
     * 婚姻状况
     */
    @SerializedName("maritalStatusList")
    val maritalStatusList: List<DictItem>? = null,

    /**
     * 是否落户
     */
    @SerializedName("isLegalEnglishList")
    val isLegalEnglishList: List<DictItem>? = null,

    /**
     * 证件类型
     */
    @SerializedName("idTypeList")
    val idTypeList: List<DictItem>? = null,
)
