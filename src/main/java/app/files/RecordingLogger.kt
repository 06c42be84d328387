/*
 * Formats recording-related events (API calls, file operations, recorder states, user actions and
 * recording states) into text entries stamped with the current time, prints each to logcat and
 * appends it to a per-day text file. Every log function builds its entry with buildString, ending
 * it with a newline, then hands it to writeLogToFile. writeLogToFile asks getLogDirectory for the
 * base folder on every call, makes a subfolder named by dayFormat and appends to
 * recording_logs.txt inside it. The two shared SimpleDateFormat fields supply the entry timestamp
 * and the day folder name.
 */
package app.files

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 录音功能日志记录器
 * 记录录音相关的关键操作和错误信息
 */
object RecordingLogger {

    /**
     * Millisecond-precision stamp put in brackets at the start of each entry.
     */
    @JvmField
    val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Names the per-day subfolder, so entries written on one calendar day share a file.
     */
    @JvmField
    val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * 获取日志目录
     * 始终写入: Android/data/包名/files/RecordingLogs/（应用私有目录，无需权限）
     * 内部存储作为备用: 应用私有目录（当外部存储不可用时）
     */
    fun getLogDirectory(context: Context): File {
        // 始终写入应用私有的external files目录
        // Android/data/包名/files/RecordingLogs/
        return try {
            // The folder is derived from the app-specific external files directory; the internal
            // fallback below is used only if something in this block throws.
            val externalDir = File(context.getExternalFilesDir(null), "RecordingLogs")
            android.util.Log.d("RecordingLogger", "External files directory: ${externalDir.absolutePath}")
            android.util.Log.d("RecordingLogger", "External files exists: ${externalDir.exists()}")
            android.util.Log.d("RecordingLogger", "External files can write: ${externalDir.canWrite()}")

            if (!externalDir.exists()) {
                // The result of mkdirs is only logged; the folder is returned whether or not it
                // was created.
                val created = externalDir.mkdirs()
                android.util.Log.d("RecordingLogger", "Directory created: $created")
            }
            android.util.Log.d("RecordingLogger", "Using external files storage: ${externalDir.absolutePath}")
            externalDir
        } catch (e: Exception) {
            // 仅当外部存储不可用时才使用内部存储作为备用
            android.util.Log.w("RecordingLogger", "External files storage not available, using internal storage", e)
            // The fallback is a "logs" folder under the internal filesDir.
            val internalDir = File(context.filesDir, "logs")
            if (!internalDir.exists()) {
                internalDir.mkdirs()
            }
            android.util.Log.d("RecordingLogger", "Using internal storage (fallback): ${internalDir.absolutePath}")
            internalDir
        }
    }

