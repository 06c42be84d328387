/*
 * Groups four result collections into one object, and none of them may be null.
 */
package com.cyvevo.talents.bean

data class SearchBean(
    var candidateVos: CandidateVos,
    var jobCandidateVos: JobCandidateVos,
    var offerApprovalVos: OfferApprovalVos,
    var audioLogVos: AudioLogVos
)
