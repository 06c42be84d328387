/*
 * Run on the main dispatcher by ProcessImageCoroutine to hand a checked image to saveAttachment.
 */
package com.cyvevo.talents.activity.oa

import com.cyvevo.talents.bean.AttachmentFile

class SaveImageCoroutine(private val activity: RegularizationApplicationActivity, private val file: AttachmentFile) {
    fun run() {
        activity.saveAttachment(file)
    }
}
