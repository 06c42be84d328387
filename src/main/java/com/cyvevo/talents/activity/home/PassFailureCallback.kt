/*
 * Ignores the error string and shows a generic failure message.
 */
package com.cyvevo.talents.activity.home

class PassFailureCallback(private val activity: CandidateDetailActivity) : (String) -> (Unit) {
    override fun invoke(p1: String) {
        activity.showMessage("操作失败")
    }
}
