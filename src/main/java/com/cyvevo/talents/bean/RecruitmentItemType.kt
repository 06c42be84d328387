/*
 * Lists the kinds of entries a RecruitmentItem can be tagged with.
 */
package com.cyvevo.talents.bean

enum class RecruitmentItemType {
    EDITABLE_INFO,
    SELECTABLE_INFO,
    REMARKS_INFO,
    APPROVAL_FLOW_INFO,
    FILE_UPLOAD_INFO,
    DATE_TIME_SELECTABLE_INFO,
    APPROVAL_RECORD_INFO
}
