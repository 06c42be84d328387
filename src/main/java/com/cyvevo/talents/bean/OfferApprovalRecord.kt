/*
 * Carries one offer approval row: display strings for candidate, job, nick name, firm
 * abbreviation, province and result, plus Long ids for offer, approval, approval user, initiate
 * log and job candidate.
 */
package com.cyvevo.talents.bean

/**
 * All parameters are non-null and have no defaults, so every value must be supplied at
 * construction.
 */
data class OfferApprovalRecord(var candidateName: String,
                                var jobName: String,
                                var nickName: String,
                                var lawFirmNameAbbreviation: String,
                                var province: String,
                                var offerId: Long,
                                var approvalResult: String,
                                var candidateJobOfferApprovalUserId: Long,
                                var candidateJobOfferApprovalInitiateLogId: Long,
                                var jobCandidateId: Long,
                                var candidateJobOfferApprovalId: Long
)
