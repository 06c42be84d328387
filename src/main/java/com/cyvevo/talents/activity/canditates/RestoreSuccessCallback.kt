/*
 * Wraps a CandidateDetailActivity as a no-argument function that calls its showRestoreSuccess.
 */
package com.cyvevo.talents.activity.canditates

/**
 * Adapts a no-argument callback to the activity's showRestoreSuccess handler.
 */
class RestoreSuccessCallback(private val activity: CandidateDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.showRestoreSuccess()
    }
}
