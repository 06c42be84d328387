/*
 * Passes any received message unchanged to the activity's action-failed display.
 */
package com.cyvevo.talents.activity.canditates

class MessageCallback(private val activity: CandidateDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showActionFailed(message)
    }
}
