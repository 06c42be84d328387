package com.cyvevo.talents.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 家庭成员数据模型
 */
@Parcelize
data class FamilyMember(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("relationship")
    val relationship: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("birthDate")
    val birthDate: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
) : Parcelable
