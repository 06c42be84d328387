/*
 * Names the kinds of recruitment section; RECRUITMENT_INFO is the only constant.
 */
package com.cyvevo.talents.bean

enum class RecruitmentSectionType {
    RECRUITMENT_INFO
}
