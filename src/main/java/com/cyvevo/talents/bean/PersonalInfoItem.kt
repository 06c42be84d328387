package com.cyvevo.talents.bean

// 单个布局项，type 决定 data 的内容
data class PersonalInfoItem(val type: PersonalInfoItemType,
                            val data: Any)
