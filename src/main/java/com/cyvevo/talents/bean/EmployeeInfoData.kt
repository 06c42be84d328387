package com.cyvevo.talents.bean

import androidx.annotation.DrawableRes

/**
 * Employee info data class
 */
data class EmployeeInfoData(
    val name: String,                           // Name
    val department: String,                     // Organization
    val employeeType: String,                   // Employee Type
    val avatarUrl: String,                      // Avatar URL
    val statusTag: EmployeeStatus,              // Status tag
    @DrawableRes val statusIconRes: Int = 0,    // Status icon resource ID (optional)
    val des0: String = "",
    val des1: String = "",
)
