package com.cyvevo.talents.activity.canditates

/**
 * Adapts a no-argument callback to the activity's onRestoreSuccess handler.
 */
class RefreshCallback(private val activity: CandidateDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.showRestoreSuccess()
    }
}
