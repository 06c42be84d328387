package com.cyvevo.talents.bean

/**
 * All fields are non-null with no defaults, so every value must be supplied on construction;
 * status uses the 0–6 codes noted beside it.
 */
data class CandidateSearchRecord(
    var id: Long,
    var candidateName:String,//候选人姓名
    var jobId: Long,//职位id
    var candidateId: Long,//候选人id
    var jobName: String,//职位名称
    var status:Int,//状态(0待入职1待推荐2待面试3待反馈4待录用5已录用6已失败)简历状态
    var latestCompany: String,//最近工作单位
    var latestPosition: String,//最近工作职位
    var highestEducation:String,//最高学位
    var highestEducationGraduationSchool:String,//最高学历毕业院校
    var workYears:Int,//工作经验
    var major: String,//专业
    var expectedWorkLocation:List<List<CandidatesDetailBean.LocationBean>>,

    var createUser:Long,//操作人
    var createTime:String,//进展日期
    var isHaveEditRole:Int,//是否有简历编辑权限
    var locked:Int,//是否在其他流程锁定

    var age:Int,//年龄
    var phase:Int,
    var preferredCity:String
)
