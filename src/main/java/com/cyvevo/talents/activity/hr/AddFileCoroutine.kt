/*
 * Run passes the stored attachment file to ModifyAttachmentActivity.addFile for the stored
 * activity.
 */
package com.cyvevo.talents.activity.hr

import com.cyvevo.talents.bean.AttachmentFile

class AddFileCoroutine(
    private val activity: ModifyAttachmentActivity,
    private val file: AttachmentFile,
) {
    fun run() {
        ModifyAttachmentActivity.addFile(activity, file)
    }
}
