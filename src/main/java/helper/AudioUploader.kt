/*
 * Runs a recording's upload in two server steps. The file goes up through AudioUploadManager, and
 * only when that succeeds is stopAudio called with the returned URL, the audio log id and the
 * file's duration. Each step writes its status into UploadStateManager before it tells the
 * listener registered for the plan. Progress callbacks are posted to the main thread. A failure in
 * either step marks the plan "failed" with the server's message.
 */
package helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.files.AudioFileManager
import app.files.AudioUploadManager
import app.files.ProgressReporter
import app.files.UploadStateManager
import app.files.UploadTask
import com.cyvevo.talents.bean.CleverPlanBean
import java.io.File

/**
 * Uploads a finished recording (file, then stopAudio) and keeps its state in UploadStateManager
 * ("uploading" / "success" / "failed", progress, speed), telling the plan's listener on the main
 * thread.
 */
class AudioUploader(private val context: Context) {

    interface UploadListener {
        fun onUploadStart(planId: Long, isResume: Boolean)
        fun onProgress(planId: Long, progress: UploadProgress)
        fun onUploadSuccess(planId: Long)
        fun onUploadError(planId: Long, errorMessage: String)
        fun onStopSuccess(planId: Long)
        fun onStopError(planId: Long, errorMessage: String)
    }

    class UploadProgress(val progress: Int, val speed: String)

    private val manager = AudioUploadManager(context.applicationContext)
    /**
     * Holds one listener per plan id; a second setListener for the same id replaces the first.
     * Lookups happen at callback time, so a listener set after startUpload still gets later
     * events.
     */
    private val listeners = HashMap<Long, UploadListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setListener(planId: Long, listener: UploadListener) {
        listeners[planId] = listener
    }

    fun startUpload(planId: Long, file: File, audioLogId: Long, isResume: Boolean) {
        // UploadStateManager only updates plans it holds, so the plan is put first.
        if (UploadStateManager.getPlan(planId) == null) {
            UploadStateManager.putPlan(planId, CleverPlanBean(
                id = planId, summarization = null, autoChapters = null, transcription = null,
                customPrompt = null, audioUrl = null, audioName = null, audioDuration = null,
                taskId = null, status = null, createName = null, createBy = null, createTime = null,
                updateTime = null, audioLogId = audioLogId, localAudioPath = file.absolutePath))
        }
        // Reset to uploading at 0 even for a resumed upload, so the progress restarts before the
        // first report arrives.
        UploadStateManager.updateUploadProgress(planId, "uploading", 0, "0KB/s", null)
        listeners[planId]?.onUploadStart(planId, isResume)

        val task = UploadTask(planId, ProgressReporter { id, progress, speed ->
            UploadStateManager.updateUploadProgress(id, "uploading", progress, speed, null)
            // The state update runs on the reporter's thread; only the listener call moves to the
            // main looper.
            mainHandler.post { listeners[id]?.onProgress(id, UploadProgress(progress, speed)) }
        })
        manager.uploadFile(task, file, { url ->
            listeners[planId]?.onUploadSuccess(planId)
            manager.stopAudio(planId, audioLogId, url, AudioFileManager.getAudioDuration(file), {
                listeners[planId]?.onStopSuccess(planId)
            }, { msg ->
                UploadStateManager.updateUploadProgress(planId, "failed", null, null, msg)
                listeners[planId]?.onStopError(planId, msg)
            })
        }, { msg ->
            UploadStateManager.updateUploadProgress(planId, "failed", null, null, msg)
            listeners[planId]?.onUploadError(planId, msg)
        })
    }
}
