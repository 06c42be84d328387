/*
 * Keeps a draggable recording indicator on whichever activity is in the foreground while
 * RecordingService reports an active recording, and swaps it for a full-screen action bar when
 * tapped. Activity lifecycle callbacks track the current activity and add or remove the overlay on
 * resume, pause and destroy. Local broadcasts about recording state run the same refresh when the
 * state changes elsewhere. State is read from a lazily bound RecordingService through ensureBound,
 * and every query counts a service that is not yet connected as "not recording". Pause and resume
 * go back to the service as started-service intents, and NewPlanActivity never gets the overlay.
 */
package com.cyvevo.talents.utils

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.files.DateUtils
import app.files.UserSession

import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.NewPlanActivity
import com.cyvevo.talents.service.RecordingService
import com.cyvevo.talents.views.RecordingWaveformView

/**
 * Process-wide singleton built through getInstance. It holds the Application so that lifecycle
 * callbacks, service binding and broadcast registration do not depend on any one activity.
 */
class FloatingRecordButtonManager private constructor(private val application: Application) {

   /**
    * Last activity that was created, started or resumed. It is cleared only when that same
    * activity is destroyed, and both overlays are inflated into its decor view.
    */
   private var currentActivity: Activity? = null
   /**
    * Null whenever no button is attached. refreshVisibility uses the null check to decide whether
    * to inflate a new one.
    */
   private var floatingButton: View? = null
   /**
    * Waveform inside the floating button. It is cleared together with the button.
    */
   private var waveformView: RecordingWaveformView? = null
   /**
    * Full-screen overlay. It is non-null only while attached to a decor view.
    */
   private var actionBar: View? = null
   /**
    * Y position in pixels from the last drag, reused as the top margin when the button is rebuilt
    * in another activity. A value of 0 counts as "nothing saved".
    */
   private var savedY = 0 // 保存悬浮按钮的Y位置
   private var recordingService: RecordingService? = null
   /**
    * Becomes true only in onServiceConnected, not when bindService is called, and goes back to
    * false on disconnect so that ensureBound binds again.
    */
   private var serviceBound = false

   companion object {
       @Volatile
       private var instance: FloatingRecordButtonManager? = null

       /**
        * Double-checked locking on the companion. Only the first caller's Application is kept, and
        * later arguments are ignored.
        */
       fun getInstance(application: Application): FloatingRecordButtonManager {
           return instance ?: synchronized(this) {
               instance ?: FloatingRecordButtonManager(application).also {
                   instance = it
               }
           }
       }
   }

   private val serviceConnection = object : ServiceConnection {
       override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
           Log.d("FloatingRecordButton", "Service connected")
           // The binder is cast safely. If it is not a RecordingBinder, recordingService stays
           // null and every state query reads as not recording.
           val binder = service as? RecordingService.RecordingBinder
           recordingService = binder?.getService()
           serviceBound = true
           // Queries made before the connection saw no service, so the button is refreshed now
           // that real state is available.
           updateFloatingButtonState()
       }

