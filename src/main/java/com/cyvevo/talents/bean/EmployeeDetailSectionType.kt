package com.cyvevo.talents.bean

/**
 * Employee detail section type
 */
enum class EmployeeDetailSectionType {
    /**
     * Declaration order fixes each ordinal and the order of values(), so reordering entries
     * changes anything relying on either.
     */
    TOP,                    // Top
    DEPARTURE_INFO,         // Departure information
    JOB_INFO,               // Job information
    PERSONAL_INFO,          // Personal information
    BANK_INFO,              // Bank information
    ID_INFO,                // ID information
    EDUCATION_INFO,         // Education information
    WORK_EXPERIENCE_INFO,   // Work experience
    EMERGENCY_CONTACT_INFO, // Emergency contact
    FAMILY_MEMBER_INFO,     // Family members
    ATTACHMENT_INFO         // Attachment
}
