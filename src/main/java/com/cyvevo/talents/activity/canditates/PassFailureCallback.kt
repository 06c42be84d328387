/*
 * Ignores the failure message, which may be null, and always shows a fixed failure toast.
 */
package com.cyvevo.talents.activity.canditates

/** submitApproval 失败回调 */
class PassFailureCallback(private val activity: CandidateDetailActivity) : (String?) -> Unit {
    override fun invoke(message: String?) {
        activity.showToast("操作失败")
    }
}
