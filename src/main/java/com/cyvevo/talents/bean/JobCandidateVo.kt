/*
 * Holds one candidate's application to a job as a mutable data class, with education and work
 * histories attached.
 */
package com.cyvevo.talents.bean

/**
 * Flags such as isHaveEditRole, isLocked, phase and status are plain Ints rather than Booleans or
 * enums, and deliveryTime stays an unparsed String.
 */
data class JobCandidateVo(
    var id: Long,
    var candidateId: Long,
    var candidateName: String,
    var jobName: String,
    var deliveryTime: String,
    var deliveryCount: Int,
    var educationExperience: List<CandidatesDetailBean.EducationExperienceBean>,
    var workExperience: List<WorkExperience>,
    var isHaveEditRole: Int,
    var phase: Int,
    var status: Int,
    var workYears: Int,
    var age: Int,
    var isLocked: Int,
    var preferredCity: String,
    var highestEducation: String
)
