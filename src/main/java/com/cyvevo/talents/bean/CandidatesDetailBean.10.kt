package com.cyvevo.talents.bean

class CandidatesDetailBean {

    /**
     * Private with no accessor, so only this class can read it.
     */
    private val id: Long = 0
    /**
     * Every field is nullable, so callers must handle missing values.
     */
    data class WorkExperienceBean(
        val companyName: String?,
        val position: String?,
        val workContent: String?,
        val startDate: String?,
        val endDate: String?

    )
    data class LocationBean(
        val id: Long,
        val name: String?
    )
    /**
     * Nested without inner, so instances need no CandidatesDetailBean and hold no reference to
     * one.
     */
    class JobDetailBean {
        private val id: Long = 0
        private val jobCandidateId: Long? = 0

        data class WorkLocationBean(
            val id: Long?,
            val province: String?,
            val lawFirmAddress: String?
        )
        /**
         * Numeric fields are nullable, so an absent value stays distinct from 0.
         */
        data class HrInterviewCommentVo(
            val id: Long?,
            val interviewCommentInfoId: Long?,
            val round: Int?,
            val jobCandidateId: Long?,
            val interviewUserId: Long?,
            val interviewUserName: String?,
            val type: Int?,
            val result: Int?,
            val score: Int?,
            val content: String?,
            val interviewBeginTime: String?,
            val interviewEndTime: String?,
            val interviewUrl: String?,
            val interviewContactUserName: String?,
            val interviewContactUserPhone: String?,
            val interviewContactUserEmail: String?,
            val isHistory: Int?
        )
    }
}
