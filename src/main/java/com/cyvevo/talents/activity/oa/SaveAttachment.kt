/*
 * Hands an attachment to the activity's uploadAttachment without changing it.
 */
package com.cyvevo.talents.activity.oa

import com.cyvevo.talents.bean.AttachmentFile

private suspend fun SaveAttachment(activity: LeaveApplicationActivity, state: AttachmentFile) {
    activity.uploadAttachment(state)
}
