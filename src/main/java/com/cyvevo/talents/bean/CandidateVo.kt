package com.cyvevo.talents.bean

/**
 * Entry type of CandidateVos.records; every field is required, with no defaults.
 */
data class CandidateVo(
    var candidateId: Long,    //候选人id
    var candidateName: String,//候选人姓名
    var isHaveEditRole: Int,  //1有权限编辑 0 无权限编辑
    var createTime: String    //	创建简历时间
)
