/*
 * Nests the onboarding record type inside an outer class that holds no state of its own.
 * OnboardingProcessLite is an immutable row of an onboarding process; only jobNumber, deptName,
 * positionName and positionCode are declared nullable, and all dates and times are kept as
 * strings.
 */
package com.cyvevo.talents.bean

class OnboardingManagerBean {

    data class OnboardingProcessLite(
        val onboardingStatus: Int,
        val campus: Int,
        val jobNumber: String?,
        val badgeNumber: String,
        val remarks: String,
        val onboardDate: String,
        val id: Long,
        val pushTalentId: Long,
        val channelRecruiterId: Long,
        val selectedId: Long,
        val createTime: String,
        val updateTime: String,
        val deptName: String?,
        val positionName: String?,
        val positionCode: String?,
        val name: String,
        val idCard: String,
        val phoneNumber: String,
        val bizId: String,
        val finalPushTalentMan: String,
        val brandName: String,
        val brandId: Long,
        val refuseButtonStatus: Int,
        val buttonStatus: Int,
        val offerLetter: String,
        val bizType: Int
    )
}
