package com.cyvevo.talents.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 员工人事信息（员工详情 employeeInfo，亦为 PUT hr/employeeInfo 的请求体）
 */
@Parcelize
data class HrEmployeeInfoVo(
    val id: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
    val phone: String? = null,
    val email: String? = null,              // 工作邮箱
    val deptId: String? = null,
    val deptName: String? = null,
    val position: String? = null,           // 职务
    val positionDictValue: String? = null,
    val personnelType: String? = null,      // 人员类型
    val personnelTypeName: String? = null,
    val entryDate: String? = null,
    val probationPeriodMonths: String? = null,
    val regularizationDate: String? = null,
    val regularStatus: String? = null,      // 转正状态
    val status: String? = null,             // 员工状态
    val leaveDate: String? = null,
    val leaveTypeDictKey: String? = null,
    val leaveReasonDictKey: String? = null,
    val leaveRemarks: String? = null,
    val directSupervisorId: String? = null,
    val directSupervisorName: String? = null,
    val lawFirmId: Int? = null,
    val lawFirmAddress: String? = null,     // 工作地点
    val remarks: String? = null,
) : Parcelable
