/*
 * Ignores the incoming message and always shows the same fixed toast text.
 */
package com.cyvevo.talents.activity.canditates

/** 已解除锁定提示 */
class UnlockedToastCallback(private val activity: CandidateDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showToast("已解除锁定")
    }
}
