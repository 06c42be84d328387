/*
 * Uploads a recording, then reports it finished. uploadFile sends the file as a single multipart
 * part whose body is wrapped for speed tracking, and stopAudio posts the url and length. Both
 * calls run on the io scheduler, deliver results on the main thread and keep their subscriptions
 * in this instance's CompositeDisposable. The top-level updateCover records a finished upload in
 * UploadStateManager by storing the url on the plan and marking it success at 100.
 */
package app.files

import android.content.Context
import android.util.Log
import com.cyvevo.talents.bean.OssUploadResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.ResponseMapper
import network.RetrofitClient
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import talents.api.TalentApi
import java.io.File

/**
 * Upload engine of a recording: the file goes to resource/oss/upload (part "file", speed tracked),
 * then hr/audioLog/stopAudio tells the server the recording's url. Results arrive on the main
 * thread; helper.AudioUploader drives it and keeps UploadStateManager in step.
 */
class AudioUploadManager(private val context: Context) {

    private val disposables = CompositeDisposable()

    /**
     * A new service is created on every call rather than cached.
     */
    private fun api(): TalentApi = RetrofitClient.getInstance().createService(TalentApi::class.java)

    /** Uploads the whole file as one piece; onSuccess gets the stored file's url. */
    fun uploadFile(task: UploadTask, file: File, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        Log.d("AudioUploadManager", "分片上传开始: planId=${task.taskId}, file=${file.absolutePath}, size=${file.length()}")
        // The raw file body has no media type. The wrapper is given the file length and the task,
        // which it uses to track speed for that task.
        val body = SpeedTrackingRequestBody(file.asRequestBody(null), file.length(), task)
        // The form part is named "file" and carries the local file name.
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        disposables.add(api().uploadOssFile(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val data = response.result as? OssUploadResponse
                val url = data?.url
                // Success needs both a success code (ResponseMapper.SUCCESS_CODE or the literal
                // "0") and a non-empty url. For example, code "0" with a null result still goes to
                // onFailure.
                if ((response.code == ResponseMapper.SUCCESS_CODE || response.code == "0") && !url.isNullOrEmpty()) {
                    Log.d("AudioUploadManager", "分片上传成功: url=$url")
                    onSuccess(url)
                } else {
                    // A missing server message falls back to a fixed text, so onFailure always
                    // gets a string.
                    onFailure(response.message ?: "上传失败")
                }
            }, UploadErrorHandler(onFailure)))
    }

    /** Ends the recording on the server with its uploaded url and length (ms). */
    fun stopAudio(planId: Long, audioLogId: Long, audioUrl: String, durationMs: Long,
                  onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        val map = HashMap<String, Any>()
        map["id"] = audioLogId
        map["audioUrl"] = audioUrl
        // The duration is sent in milliseconds, e.g. 125000 for a 2:05 recording.
        map["audioDuration"] = durationMs
        disposables.add(api().stopAudio(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CoverUpdateCallback(audioUrl, this, planId, audioLogId.toString(), 1L, onSuccess, onFailure)::invoke,
                CoverUpdateErrorHandler(onFailure)::invoke))
    }
}

/** Receives the progress (0..100) and speed text of a task. */
fun interface ProgressReporter {
    /**
     * Being a fun interface, it can be passed as a lambda that takes the task id, progress and
     * speed text.
     */
    fun reportProgress(taskId: Long, progress: Int, speed: String)
}

/** One upload: its plan id and where its progress goes. */
class UploadTask(val taskId: Long, val progressReporter: ProgressReporter)

/** The server took the recording: the plan is marked uploaded, with its url. */
internal fun updateCover(manager: AudioUploadManager, planId: Long, sessionId: String, audioUrl: String, sequence: Long) {
    /**
     * An unknown plan id returns without any change. Otherwise the copy keeps every field except
     * the url, and the plan is then marked success at 100 with both trailing arguments null.
     */
    val plan = UploadStateManager.getPlan(planId) ?: return
    UploadStateManager.putPlan(planId, plan.copy(audioUrl = audioUrl))
    UploadStateManager.updateUploadProgress(planId, "success", 100, null, null)
}
