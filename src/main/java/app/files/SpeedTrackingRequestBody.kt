/*
 * Forwards length, type and bytes to a wrapped body and, after writing, reports 100 percent with
 * an average speed to the task.
 */
package app.files

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * 包装RequestBody以跟踪上传速度
 */
internal class SpeedTrackingRequestBody(
    private val delegate: RequestBody,
    private val totalLength: Long,
    private val task: UploadTask
) : RequestBody() {
    override fun contentLength(): Long = delegate.contentLength()
    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val startTime = System.currentTimeMillis()
        delegate.writeTo(sink)
        // 按写入耗时估算平均上传速度
        val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
        // KB over seconds, truncated: 2048000 bytes in 2 s gives 1000KB/s, and zero time or length
        // reports 0.
        val speed = if (elapsed > 0 && totalLength > 0) {
            (totalLength / 1024.0 / elapsed).toInt()
        } else 0
        task.progressReporter.reportProgress(task.taskId, 100, "${speed}KB/s")
    }
}
