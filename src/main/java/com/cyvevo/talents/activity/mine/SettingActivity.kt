/*
 * Drives a settings screen where each row opens another screen, opens a web page, checks the
 * version, clears the cache, logs out or cancels the account. On init it binds to
 * RecordingService. The logout and cancellation paths ask that service whether a recording is
 * running, and if so they show a warning instead of leaving. A version check goes through the
 * presenter, which calls back into showVersion or showUpdateInfo. A newer version opens a dialog
 * whose button hands the download to UpdateManager and shows its progress in the button text.
 * onDestroy unbinds the service and releases the update manager, dialog and label.
 */
package com.cyvevo.talents.activity.mine

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.bean.VersionBean
import com.cyvevo.talents.databinding.ActivitySettingBinding
import com.cyvevo.talents.event.ClearHomeDataEvent
import com.cyvevo.talents.event.ClearMineDataEvent
import com.cyvevo.talents.service.RecordingService
import com.cyvevo.talents.utils.UpdateManager
import com.cyvevo.talents.views.MaxHeightScrollView
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.OneButtonDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.common.UrlConfig
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import app.interview.view.VersionView
import org.greenrobot.eventbus.EventBus as EventDispatcher
import exception.ResponseException
import click.lastClickTime
import listener.OnOneButtonClickListener
import listener.TwoButtonDialogListener as OnTwoButtonClickListener
import app.files.CacheCleaner
import app.files.UserSession as UserManager
import presenter.VersionPresenter
import util.AppInfo
import util.AppInfoUtil
import util.CacheManager
import util.DateFormatter
import util.DensityUtils

/**
 * Acts as the VersionView for its own VersionPresenter, so version results come back through
 * showVersion and showUpdateInfo.
 */
class SettingActivity : BaseMvpActivity<VersionPresenter>(), VersionView {
    /**
     * Assigned in createViewBinding; because it is lateinit, reading it before that call throws.
     */
    private lateinit var binding: ActivitySettingBinding

    /**
     * Created only when the update button is tapped, and kept so that onResume and onDestroy can
     * reach the running download.
     */
    private var updateManager: UpdateManager? = null
    /**
     * Set to null once the installer is handed over, so the progress and dismiss callbacks stop
     * touching the button after that.
     */
    private var updateDialog: AlertDialog? = null
    /**
     * Points at the update button itself, which doubles as the progress label.
     */
    private var progressText: TextView? = null
    /**
     * Set anew by each showUpdateDialog call; when true, the dialog cannot be cancelled and has no
     * cancel button.
     */
    private var forceUpgrade = false

    private var recordingService: RecordingService? = null
    /**
     * True only between onServiceConnected and onServiceDisconnected, and reset in onDestroy after
     * unbinding.
     */
    private var serviceBound = false

