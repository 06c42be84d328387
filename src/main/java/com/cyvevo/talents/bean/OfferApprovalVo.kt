/*
 * Holds the same fields as OfferApprovalRecord but without nickName and with added createTime and
 * status strings; every field is non-null.
 */
package com.cyvevo.talents.bean

data class OfferApprovalVo(
    var candidateName: String,
    var jobName: String,
    var lawFirmNameAbbreviation: String,
    var createTime: String,
    var status: String,
    var approvalResult: String, //审批结果
    var candidateJobOfferApprovalUserId:Long,
    var jobCandidateId:Long,
    var candidateJobOfferApprovalId:Long,
    var offerId:Long,
    var province:String,
    var candidateJobOfferApprovalInitiateLogId: Long
)
