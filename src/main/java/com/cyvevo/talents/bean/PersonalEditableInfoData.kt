package com.cyvevo.talents.bean

// 可编辑信息
data class PersonalEditableInfoData(val title: String,
                                    var content: String,
                                    val hint: String = "请输入",
                                    val fieldName: String, // 字段名称
                                    val inputType: Int = 1, // 输入类型
                                    val isRequired: Boolean = false, // 是否必填
                                    val maxLength: Int = -1, // 最大长度
                                    val showDivider: Boolean = true,
                                    val needTopMargin: Boolean = false)