    private var pendingMessage = ""

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of any other type leaves the service null while serviceBound still becomes
            // true, so isRecording then reports false.
            recordingService = (service as? RecordingService.RecordingBinder)?.service
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            recordingService = null
            serviceBound = false
        }
    }

    private fun initClickListeners() {
        // Every row uses setSingleClickListener, whose timestamp is shared, so a tap on any row
        // within a second of an accepted tap on another row is dropped.
        binding.accountItem.setSingleClickListener {
            launchActivity(SettingNoticeActivity::class.java)
        }

        binding.aboutItem.setSingleClickListener {
            launchActivity(SettingNoticeActivity::class.java)
        }

        binding.logoutItem.setSingleClickListener {
            // Starts a version check; the presenter answers through showVersion or showUpdateInfo.
            presenter?.checkVersion()
        }

        binding.noticeItem.setSingleClickListener {
            // Account cancellation is refused while a recording runs, the same as logout.
            if (isRecording()) {
                showRecordingWarningDialog()
            } else {
                showCancelAccountDialog()
            }
        }

        binding.privacyItem.setSingleClickListener {
            MyWebActivity.start(appContext, getString(R.string.string_122), UrlConfig.getAccountUrl())
        }

        binding.feedbackItem.setSingleClickListener {
            MyWebActivity.start(appContext, getString(R.string.string_123), UrlConfig.getPrivacyUrl())
        }

        binding.updateItem.setSingleClickListener {
            MyWebActivity.start(
                appContext,
                getString(R.string.string_136),
                UrlConfig.getThirdPartyUrl()
            )
        }
        //清除缓存
        binding.cacheItem.setSingleClickListener {
            // versionText holds the cache size read in init and reset by onCacheCleared, so no
            // confirmation appears when the cache already shows as empty.
            if (binding.versionText?.text.toString() != "0.00M") {
                TwoButtonDialog(this).apply {
                    setTitle(getString(R.string.string_10))
                    setMessage(getString(R.string.string_137))
                    setRightButtonText(getString(R.string.string_161))
                    setLeftButtonText(getString(R.string.string_160))
                    // Tablets get a fixed 300dp dialog and phones get 80% of the screen width,
                    // e.g. a 1080 px screen gives 864 px.
                    val width = if (AppInfoUtil.isTablet(appContext)) {
                        DensityUtils.dp2px(300f)
                    } else {
                        (DensityUtils.getScreenWidth(appContext) * 0.8).toInt()
                    }
                    setWidth(width)
                    setListener(object : OnTwoButtonClickListener {
                        override fun onCancel(baseDialog: BaseDialog) {

                        }

                        // Confirming starts the clear, but the size label changes only after the
                        // background part finishes.
                        override fun onConfirm(baseDialog: BaseDialog) {
                            clearAllData()
                        }
                    })
                    showDialog()
                }

            }
        }

        binding.titleText.setSingleClickListener {
            if (isRecording()) {
                showRecordingWarningDialog()
            } else {
                // Logout confirmation, using the same width rule as the cache dialog.
                TwoButtonDialog(this).apply {
                    setTitle(getString(R.string.string_10))
                    setMessage(getString(R.string.string_138))
                    setRightButtonText(getString(R.string.string_161))
                    setLeftButtonText(getString(R.string.string_160))
                    val width = if (AppInfoUtil.isTablet(appContext)) {
                        DensityUtils.dp2px(300f)
                    } else {
                        (DensityUtils.getScreenWidth(appContext) * 0.8).toInt()
                    }
                    setWidth(width)
                    setListener(object : OnTwoButtonClickListener {
                        override fun onCancel(baseDialog: BaseDialog) {

                        }

                        override fun onConfirm(baseDialog: BaseDialog) {
                            // The toast is shown before logout finishes this activity.
                            showToast("退出登录成功")
                            logout()
                        }
                    })
                    showDialog()
                }
            }
        }
    }

    /**
     * Shows a bottom sheet for cancelling the account, dimmed to 0.3 and closable by tapping
     * outside it.
     */
    private fun showCancelAccountDialog() {
        NiceDialog.init()
            .setLayoutId(R.layout.layout_cancel_account_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    holder?.setOnClickListener(R.id.tv_cancel) {
                        // Recording is checked again at tap time because it may have started after
                        // the sheet opened; the sheet is dismissed first so the warning does not
                        // stack on top of it.
                        if (isRecording()) {
                            dialog?.dismiss()
                            showRecordingWarningDialog()
                        } else {
                            // Takes exactly the same path as logout; dismiss runs after logout has
                            // already called finish.
                            showToast("注销成功")
                            logout()
                            dialog?.dismiss()
                        }
                    }
                    holder?.setOnClickListener(R.id.tv_no) {
                        dialog?.dismiss()
                    }


                    // fromHtml gives the text two colours: dark grey for most of it and red for
                    // the part about deleted content.
                    holder?.getView<TextView>(R.id.tv_content)?.let {
                        it.text = AppInfoUtil.fromHtml(
                            "<font color=\"#222222\">您注销账号的行为是不可逆的" +
                                    "，一旦您的账号被注销，我们将不再收集您的个人信息，也不再为您提供" +
                                    "星河职聘产品与/或服务；该账号在使用期间已产生但未使用完毕的所有权益将被清除，</font>" +
                                    "<font color=\"#E30007\">" +
                                    "该账号下的内容、信息等将会被删除" +
                                    "，包括您的咨询信息。" +
                                    "</font>" +
                                    "答题<font color=\"#222222\">除非法律法规另有规定或监管部门另有要求。因此我们建议您谨慎选择注销账号" +
                                    "。</font>"
                        )
                    }

                }
            }).setDimAmount(.3f)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .setAnimStyle(R.style.animFromBottom)
            .show(supportFragmentManager)
    }

    /**
     * Single-button warning shown whenever logout or cancellation is tried during a recording; its
     * only button just dismisses it.
     */
    private fun showRecordingWarningDialog() {
        OneButtonDialog(this).apply {
            setTitle("妙记录音中，禁止退出！")
            setMessage("请先结束录音并确认保存后，再退出当前账号！")
            setConfirmButtonText(getString(R.string.string_161))
            val width = if (AppInfoUtil.isTablet(appContext)) {
                DensityUtils.dp2px(300f)
            } else {
                (DensityUtils.getScreenWidth(appContext) * 0.8).toInt()
            }
            setWidth(width)
            setListener(object : OnOneButtonClickListener {
                override fun onConfirm(baseDialog: BaseDialog) {
                    baseDialog.dismiss()
                }
            })
            showDialog()
        }
    }

    private fun logout() {
        // Both clear events are posted before the session is wiped and before the login screen
        // opens.
        EventDispatcher.getDefault().post(ClearHomeDataEvent())
        EventDispatcher.getDefault().post(ClearMineDataEvent())
        UserManager.clearUserInfo()
        launchActivity(LoginActivity::class.java)
        finish()
    }

    private fun bindRecordingService() {
        val serviceIntent = Intent(this, RecordingService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; the connection callback fills
        // recordingService later, so isRecording reports false until then.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun isRecording(): Boolean {
        // Any exception from the service query counts as not recording, which then lets logout go
        // ahead.
        return try {
            serviceBound &&
                    recordingService != null &&
                    recordingService!!.isRecording()
        } catch (e: Exception) {
            false
        }
    }

    private fun clearAllData() {
        try {
            // This step runs on the calling UI thread; if it throws, the background step never
            // starts and only a stack trace is printed.
            CacheCleaner.clearAllCaches(appContext)

            // Glide's disk cache has to be cleared off the main thread, so this part runs on a
            // plain thread.
            Thread {
                clearCacheInBackground()
            }.start()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clearCacheInBackground() {
        Glide.get(appContext).clearDiskCache()
        CacheManager.getInstance().clearCache(appContext)

        // Views may only be touched on the UI thread, so the label update is posted back to it.
        runOnUiThread {
            onCacheCleared()
        }
    }

    private fun onCacheCleared() {
        // Writes the exact string that the cache row compares against.
        binding.versionText.text = "0.00M"
        showToast("操作成功")
    }

    override fun createPresenter(): VersionPresenter = VersionPresenter(appContext, this)

    override fun createViewBinding(): ViewBinding {
        binding = ActivitySettingBinding.inflate(layoutInflater);
        return binding
    }

    override fun initView() {
    }

    /**
     * Handles a failed version check by showing a fixed message; the error itself is not
     * displayed.
     */
    override fun showUpdateInfo(data: ResponseException) {
        this.showToast(getString(R.string.string_176))
    }

    override fun init() {
        setupStatusBar()
        bindBackButton()
        hideTitleDivider()
        setTitleText("设置")
        initClickListeners()
        bindRecordingService()
        // Shows the version name with a V prefix, e.g. 1.2.0 becomes V1.2.0.
        binding.footerText.text = "V${AppInfo.getVersionName(appContext)}"
        binding.versionText.text = CacheManager.getInstance().getCacheSize(appContext)
        // The logout and account-cancellation entry points are visible only to a logged-in user.
        if (UserManager.isLoggedIn()){
            binding.titleText.visibility = View.VISIBLE
            binding.noticeItem.visibility = View.VISIBLE
        }else{
            binding.titleText.visibility = View.GONE
            binding.noticeItem.visibility = View.GONE
        }
    }

    override fun showVersion(data: VersionBean?) {
        // A null result shows nothing at all.
        data?.let {
            // A missing or non-numeric server code becomes 0, which fails the comparison against
            // any positive installed code.
            val versionCode = it.versionCode?.toLongOrNull() ?: 0L
            val date = DateFormatter.formatDateTime(DateFormatter.now())
            // An update is offered only when compare returns 1 for the current time against
            // uptime and the server code is higher than the installed one. Every other case shows
            // the same toast as a failed check.
            if (DateFormatter.compare(date, it.uptime, "yyyy-MM-dd HH:mm:ss") == 1 &&
                versionCode > AppInfoUtil.getVersionCode(appContext)
            ) {
                showUpdateDialog(it)
            } else {
                showToast(getString(R.string.string_176))
            }
        }
    }

    private fun showUpdateDialog(versionBean: VersionBean) {
        try {
            // Inflated with no parent; the size is set through the window attributes instead.
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.dialog_update_version, null)
            dialogView.findViewById<TextView>(R.id.text_title)
                ?.text = versionBean.title ?: ""
            dialogView.findViewById<TextView>(R.id.text_version_name)
                ?.text = getString(R.string.string_121, versionBean.versionName ?: "")

            dialogView.findViewById<MaxHeightScrollView>(R.id.text_content_container)
                ?.maxHeight = 500

            dialogView.findViewById<TextView>(R.id.text_version_content)
                ?.text = versionBean.content ?: ""

            // Force mode is chosen when the server field equals 0; any other value, e.g. 1, allows
            // cancelling.
            forceUpgrade = versionBean.forceUpgrade == 0

            // With setCancelable(false), neither the back key nor an outside tap closes the
            // dialog.
            val dialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(!forceUpgrade)
                .create()

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.setGravity(Gravity.CENTER)

            dialog.window?.let {
                val params = it.attributes
                // Width is 80% of the display width, e.g. 1440 px gives 1152 px; the gravity and
                // zero offsets keep it centred.
                params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                params.x = 0
                params.y = 0
                it.attributes = params
            }

            updateDialog = dialog

            progressText = dialogView.findViewById(R.id.text_update_button)
            dialogView.findViewById<View>(R.id.text_update_button)
                ?.setOnClickListener {
                    // Disabling the button blocks a second download while one runs;
                    // setDismissCallback enables it again.
                    dialogView.findViewById<View>(R.id.text_update_button)
                        ?.isEnabled = false
                    progressText?.text = "准备下载..."

                    updateManager = UpdateManager(this).apply {
                        // Once the installer is handed over, dismissing the dialog and setting it
                        // to null makes later progress and dismiss callbacks do nothing.
                        setInstallCallback {
                            updateDialog?.dismiss()
                            updateDialog = null
                        }

                        setProgressListener { progress ->
                            if (updateDialog?.isShowing == true) {
                                // -1 and 0 have their own labels and 100 shows completion; any
                                // other value appends the percentage, e.g. 42 appends 42%.
                                progressText?.text =
                                    when (progress) {
                                        -1 -> "准备下载..."
                                        0 -> "正在下载..."
                                        100 -> "下载完成"
                                        else -> "正在下载... $progress%"
                                    }
                            }
                        }

                        setDismissCallback {
                            if (updateDialog?.isShowing == true) {
                                progressText?.isEnabled = true
                                progressText?.text = "立即更新"
                            }
                        }

                        // Runs only after all three callbacks are registered.
                        startUpdate(versionBean)
                    }
                }

            // The cancel button is hidden in force mode; otherwise it only dismisses the dialog
            // and leaves any started download alone.
            dialogView.findViewById<View>(R.id.text_cancel).also { cancelView ->
                if (forceUpgrade) {
                    cancelView?.visibility = View.GONE
                    Log.d("SettingActivity", "强制更新模式：隐藏取消按钮")
                } else {
                    cancelView?.visibility = View.VISIBLE
                    cancelView?.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }

            dialog.show()

        } catch (e: Exception) {
            // Any failure while building or showing the dialog is only logged, so the user sees
            // neither a dialog nor a toast.
            Log.e("SettingActivity", "显示更新对话框失败: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unbinds only when a connection was reported, because unbindService on a connection that
        // is not registered throws IllegalArgumentException.
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }

        // Releases the download receiver held by the manager, if a download was ever started.
        updateManager?.unregisterDownloadReceiver()
        updateManager = null

        updateDialog?.dismiss()
        updateDialog = null

        progressText = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground and does nothing until the update button has
        // created a manager.
        updateManager?.resumePendingInstall()
    }
}

// Ignores clicks that follow the previous one within the interval; checkable views always react
private inline fun <T : View> T.setSingleClickListener(
    time: Long = 1000L,
    crossinline block: (T) -> Unit
) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is one shared value, not one per view. E.g. with last=4500, a tap at 5000
        // (difference 500) is dropped and does not move the timestamp, so a tap at 5600
        // (difference 1100) fires.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            // Only accepted clicks update the timestamp.
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
