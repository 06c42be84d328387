package app.candidate.detail

/**
 * 按钮判断所需的上下文参数
 */
data class ButtonContext(
    val type: Int,                    // 投递状态
    val offerType: Int,               // Offer 投递阶段
    val locked: Int,                  // 锁定状态
    val hasInterviewed: Boolean,      // 是否已有面试记录
    val orgin: Long,                  // 候选人来源
    val isManager: Boolean,           // 当前用户是否是该简历的管理者
    val jobCandidateId: Long?,        // 候选人Job ID
    val candidateId: Long?            // 候选人ID
)
