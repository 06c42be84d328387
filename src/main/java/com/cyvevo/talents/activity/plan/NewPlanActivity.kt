/*
 * Drives a recording held by RecordingService. init starts and binds the service; when the binding
 * connects the screen either adopts a recording already under way or, if asked, starts one after
 * the microphone permission check. Starting needs an audio log id: without one, loadAudioLogs is
 * called and showAudioLog feeds the new id back into startForLog. Pause, resume and state are read
 * from the service, and its STATE_CHANGED and STOPPED broadcasts plus a one-second ticker keep the
 * screen current. Stopping takes the file from the service and gives it to AudioUploader before
 * the screen closes.
 */
package com.cyvevo.talents.activity.plan

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.files.DateUtils
import app.files.UserSession
import app.interview.view.CleverPlanListView
import app.interview.view.RetryView
import com.cyvevo.talents.bean.CleverPlanAudioLogResponse
import com.cyvevo.talents.bean.CleverPlanListResponse
import com.cyvevo.talents.databinding.ActivityNewPlanBinding
import com.cyvevo.talents.service.RecordingService
import com.cyvevo.talents.views.dialog.InputDialogBuilder
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import helper.AudioUploader
import presenter.AudioRenamePresenter
import presenter.CleverPlanPresenter

/**
 * Recording screen of a clever plan. Extras: autoStartRecord (start at once), audioLogId,
 * audioName, meetingJoinUrl; without an audioLogId a new audio log is created first. The recording
 * itself runs in RecordingService, so it goes on when this screen closes; stop hands the file to
 * AudioUploader.
 */
class NewPlanActivity : BaseMvpActivity<CleverPlanPresenter>(), CleverPlanListView, RetryView {

    private lateinit var binding: ActivityNewPlanBinding
    /**
     * Separate presenter whose rename results come back through RetryView; detached in onDestroy.
     */
    private var renamePresenter: AudioRenamePresenter? = null
    /**
     * Null until the binding connects and again after a disconnect, so every use checks it.
     */
    private var service: RecordingService? = null
    private var autoStartRecord = false
    private var audioLogId: Long? = null
    private var audioName: String? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A recording already running wins over autoStartRecord, and its audio log id replaces
            // the one from the extras.
            val recordingService = (binder as RecordingService.RecordingBinder).getService()
            service = recordingService
            if (recordingService.isRecording()) {
                audioLogId = recordingService.getAudioLogId()
            } else if (autoStartRecord) {
                // Cleared first so that a later reconnect does not start another recording.
                autoStartRecord = false
                startWithPermission()
            }
            updateUi()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /**
     * Any state or stop broadcast just redraws from the service.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateUi()
        }
    }

    private val ticker = object : Runnable {
        override fun run() {
            binding.textOne.text = service?.getElapsedTime() ?: "00:00:00"
            // Reschedules itself every second only while recording; once stopped the last shown
            // time stays.
            if (service?.isRecording() == true) requestManager.postDelayed(this, 1000)
        }
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityNewPlanBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): CleverPlanPresenter = CleverPlanPresenter(this, this)

    override fun init() {
        setupStatusBar()
        autoStartRecord = intent.getBooleanExtra("autoStartRecord", false)
        // 0 or a negative id means none, so a new audio log is created when recording starts.
        audioLogId = intent.getLongExtra("audioLogId", 0L).takeIf { it > 0 }
        audioName = intent.getStringExtra("audioName")
        binding.boldTextEleven.text = audioName ?: "新建妙记"
        binding.textThree.text = intent.getStringExtra("meetingJoinUrl") ?: ""
        renamePresenter = AudioRenamePresenter(this, this)

        binding.imageArrow.setOnClickListener { finish() }
        binding.boldLabelStart.setOnClickListener { togglePause() }
        binding.boldLabelEnd.setOnClickListener { stopAndUpload() }
        binding.boldTextEleven.setOnClickListener { showRenameDialog() }

        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, IntentFilter().apply {
            addAction(RecordingService.STATE_CHANGED)
            addAction(RecordingService.STOPPED)
        })
        // Started as well as bound, so the service keeps running after unbindService in onDestroy.
        val intent = Intent(this, RecordingService::class.java)
        startService(intent)
        bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    override fun initView() {
    }

    override fun onDestroy() {
        requestManager.removeCallbacks(ticker)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        unbindService(connection)
        renamePresenter?.detachView()
        super.onDestroy()
    }

    private fun startWithPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startForLog()
        } else {
            // Request code 1003 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1003)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1003) {
            // Only the first result is checked, as only one permission was requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startForLog()
            } else {
                showToast("录音功能需要麦克风权限")
            }
        }
    }

    /** Records into the given audio log, or asks the server for a new one first. */
    private fun startForLog() {
        val logId = audioLogId
        if (logId == null) {
            presenter?.loadAudioLogs()
            return
        }
        // Anything but true, including a service that is not yet bound, shows the failure toast.
        if (service?.startRecording(logId) != true) {
            showToast("录音启动失败")
        }
        updateUi()
    }

