/*
 * Lists the section kinds for PersonalInfoSection; it has a single constant.
 */
package com.cyvevo.talents.bean

// 该类为每个分组的类型
enum class PersonalInfoSectionType {
    PERSONAL_INFO,    // 个人资料信息
}
