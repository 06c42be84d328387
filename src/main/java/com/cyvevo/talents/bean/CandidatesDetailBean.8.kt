package com.cyvevo.talents.bean

class CandidatesDetailBean {
    private val id: Long = 0

    class JobDetailBean {
        private val id: Long = 0
        private val jobName = ""

        class CandidateJobOfferDetailBean {
            private val id: Long? = null
            private val jobName: String? = null

            class CandidateBean {

                /**
                 * Every property is nullable but has no default, so each constructor argument must
                 * be passed, even when it is null. Generated equality compares all three,
                 * including list contents.
                 */
                data class HrHistoryInterviewVo(
                    val passCount: Int?,
                    val totalCount: Int?,
                    val jobVos: List<JobVo>?
                ) {

                    data class JobVo(
                        val jobName: String?,
                        val detailVos: List<DetailVo>?
                    ) {

                        data class DetailVo(
                            val roundName: String?,
                            val resultName: String?,
                            val score: Int?,
                            val userId: Long?,
                            val userName: String?,
                            val interviewTime: String?
                        )
                    }
                }
            }

            /**
             * Time fields stay as raw strings, and nothing here parses or orders them.
             */
            data class HrInterviewCommentCancelLog(
                val id: Long?,
                val interviewCommentInfoId: Long?,
                val round: Int?,
                val cancelUserName: String?,
                val cancelTime: String?,
                val interviewer: List<Interviewer>?,
                val interviewBeginTime: String?,
                val interviewEndTime: String?,
                val interviewContactUserName: String?,
                val interviewContactUserPhone: String?
            ) {

                /**
                 * The field is named username, not userName as in DetailVo.
                 */
                data class Interviewer(
                    val userId: Long?,
                    val username: String?
                )
            }
        }
    }
}
