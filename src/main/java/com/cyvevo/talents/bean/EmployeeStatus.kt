/*
 * Groups the five status codes into four tags, plus UNKNOWN.
 */
package com.cyvevo.talents.bean

/**
 * Employee status tag (status "1" 待入职, "2"/"3" 在职, "4" 待离职, "5" 已离职)
 */
enum class EmployeeStatus {
    PENDING_ENTRY,
    ENTRY,
    PENDING_LEAVE,
    LEFT,
    UNKNOWN
}
