/*
 * Holds one system user's account, contact, login, department and role details in a mutable data
 * class, so equals, hashCode, copy and toString cover every constructor property. Roles appear in
 * four forms side by side: RoleBean objects, a role ID list, a single roleId and a list of role
 * names.
 */
package com.cyvevo.talents.bean

/**
 * Only sysFlowDept and sysDept have defaults (null); every other property, including the nullable
 * loginDate and createTime, must be passed in.
 */
data class SysUserVo(
    /**
     * 用户ID
     */
    var userId: Long,

    /**
     * 用户对应的租户Key
     */
    var tenantId: String,

    /**
     * 部门ID
     */
    var deptId: Long,

    /**
     * 用户账号
     */
    var userName: String,

    /**
     * 用户昵称
     */
    var nickName:String,

    /**
     * 用户类型
     */
    var userType:String,

    /**
     * 用户邮箱
     */
    var email:String,

    /**
     * 手机号码
     */
    var phonenumber:String,

    /**
     * 用户性别
     */
    var sex:String,

    /**
     * 头像
     */
    var avatar:Long,

    /**
     * 帐号状态
     */
    var status:String,

    /**
     * 最后登录IP
     */
    var loginIp:String,

    /**
     * 最后登录时间
     */
    var loginDate:String?,

    /**
     * 备注
     */
    var remark:String,

    /**
     * 创建时间
     */
    var createTime:String?,

    /**
     * 部门名字
     */
    var deptName: String,

    /**
     * 角色对象
     */
    var roles: List<RoleBean>,

    //角色组
    var roleIds: List<Long>,

    //岗位组
    var postIds: List<Long>,

    //角色id
    var roleId: Long,

    //角色名称组
    var roleNames: List<String>,

    var sysFlowDept: List<SysFlowDeptInfo>? = null,

    var sysDept: List<SysFlowDeptInfo>? = null

)