    private fun togglePause() {
        val recordingService = service ?: return
        if (!recordingService.isRecording()) return
        // A pause caused by an error cannot be resumed from here.
        if (recordingService.isPaused() && recordingService.isPausedByError()) {
            showToast("麦克风不可用")
            return
        }
        val action = if (recordingService.isPaused()) RecordingService.ACTION_RESUME else RecordingService.ACTION_PAUSE
        // This method does not redraw; the screen updates on the next broadcast the receiver
        // hears.
        startService(Intent(this, RecordingService::class.java).setAction(action))
    }

    private fun stopAndUpload() {
        val recordingService = service ?: return
        // The id comes from the service rather than the field, since an adopted recording has its
        // own; it is passed as both the first and third argument. Any null step returns without
        // closing the screen.
        val logId = recordingService.getAudioLogId() ?: return
        val file = recordingService.stopRecording() ?: return
        // The uploader gets the application context rather than this Activity, and the screen
        // closes right after handing off.
        AudioUploader(appContext).startUpload(logId, file, logId, false)
        finish()
    }

    private fun showRenameDialog() {
        // Rename is only possible once an audio log id is known.
        val logId = audioLogId ?: return
        InputDialogBuilder(this)
            .setTitle("重命名")
            .setInputText(binding.boldTextEleven.text.toString())
            .setRightButtonText("重命名")
            .setLeftButtonText("取消")
            .setMaxLength(20)
            .setListener(InputDialogCallback { name ->
                if (name.isBlank()) {
                    showToast("名称不能为空")
                } else {
                    // The title changes before the server replies; a failed rename only shows a
                    // toast and the new name stays on screen.
                    binding.boldTextEleven.text = name
                    renamePresenter?.updateAudioName(logId, name)
                }
            })
            .show()
    }

    private fun updateUi() {
        val recordingService = service
        val recording = recordingService?.isRecording() == true
        val paused = recordingService?.isPaused() == true
        // Not recording shows "未开始录音"; recording shows "已暂停" when paused and "录音中" otherwise.
        binding.boldTextHeader.text = when {
            !recording -> "未开始录音"
            paused -> "已暂停"
            else -> "录音中"
        }
        binding.boldLabelStart.text = if (paused) "继续" else "暂停"
        binding.boldLabelStart.visibility = if (recording) View.VISIBLE else View.GONE
        binding.boldLabelEnd.visibility = if (recording) View.VISIBLE else View.GONE
        val createdAt = recordingService?.getCreatedAt()
        val nickName = UserSession.getUserData2()?.user?.nickName ?: ""
        // Shows the nickname alone when the service has no creation time, else the nickname, " | "
        // and the formatted time.
        binding.textTwo.text = if (createdAt.isNullOrEmpty()) nickName else "$nickName | ${DateUtils.formatMonthDayTime(createdAt)}"
        // Removing any pending tick before running it keeps exactly one ticker chain, restarted on
        // every call.
        requestManager.removeCallbacks(ticker)
        ticker.run()
    }

    // ==================== CleverPlanListView (new audio log) ====================

    override fun showAudioLog(response: CleverPlanAudioLogResponse) {
        // Reached after startForLog asked for a log; the second startForLog call now has an id and
        // records.
        audioLogId = response.audioLogId
        audioName = response.audioName
        binding.boldTextEleven.text = response.audioName
        binding.textThree.text = response.meetingJoinUrl
        startForLog()
    }

    override fun showNewAudioLogError(message: String) {
        showToast(message)
    }

    override fun onPlanDeleted() {}

    override fun showPlanList(response: CleverPlanListResponse, loadMore: Boolean) {}

    override fun showPlanListLoadError(message: String, loadMore: Boolean) {}

    override fun showPlanRenameError(message: String) {}

    override fun onPlanRenamed() {}

    override fun showPlanDeleteError(message: String) {}

    // ==================== RetryView (rename) ====================

    override fun onAudioRenamed() {
        showToast("修改成功")
    }

    override fun showAudioRenameError(message: String) {
        showToast(message)
    }
}
