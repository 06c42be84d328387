/*
 * Ignores the message it receives and always shows the same fixed locked-candidate toast.
 */
package com.cyvevo.talents.activity.canditates

/** 已被锁定提示 */
class LockedToastCallback(private val activity: CandidateDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showToast("当前候选人已锁定在其他职位")
    }
}
