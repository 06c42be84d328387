package com.cyvevo.talents.bean

/**
 * 该类为单个分组
 */
data class PersonalInfoSection(
    val type: PersonalInfoSectionType,
    val header: String? = null,
    val items: List<PersonalInfoItem>
)
