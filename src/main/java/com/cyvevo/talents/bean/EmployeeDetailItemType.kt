/*
 * Tags an EmployeeDetailItem, whose data field then holds the payload for that kind of row.
 */
package com.cyvevo.talents.bean

/**
 * Employee detail row type
 */
enum class EmployeeDetailItemType {
    EMPLOYEE_INFO,   // Employee header
    STATUS_INFO,     // Status card
    TITLE_INFO,      // Label / value row
    CONTENT_INFO,    // Long text row
    EMPTY_INFO,      // Empty state
    ATTACHMENT_INFO  // Attachment row
}
