/*
 * Pairs a nullable total count with a nullable list of CleverPlanBean records.
 */
package com.cyvevo.talents.bean

data class CleverPlanListResponse(
    val total:Int?,
    val records:List<CleverPlanBean>?
)
