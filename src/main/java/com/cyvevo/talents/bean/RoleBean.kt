/*
 * Carries one role's fields in a mutable data class where every property is var and only
 * createTime may be null.
 */
package com.cyvevo.talents.bean

data class RoleBean(var roleId:Long,var  roleName:String, var roleKey:String, var roleSort:Int,var dataScope:String,
                    var menuCheckStrictly:Boolean,var deptCheckStrictly:Boolean,
                    var status:String,var remark:String,var createTime:String?,var flag:Boolean,var superAdmin:Boolean)
