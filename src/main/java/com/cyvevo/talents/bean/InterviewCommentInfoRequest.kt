/*
 * Carries one interview round's details for a job candidate as Gson-mapped fields: the
 * interviewers, begin and end times as strings, and an optional contact user, phone, email and
 * content that default to null, which default Gson settings leave out of the JSON.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class InterviewCommentInfoRequest(
    @SerializedName("jobCandidateId")
    val jobCandidateId: Long,

    @SerializedName("round")
    val round: Int,

    @SerializedName("interviewer")
    val interviewer: List<InterviewerInfo>,

    @SerializedName("interviewBeginTime")
    val interviewBeginTime: String,

    @SerializedName("interviewEndTime")
    val interviewEndTime: String,

    @SerializedName("interviewContactUser")
    val interviewContactUser: Long? = null,

    @SerializedName("interviewContactUserPhone")
    val interviewContactUserPhone: String? = null,

    @SerializedName("interviewContactUserEmail")
    val interviewContactUserEmail: String? = null,

    @SerializedName("content")
    val content: String? = null
)
