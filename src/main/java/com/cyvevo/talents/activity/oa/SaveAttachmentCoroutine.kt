/*
 * Passes a prepared attachment straight to the activity's saveAttachment and adds no checks.
 */
package com.cyvevo.talents.activity.oa

import com.cyvevo.talents.bean.AttachmentFile

class SaveAttachmentCoroutine(private val activity: RegularizationApplicationActivity, private val file: AttachmentFile) {
    fun run() {
        activity.saveAttachment(file)
    }
}
