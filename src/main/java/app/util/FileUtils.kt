/*
 * Deletes the file at a nullable path, logging success or any exception's message.
 */
package app.util

import java.io.File

fun String?.deleteFile() {
    kotlin.runCatching {
        val file = File(this ?: "")

        if (file.isFile) {
            file.delete()
            "删除成功".log()
        }
    }.run {
        exceptionOrNull()?.let { it.message.log() }
    }

}
