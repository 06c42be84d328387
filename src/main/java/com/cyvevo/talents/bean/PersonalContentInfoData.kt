package com.cyvevo.talents.bean

// 内容信息，不可编辑
data class PersonalContentInfoData(val title: String,
                                   val content: String,
                                   val showDivider: Boolean = false,
                                   val needTopMargin: Boolean = false)