       override fun onServiceDisconnected(name: ComponentName?) {
           Log.d("FloatingRecordButton", "Service disconnected")
           recordingService = null
           serviceBound = false
       }
   }

   // 广播接收器，接收录音状态变化通知
   private val broadcastReceiver = object : BroadcastReceiver() {
       // Handles both actions the same way: rebind if needed, refresh the button, then let
       // refreshVisibility add or remove it. The action bar is refreshed only while it is showing.
       override fun onReceive(context: Context?, intent: Intent?) {
           when (intent?.action) {
               "com.cyvevo.talents.RECORDING_STATE_CHANGED" -> {
                   Log.d("FloatingRecordButton", "Recording state changed")
                   ensureBound()
                   updateFloatingButtonState()
                   if (actionBar?.visibility == View.VISIBLE) {
                       updateActionBar()
                   }
                   refreshVisibility()
               }
               "com.cyvevo.talents.RECORDING_STOPPED" -> {
                   Log.d("FloatingRecordButton", "Recording stopped")
                   ensureBound()
                   updateFloatingButtonState()
                   // The bar is removed before refreshVisibility runs, so the floating button can
                   // be dropped too once recording is no longer reported.
                   hideActionBar()
                   refreshVisibility()
               }
           }
       }
   }

   init {
       application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Created and started also update currentActivity, so showActionBar and navigation
            // target the newest activity even before it resumes.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                ensureBound()
                // The state is read synchronously. If the service has not connected yet, this is
                // false and the button is removed.
                val isRecording = recordingService?.isRecording() == true
                if (isRecording && recordingService != null) {
                    // Called only while a recording is active.
                    recordingService?.syncRecordingState()
                }
                // NewPlanActivity never shows the overlay. Every other activity shows it only
                // while recording.
                if (activity !is NewPlanActivity) {
                    if (isRecording) {
                        showFloatingButton(activity)
                    } else {
                        hideFloatingButton()
                    }
                } else {
                    hideFloatingButton()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // The check applies only to the current activity. The overlays are views in that
                // activity's window, so they are removed when it leaves the foreground.
                if (currentActivity == activity) {
                    hideActionBar()
                    hideFloatingButton()
                }
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // A destroyed activity that is no longer current does not clear the reference held
                // for the newer one.
                if (currentActivity == activity) {
                    currentActivity = null
                    hideActionBar()
                    hideFloatingButton()
                }
            }
        })

       // 注册广播接收器
       val intentFilter = IntentFilter().apply {
           addAction("com.cyvevo.talents.RECORDING_STATE_CHANGED")
           addAction("com.cyvevo.talents.RECORDING_STOPPED")
       }
       LocalBroadcastManager.getInstance(application)
           .registerReceiver(broadcastReceiver, intentFilter)
   }

    private fun showFloatingButton(activity: Activity) {
        // Any previous button is removed first, so at most one floating button exists at a time.
        hideFloatingButton()
        try {
            // If the decor view is not a ViewGroup, the method returns with no button attached.
            val rootView = activity.window.decorView as? ViewGroup ?: return
            // The view is inflated without a parent, so the layout params are supplied at addView
            // instead.
            floatingButton = LayoutInflater.from(activity).inflate(R.layout.layout_floating_record_button, null)

            // 初始化波形View
            waveformView = floatingButton?.findViewById(R.id.tv_recording_waveform)
            waveformView?.setIsSmall(false)

            // 设置初始位置
            val screenMetrics = activity.resources.displayMetrics
            // Example: with no saved drag, a 2400 px high screen at density 3 gives 2400 - 160*3 =
            // 1920 px from the top.
            val initialY = if (savedY > 0) {
                savedY
            } else {
                screenMetrics.heightPixels - dpToPx(160, activity)
            }

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top margin sets the vertical position and the end margin keeps the button 16
                // dp from the right edge.
                gravity = Gravity.TOP or Gravity.END
                setMargins(0, initialY, dpToPx(16, activity), 0)
            }

            rootView.addView(floatingButton, params)

            floatingButton?.setOnClickListener {
                handleFloatingButtonClick()
            }

            // The drag listener must be attached after addView so the view has a parent for
            // clamping.
            setupDragListener()
            updateFloatingButtonState()

            Log.d("FloatingRecordButton", "Floating button shown in activity: ${activity.javaClass.simpleName}, yPosition=$initialY")
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to show floating button", e)
        }
    }

    /**
     * The gesture state lives in local variables captured by this listener, so each new button
     * starts fresh.
     */
    private fun setupDragListener() {
        var initialY = 0f
        var initialTouchY = 0f
        var isDragging = false

        floatingButton?.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The start position is taken from view.y, which already includes any earlier
                    // drag translation.
                    initialY = view.y  // 只记录Y
                    initialTouchY = event.rawY
                    isDragging = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - initialTouchY
                    // Movements of 10 raw pixels or less are ignored, so a small jitter still
                    // counts as a tap.
                    if (kotlin.math.abs(deltaY) > 10) {
                        isDragging = true

                        val newY = initialY + deltaY
                        val parent = view.parent as? View ?: return@setOnTouchListener true

                        // 只限制 Y 轴
                        val maxY = parent.height - view.height
                        view.y = newY.coerceIn(
                            0f,
                            maxY.toFloat()
                        )
                        // view.y is the absolute position in the parent, so reusing it as the top
                        // margin rebuilds the button at the same spot.
                        savedY = view.y.toInt()

                        Log.d("FloatingRecordButton", "Dragging: y=${view.y}, savedY=$savedY")
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (!isDragging) {
                        // The touch listener consumes ACTION_DOWN, so the click listener fires
                        // only through this explicit performClick on a tap.
                        view.performClick()
                    }
                    isDragging = false
                    true
                }
                else -> false
            }
        }
    }

    /**
     * While recording, a click opens the action bar. Otherwise it opens NewPlanActivity with
     * auto-start.
     */
    private fun handleFloatingButtonClick() {
        Log.d("FloatingRecordButton", "Floating button clicked")
        ensureBound()
        if (recordingService?.isRecording() == true) {
            showActionBar()
        } else {
            navigateToRecording()
        }
    }

    /**
     * Shows a full-screen bar over the current activity. The floating button is set to GONE rather
     * than removed, so hideActionBar can bring it back.
     */
    private fun showActionBar() {
        val activity = currentActivity
        if (activity == null) {
            Log.e("FloatingRecordButton", "showActionBar: currentActivity is null")
            return
        }

        // 如果已经显示了，先移除之前的
        hideActionBar()

        try {
            val rootView = activity.window.decorView as? ViewGroup
            if (rootView == null) {
                Log.e("FloatingRecordButton", "showActionBar: decorView is null or not ViewGroup")
                return
            }

            Log.d("FloatingRecordButton", "showActionBar: inflating layout...")
            actionBar = LayoutInflater.from(activity).inflate(R.layout.layout_recording_action_bar, null)

            if (actionBar == null) {
                Log.e("FloatingRecordButton", "Failed to inflate action bar layout")
                return
            }

            Log.d("FloatingRecordButton", "showActionBar: layout inflated successfully")

            // 确保操作栏可见
            actionBar?.visibility = View.VISIBLE

            // 绑定按钮点击事件
            bindActionBarButtons(actionBar)

            // 初始化波形View为缩小版本
            var waveform = actionBar?.findViewById<RecordingWaveformView>(R.id.tv_recording_waveform)
            // The bar uses the small waveform style, while the floating button uses the large one.
            waveform?.setIsSmall(true)

            // 将操作栏添加到 decorView（全屏遮罩）
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            rootView.addView(actionBar, layoutParams)

            // 确保操作栏在最顶层
            actionBar?.bringToFront()

            Log.d("FloatingRecordButton", "showActionBar: action bar added to decorView, total children: ${rootView.childCount}")

            // 隐藏浮动按钮
            floatingButton?.visibility = View.GONE

            // The bar is filled right away rather than waiting for the next broadcast.
            updateActionBar()
            Log.d("FloatingRecordButton", "Action bar shown successfully")
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to show action bar", e)
            e.printStackTrace()
        }
    }

    /**
     * With no bar attached, this only touches the floating button's visibility.
     */
    private fun hideActionBar() {
        try {
            actionBar?.let {
                val parent = it.parent as? ViewGroup
                parent?.removeView(it)
            }
            actionBar = null

            // 恢复浮动按钮显示
            if (recordingService?.isRecording() == true) {
                floatingButton?.visibility = View.VISIBLE
            }

            Log.d("FloatingRecordButton", "Action bar hidden")
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to hide action bar", e)
        }
    }

    /**
     * Removing the button also removes the action bar. Because floatingButton is already null,
     * hideActionBar has no button to restore.
     */
    private fun hideFloatingButton() {
        try {
            floatingButton?.let {
                val parent = it.parent as? ViewGroup
                parent?.removeView(it)
            }
            floatingButton = null
            waveformView = null

            hideActionBar()

            Log.d("FloatingRecordButton", "Floating button hidden")
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to hide floating button", e)
        }
    }

    /**
     * The three handlers are: close removes the bar, pause toggles the service, and more opens the
     * recording screen.
     */
    private fun bindActionBarButtons(view: View?) {
        if (view == null) return

        view.findViewById<View>(R.id.action_bar_close)?.setOnClickListener {
            hideActionBar()
        }

        view.findViewById<ImageView>(R.id.action_bar_pause)?.setOnClickListener {
            togglePlayPause()
        }

        view.findViewById<ImageView>(R.id.action_bar_more)?.setOnClickListener {
            navigateToRecording()
        }
    }

    /**
     * Nothing is updated unless the service reports recording. In that case the bar keeps its
     * previous contents.
     */
    private fun updateActionBar() {
        val view = actionBar ?: return
        try {
            val isRecording = recordingService?.isRecording() == true
            val isPaused = recordingService?.isPaused() == true

            if (isRecording) {
                // 更新录音时长
                val elapsed = recordingService?.getElapsedTime() ?: ""
                view.findViewById<TextView>(R.id.tv_elapsed_time)?.text = elapsed

                // 更新日志信息
                val nickName = UserSession.getUserData2().user.nickName ?: "未知"
                val createdAt = recordingService?.getCreatedAt()
                // The service's creation time is used when it is non-empty. Otherwise the current
                // time is formatted with the inline pattern.
                val logDate = if (!createdAt.isNullOrEmpty()) {
                    DateUtils.formatMonthDayTime(createdAt)
                } else {
                    DateUtils.formatNow("MM月dd日 HH:mm")
                }
                view.findViewById<TextView>(R.id.tv_logs_info)?.text =
                    "$nickName | $logDate"

                // 更新暂停/继续按钮图标
                val pauseButton = view.findViewById<ImageView>(R.id.action_bar_pause)
                // The icon shows the action the button will perform: play while paused, pause
                // while running.
                if (isPaused) {
                    pauseButton?.setImageResource(R.mipmap.ic_play)
                } else {
                    pauseButton?.setImageResource(R.mipmap.ic_pause)
                }

                // 更新波形View状态
                updateWaveformIcon(view, isPaused)
            }
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to update action bar", e)
        }
    }

    /**
     * The bar's waveform animates only while the recording is not paused.
     */
    private fun updateWaveformIcon(view: View, isPaused: Boolean) {
        try {
            val waveform = view.findViewById<RecordingWaveformView>(R.id.tv_recording_waveform)
            waveform?.recording = !isPaused
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to update waveform icon", e)
        }
    }

    /**
     * Sends resume or pause to the service as a started-service intent. While paused by an error,
     * it shows a toast and sends nothing.
     */
    private fun togglePlayPause() {
        try {
            ensureBound()
            val isPaused = recordingService?.isPaused() == true
            val isPausedByError = recordingService?.isPausedByError() == true
            if (isPaused) {
                if (isPausedByError) {
                    currentActivity?.let {
                        Toast.makeText(it, "麦克风不可用", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                val intent = Intent(application, RecordingService::class.java).apply {
                    action = "resume_recording"
                }
                application.startService(intent)
            } else {
                val intent = Intent(application, RecordingService::class.java).apply {
                    action = "pause_recording"
                }
                application.startService(intent)
            }

            // 延迟更新操作栏
            actionBar?.postDelayed({
                updateActionBar()
            }, 200)
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to toggle recording play/pause", e)
        }
    }

    /**
     * While recording, the screen opens with the service's log id, but only when that id is
     * positive. When not recording, it opens with auto-start.
     */
    private fun navigateToRecording() {
        val activity = currentActivity ?: return
        try {
            if (recordingService?.isRecording() == true) {
                val logId = recordingService?.getAudioLogId()
                if (logId != null && logId > 0) {
                    val intent = Intent(activity, NewPlanActivity::class.java).apply {
                        putExtra("audioLogId", logId)
                    }
                    activity.startActivity(intent)
                    // The bar is removed only after a successful launch. With a missing or
                    // non-positive id, nothing happens and the bar stays.
                    hideActionBar()
                }
            } else {
                val intent = Intent(activity, NewPlanActivity::class.java).apply {
                    putExtra("autoStartRecord", true)
                }
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to navigate to recording activity", e)
        }
    }

    /**
     * Updates only the floating button's waveform: hidden when not recording, visible but still
     * when paused, animating otherwise.
     */
    private fun updateFloatingButtonState() {
        if (floatingButton == null) return
        ensureBound()

        try {
            val isRecording = recordingService?.isRecording() == true
            val isPaused = recordingService?.isPaused() == true

            // 更新悬浮按钮波形View
            waveformView?.recording = isRecording && !isPaused
            if (!isRecording) {
                waveformView?.visibility = View.GONE
            } else {
                waveformView?.visibility = View.VISIBLE
            }
            Log.d("FloatingRecordButton", "Button state updated: isRecording=$isRecording, isPaused=$isPaused")
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to update button state", e)
        }
    }

    private fun bindRecordingService() {
        if (serviceBound) {
            Log.d("FloatingRecordButton", "Service already bound")
            return
        }

        try {
            val intent = Intent(application, RecordingService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running. The result arrives later
            // through serviceConnection.
            application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            Log.d("FloatingRecordButton", "Binding to RecordingService")
        } catch (e: Exception) {
            Log.e("FloatingRecordButton", "Failed to bind to RecordingService", e)
        }
    }

    /**
     * The result is truncated toward zero. For example, 16 dp at density 2.625 gives 42 px.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Binds only while no connection has been reported. Callers still read a null service until
     * onServiceConnected runs.
     */
    private fun ensureBound() {
        if (!serviceBound) {
            bindRecordingService()
        }
    }

    /**
     * Adds a button only when none exists, so an existing one keeps its dragged position. It
     * removes the button once recording stops. The current activity is left alone if it is
     * NewPlanActivity.
     */
    private fun refreshVisibility() {
        val activity = currentActivity ?: return
        if (activity is NewPlanActivity) return

        ensureBound()
        val isRecording = recordingService?.isRecording() == true

        if (isRecording) {
            if (floatingButton == null) {
                showFloatingButton(activity)
            }
        } else {
            hideFloatingButton()
        }
    }
}