    /**
     * 获取 Throwable 的完整堆栈信息
     */
    fun stackTraceToString(throwable: Throwable): String {
        // printStackTrace writes the class, message, frames and causes into the StringWriter,
        // giving a multi-line string.
        val sw = java.io.StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    /**
     * 记录API调用
     */
    fun logApiCall(
        context: Context,
        apiName: String,
        method: String = "POST",
        params: Map<String, Any?>? = null,
        success: Boolean = true,
        response: String? = null,
        error: String? = null,
        recordingId: Any? = null,
        throwable: Throwable? = null
    ) {
        // 录音ID可能是字符串或数字
        val recordingIdStr = when (recordingId) {
            is String -> recordingId
            is Long -> recordingId.toString()
            is Number -> recordingId.toString()
            else -> null
        }
        // recordingId above keeps strings as they are and turns any number into text via toString,
        // e.g. 42L becomes "42"; other types and null leave the ID field out.
        val timestamp = timestampFormat.format(Date())
        val logMessage = buildString {
            append("[$timestamp] ")
            append("API_CALL: $apiName")
            append(" | METHOD: $method")
            // Params appear only when the map is non-null and non-empty, as key=value pairs joined
            // by commas.
            if (params != null && params.isNotEmpty()) {
                append(" | PARAMS: ${params.entries.joinToString(", ") { "${it.key}=${it.value}" }}")
            }
            append(" | SUCCESS: $success")
            if (response != null) {
                append(" | RESPONSE: $response")
            }
            if (error != null) {
                append(" | ERROR: $error")
            }
            if (recordingIdStr != null) {
                append(" | RECORDING_ID: $recordingIdStr")
            }
            // With a throwable the entry gains its simple class name, its message (or "No
            // message") and the full stack trace, so the file entry spans several lines.
            if (throwable != null) {
                append(" | EXCEPTION: ${throwable.javaClass.simpleName}")
                append(" | MESSAGE: ${throwable.message ?: "No message"}")
                // Append full stack trace if throwable is provided
                append(" | STACK: ${stackTraceToString(throwable)}")
            }
            append("\n")
        }

        // trim drops the trailing newline for logcat only; the file copy keeps it so the next
        // entry starts on a new line.
        android.util.Log.d("RecordingLogger", logMessage.trim())
        // The file write runs on the caller's thread before this function returns.
        writeLogToFile(context, logMessage, recordingIdStr)
    }

    /**
     * 记录文件操作
     */
    fun logFileOperation(
        context: Context,
        operation: String,
        filePath: String,
        success: Boolean,
        size: Long = 0,
        details: String = "",
        recordingId: String? = null
    ) {
        val timestamp = timestampFormat.format(Date())
        val logMessage = buildString {
            append("[$timestamp] ")
            append("FILE: $operation")
            append(" | PATH: $filePath")
            append(" | SUCCESS: $success")
            // Size is shown only when positive, so the default 0 omits it; e.g. 2048 prints "SIZE:
            // 2048bytes".
            if (size > 0) {
                append(" | SIZE: ${size}bytes")
            }
            // Here RECORDING_ID comes before DETAILS; in logAction the order is reversed.
            if (recordingId != null) {
                append(" | RECORDING_ID: $recordingId")
            }
            if (details.isNotEmpty()) {
                append(" | DETAILS: $details")
            }
            append("\n")
        }

        android.util.Log.d("RecordingLogger", logMessage.trim())
        writeLogToFile(context, logMessage, recordingId)
    }

    /**
     * 记录MediaRecorder状态
     */
    fun logMediaRecorderState(
        context: Context,
        state: String,
        details: String = "",
        throwable: Throwable? = null,
        recordingId: String? = null
    ) {
        val timestamp = timestampFormat.format(Date())
        val logMessage = buildString {
            append("[$timestamp] ")
            append("MEDIA_RECORDER: $state")
            if (recordingId != null) {
                append(" | RECORDING_ID: $recordingId")
            }
            if (details.isNotEmpty()) {
                append(" | DETAILS: $details")
            }
            // Only the exception class and message are recorded here, without the stack trace that
            // logApiCall and logAction add.
            if (throwable != null) {
                append(" | EXCEPTION: ${throwable.javaClass.simpleName}")
                append(" | MESSAGE: ${throwable.message ?: "No message"}")
            }
            append("\n")
        }

        android.util.Log.d("RecordingLogger", logMessage.trim())
        writeLogToFile(context, logMessage, recordingId)
    }

    /**
     * 记录用户操作
     */
    fun logAction(
        context: Context,
        action: String,
        details: String = "",
        throwable: Throwable? = null,
        recordingId: String? = null
    ) {
        val timestamp = timestampFormat.format(Date())
        val logMessage = buildString {
            append("[$timestamp] ")
            append("ACTION: $action")
            if (details.isNotEmpty()) {
                append(" | DETAILS: $details")
            }
            if (recordingId != null) {
                append(" | RECORDING_ID: $recordingId")
            }
            if (throwable != null) {
                append(" | EXCEPTION: ${throwable.javaClass.simpleName}")
                append(" | MESSAGE: ${throwable.message ?: "No message"}")
                // Append full stack trace if throwable is provided
                append(" | STACK: ${stackTraceToString(throwable)}")
            }
            append("\n")
        }

        android.util.Log.d("RecordingLogger", logMessage.trim())
        writeLogToFile(context, logMessage, recordingId)
    }

    /**
     * 记录录音状态变化
     */
    fun logRecordingState(
        context: Context,
        state: String,
        isRecording: Boolean,
        isPaused: Boolean,
        totalTime: Long,
        additionalInfo: String = "",
        recordingId: String? = null
    ) {
        val timestamp = timestampFormat.format(Date())
        val logMessage = buildString {
            append("[$timestamp] ")
            // State entries always carry both flags and the total time printed as milliseconds,
            // e.g. "totalTime: 1500ms".
            append("STATE: $state")
            append(" | isRecording: $isRecording")
            append(" | isPaused: $isPaused")
            append(" | totalTime: ${totalTime}ms")
            if (recordingId != null) {
                append(" | RECORDING_ID: $recordingId")
            }
            // additionalInfo is labelled INFO and left out when empty.
            if (additionalInfo.isNotEmpty()) {
                append(" | INFO: $additionalInfo")
            }
            append("\n")
        }

        android.util.Log.d("RecordingLogger", logMessage.trim())
        writeLogToFile(context, logMessage, recordingId)
    }

    /**
     * 调试辅助方法：测试日志写入功能
     */
    fun testLogWriting(context: Context) {
        val timestamp = timestampFormat.format(Date())
        val testMessage = "[$timestamp] TEST: Log writing test - 测试日志写入功能\n"

        try {
            // The path is rebuilt here the same way writeLogToFile builds it, so the checks below
            // look at the file that the write targets.
            val logDir = getLogDirectory(context)
            val currentDate = dayFormat.format(Date())
            val logFile = File(File(logDir, currentDate), "recording_logs.txt")

            android.util.Log.d("RecordingLogger", "测试日志写入 - 目录: ${logDir.absolutePath}")
            android.util.Log.d("RecordingLogger", "测试日志写入 - 文件: ${logFile.absolutePath}")
            android.util.Log.d("RecordingLogger", "测试日志写入 - 目录存在: ${logDir.exists()}")
            android.util.Log.d("RecordingLogger", "测试日志写入 - 文件存在: ${logFile.exists()}")
            android.util.Log.d("RecordingLogger", "测试日志写入 - 目录可写: ${logDir.canWrite()}")

            // The write comes before the existence check, and writeLogToFile swallows IOException,
            // so a missing file afterwards shows that writing failed.
            writeLogToFile(context, testMessage)

            if (logFile.exists()) {
                android.util.Log.d("RecordingLogger", "测试日志写入 - 文件大小: ${logFile.length()} bytes")
                val lines = logFile.readLines()
                // An empty file would make last() throw, which the catch below logs like any other
                // failure.
                val lastLine = lines.last()
                android.util.Log.d("RecordingLogger", "测试日志写入 - 最后一行: $lastLine")
            } else {
                android.util.Log.e("RecordingLogger", "测试日志写入 - 文件创建失败")
            }
        } catch (e: Exception) {
            android.util.Log.e("RecordingLogger", "测试日志写入失败", e)
        }
    }

    /**
     * 写入日志到文件
     * 文件路径: Android/data/包名/files/RecordingLogs/YYYYMMDD/recording_logs.txt
     * 或备用路径: 应用私有目录/logs/YYYYMMDD/recording_logs.txt
     */
    fun writeLogToFile(context: Context, logMessage: String, recordingId: String? = null) {
        // Only IOException is caught and logged; any other exception reaches the caller.
        try {
            // getLogDirectory总是返回有效目录（优先external files，备用internal storage）
            val logDir = getLogDirectory(context)
            // Create a subdirectory for each day
            val dayDirName = dayFormat.format(Date())
            // The day folder is created on demand, so each entry goes to
            // <logDir>/<yyyyMMdd>/recording_logs.txt for the day it is written.
            val dayDir = File(logDir, dayDirName)
            if (!dayDir.exists()) {
                dayDir.mkdirs()
            }
            // Single log file per day
            val logFile = File(dayDir, "recording_logs.txt")

            // Append mode keeps the earlier entries of the day, and use closes the writer even if
            // write throws.
            FileWriter(logFile, true).use { writer ->
                writer.write(logMessage)
                writer.flush()
            }
        } catch (e: IOException) {
            android.util.Log.e("RecordingLogger", "Failed to write log to file", e)
        }
    }
}
