package com.cyvevo.talents.bean

class CandidatesDetailBean  {

    /**
     * 基本信息
     */

    private val id:Long=0 //候选人ID
    private val jobDetail:JobDetailBean?=null //职位详细信息
    /**
     * A nested, not inner, class, so it holds no reference to the outer bean. Its id and
     * jobCandidateId are separate from the outer fields of the same names.
     */
    class JobDetailBean{
        private val id:Long=0 //职位信息ID
        private val jobCandidateId:Long?=null//候选人和职位关联ID
        /**
         * Public and mutable, unlike the private vals around it, so callers can read or replace
         * the offer directly. It starts as null.
         */
        var Offer: CandidateJobOfferDetailBean? =null//候选人的offer信息
        class CandidateJobOfferDetailBean{
            /**
             * Exposes the otherwise private id as Long?, which defaults to 0 rather than null.
             */
            fun  getId()=id
            private val id: Long? =0 //id

            /**
             * Every parameter is nullable but has no default, so each must be passed, even if only
             * as null.
             */
            data class HrInterviewCommentVo(
                val id: Long?,
                val interviewCommentInfoId: Long?,//面试评价信息ID
                val round: Int?,//面试轮次
                val jobCandidateId: Long?,//应聘候选人ID
                val interviewUserId: Long?,//面试官ID
                val interviewUserName: String?,//面试官姓名
                val type: Int?,//面试方式
                val result: Int?,//面试结果
                val score: Int?,//面试评分
                val content: String?,//评价内容
                val interviewBeginTime: String?,//面试开始时间
                val interviewEndTime: String?,//面试结束时间
                val interviewUrl: String?,//面试地址
                val interviewContactUserName: String?,//面试联系人姓名
                val interviewContactUserPhone: String?,//面试联系人电话
                val interviewContactUserEmail: String?,//面试联系人邮箱
                val isHistory: Int?,//是否为历史面试
            )
        }


        data class HrInterviewCommentCancelLog(
            val id: Long?,
            val interviewCommentInfoId: Long?,//面试评价信息ID
            val round: Int?,//面试轮次
            val cancelUserName: String?,//取消人姓名
            val cancelTime: String?,//取消时间
            val interviewer: List<Interviewer>?,//面试官
            val interviewBeginTime: String?,//面试开始时间
            val interviewEndTime: String?,//面试结束时间
            val interviewContactUserName: String?,//面试联系人姓名
            val interviewContactUserPhone: String?,//面试联系人电话
        ) {
            data class Interviewer(
                val userId: Long?,//userId
                val username: String?,//用户名
            )
        }
    }

    /**
     * Offer相关信息
     */

    private val id1: Long? =0 //id
    private val jobCandidateId: Long? = null//候选人和职位关联ID
    private val onBoard: Int? = 0 //是否入职，默认0(0:否 1:是)
    private val onBoardDate: String? = null 	//入职日期
    private val updateTime: String? = null 	//修改时间
}
