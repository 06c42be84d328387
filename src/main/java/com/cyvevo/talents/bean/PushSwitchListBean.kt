package com.cyvevo.talents.bean

data class PushSwitchListBean(
    val id: Int,//编号
    val userId: Int,//用户编号
    val roleId: Int,//身份编号
    val messageType: Int,//消息类型
    val messageTypeName: String,//消息类型名字
    val messageTypeContent: String,//消息类型名字描述信息
    var switchStatus: Int,//开关状态
    val gmtCreated: String,
    val gmtModified: String
)
