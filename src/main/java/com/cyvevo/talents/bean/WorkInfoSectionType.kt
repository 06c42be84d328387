/*
 * Two tags naming the kinds of section a WorkInfoSection can have.
 */
package com.cyvevo.talents.bean

enum class WorkInfoSectionType {

    JOB_INFO,
    REMARKS_INFO
}
