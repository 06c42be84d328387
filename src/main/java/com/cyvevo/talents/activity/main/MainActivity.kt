/*
 * Runs the app's main screen: a two-page ViewPager2 whose first page depends on the user's role, a
 * RadioGroup tab bar kept in step with it, and a floating image that starts a new plan recording.
 * It is the NoticeView for MainPresenter. initView asks the presenter for the version, upload
 * interval, user info and notice tips, and the presenter answers through the show* callbacks. A
 * newer version goes from showNoticeVersion to showUpdateDialog and then to an UpdateManager whose
 * callbacks change the dialog's button. The manager, dialog and button fields are shared with
 * onResume and onDestroy.
 */
package com.cyvevo.talents.activity.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import click.ClickThrottle
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.NewPlanActivity
import com.cyvevo.talents.bean.CleverPlanAudioLogResponse
import com.cyvevo.talents.bean.NoticeTipsBean
import com.cyvevo.talents.bean.VersionBean
import com.cyvevo.talents.databinding.ActivityMainBinding
import com.cyvevo.talents.fragment.main.MineFragment
import com.cyvevo.talents.fragment.main.UserWorkBenchFragment
import com.cyvevo.talents.fragment.main.WorkbenchFragment
import com.cyvevo.talents.utils.UpdateManager
import com.cyvevo.talents.views.MaxHeightScrollView
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.base.fragment.BaseFragment
import app.interview.view.NoticeView
import event.TokenExpiredEvent
import exception.ResponseException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.MainPresenter
import app.files.UserSession
import unnamed.ActivityPopupDialog
import util.AppInfoUtil
import util.DateFormatter
import util.PreferenceHelper

class MainActivity : BaseMvpActivity<MainPresenter>(), NoticeView {
    private lateinit var binding: ActivityMainBinding
    private lateinit var viewPager: ViewPager2
    /**
     * Role as a number, set in the init block and refreshed in onNewIntent; getFragments reads it
     * to pick the first page, so it must be set before setupViewPager runs.
     */
    private var userRole: Int
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always falls outside the 2000 ms window.
     */
    private var lastBackPressTime: Long = 0

    companion object {}


    /**
     * Runs when the object is constructed, before onCreate and init, so the role is known when the
     * pager is built. A role string of "2" gives 2, while a missing user, a missing role or
     * non-numeric text such as "abc" falls back to 1.
     */
    init {
        val userData = UserSession.getUserData()
        val role = userData?.role?.toIntOrNull() ?: 1
        Log.d("UserRoleDebug", "role initialization: userData = $userData, role = $role")
        userRole = role
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter() = MainPresenter(appContext, this)

    override fun useEventBus(): Boolean = true

    /**
     * Called by the base activity: the status bar is set up first, then the pager, then the plan
     * button whose visibility the pager controls.
     */
    override fun init() {
        setupStatusBar()
        setupViewPager()
        setupPlanButton()
    }

    fun setupViewPager() {
        viewPager = binding.viewPager
        val fragments = getFragments()
        // The adapter returns the instances built once by getFragments instead of making new ones
        // per position, and its count is the list size of two.
        viewPager.adapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun createFragment(position: Int): Fragment {
                val fragment = fragments[position]
                Log.d("UserRoleDebug", "MainActivity.createFragment() position = $position, fragment = $fragment")
                return fragment
            }

            override fun getItemCount(): Int = fragments.size
        }
        viewPager.isUserInputEnabled = false // 禁止滑动

        // 默认选中第一个Fragment，显示图片
        binding.image.visibility = View.VISIBLE

        // 切换页面
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val position = when (checkedId) {
                R.id.rbRecruit -> 0
                R.id.rbKnowledgeBaseList -> 1
                else -> 0
            }
            // Any checked id other than the two tabs falls back to page 0. Changing the item fires
            // onPageSelected below, which checks the same button again and sets the image
            // visibility.
            viewPager.setCurrentItem(position)
        }

        // 监听ViewPager2的页面变化，同步RadioGroup状态
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Positions other than 0 and 1 change nothing. Page 0 shows the plan image and page 1
            // hides it.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.radioGroup.check(R.id.rbRecruit)
                        binding.image.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding.radioGroup.check(R.id.rbKnowledgeBaseList)
                        binding.image.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The order must match the tabs: index 0 for rbRecruit and index 1 for rbKnowledgeBaseList.
     * Role 2 gets UserWorkBenchFragment first, while role 1 and every other value get
     * WorkbenchFragment; MineFragment is second in all cases. Each call builds new fragment
     * instances.
     */
    fun getFragments(): List<BaseFragment> {
        Log.d("UserRoleDebug", "getFragments() called, role = $userRole")
        return when (userRole) {
            1 -> listOf(
                WorkbenchFragment.newInstance(),
                MineFragment.newInstance()
            )

            2 -> listOf(
                UserWorkBenchFragment.newInstance(),
                MineFragment.newInstance()
            )

            else -> listOf(
                WorkbenchFragment.newInstance(),
                MineFragment.newInstance()
            )
        }
    }

    private fun setupPlanButton() {
        val image = binding.image
        // 防止重复点击：1秒内只响应一次
        image.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 1000 ms have passed since the time ClickThrottle
            // stored for this view, or if the view is Checkable, which skips the throttle.
            // Example: clicks at 5000 and 5600 ms are 600 ms apart, so the second is dropped.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(image) > 1000L || image is Checkable) {
                ClickThrottle.setLastClickTime(image, currentTimeMillis)
                // Logged-in users go straight to NewPlanActivity with autoStartRecord set; others
                // are sent to LoginActivity with no extras.
                if (UserSession.isLoggedIn()) {
                    val intent = Intent(this, NewPlanActivity::class.java)
                    intent.putExtra("autoStartRecord", true)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * onNewIntent runs this again, so each new intent repeats the version check, interval load,
     * user info and notice tips requests.
     */
    override fun initView() {
        //检测版本更新
        presenter?.checkVersion()
        presenter?.loadAudioUploadInterval()
        //用户信息
        if (UserSession.isLoggedIn()) {
            presenter?.loadUserInfo()
            // This compares the raw role string rather than userRole, so a null role still loads
            // the tips.
            if (UserSession.getUserData()?.role != "2") {
                //角色为2时不加载提醒弹窗
                presenter?.loadNoticeTips()
            }

        }

    }

    override fun showNoticeMessage(msg: String) {
        showToast(msg)
    }


    /**
     * Created on the first tap of the update button and kept so that onResume can resume a pending
     * install and onDestroy can unregister its download receiver.
     */
    private var updateManager: UpdateManager? = null


    override fun showVersionCheckError(data: ResponseException) {
    }


    /**
     * Opens NewPlanActivity for an existing audio log, passing its id, name and meeting join URL
     * along with autoStartRecord.
     */
    override fun showNoticeAudio(data: CleverPlanAudioLogResponse) {
        val intent = Intent(this, NewPlanActivity::class.java)
        intent.putExtra("autoStartRecord", true)
        intent.putExtra("audioLogId", data.audioLogId)
        intent.putExtra("audioName", data.audioName)
        intent.putExtra("meetingJoinUrl", data.meetingJoinUrl)
        startActivity(intent)

    }
    //更新弹窗
    private var updateDialog: AlertDialog? = null
    /**
     * Points to the tvUpdateNow view, so UpdateManager callbacks can change its text and enabled
     * state after showUpdateDialog has returned.
     */
    private var updateButton: TextView? = null
    /**
     * Set from the last VersionBean shown; true means the dialog cannot be cancelled and has no
     * cancel button.
     */
    private var forceUpgrade: Boolean = false
    override fun showNoticeVersion(data: VersionBean?) {
        if (data != null) {
            // A null or non-numeric versionCode becomes 0 before the comparison below.
            val appVesionCode: Long = data.versionCode?.toLongOrNull() ?: 0L
            val currnetTime = DateFormatter.formatDateTime(DateFormatter.now())
            // The update is considered only when DateFormatter.compare returns 1 for the current
            // time against data.uptime in yyyy-MM-dd HH:mm:ss. It is then shown only when the
            // server code is higher: server "105" against installed 104 shows the dialog, and
            // "104" does not.
            if (DateFormatter.compare(currnetTime, data.uptime, "yyyy-MM-dd HH:mm:ss") == 1) {
                if (appVesionCode > AppInfoUtil.getVersionCode(appContext)) {
                    //需要更新
                    showUpdateDialog(data)
                }
            }
        }

    }

    /**
     * Builds and shows the update dialog from the custom layout. Any exception while building it
     * is caught and logged, so no dialog appears in that case. Each call replaces updateDialog and
     * updateButton.
     */
    fun showUpdateDialog(versionBean: VersionBean) {
        try {
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_version_noticev2, null)
            val tvDialogTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)

            tvDialogTitle?.text = versionBean.title ?: ""
            val tvVernameTitle = dialogView.findViewById<TextView>(R.id.tvVernameTitle)

            tvVernameTitle?.text = getString(R.string.version_name, versionBean.versionName ?: "")

            val versionDetailContainer = dialogView.findViewById<MaxHeightScrollView>(R.id.versionDetailContainer)

            // Passes 500 as the maxHeight limit of the scroll view that holds the release notes.
            versionDetailContainer?.maxHeight = 500
            val tvVersionDetails = dialogView.findViewById<TextView>(R.id.tvVersionDetails)
            tvVersionDetails?.text = versionBean.content ?: ""

            // 判断是否强制更新：forceUpgrade == 0 表示强制更新
            forceUpgrade = versionBean.forceUpgrade == 0

            // 强制更新时设置为不可取消，否则可以取消
            val dialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(!forceUpgrade) // 强制更新时不可取消，否则可以取消
                .create()
            
            // 确保dialog的window背景也是透明的
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.setGravity(Gravity.CENTER)
            // The width is 80% of the screen width in pixels, so 1080 px gives 864 px; the height
            // wraps the content, and zero offsets keep the dialog centred. Assigning the
            // attributes back to the window is what applies these changes.
            dialog.window?.let { window ->
                val params = window.attributes.apply {
                    // 设置dialog宽度为屏幕80%，留出左右边距
                    width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                    // 设置高度为自适应内容
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    // 设置gravity为居中
                    gravity = Gravity.CENTER
                    // 确保x和y偏移为0，保持居中
                    x = 0
                    y = 0
                }
                window.attributes = params
            }
            updateDialog = dialog

            // 找到按钮引用
            updateButton = dialogView.findViewById<TextView>(R.id.tvUpdateNow)

            // 立即更新按钮点击
            dialogView.findViewById<View>(R.id.tvUpdateNow)?.setOnClickListener {
                // 禁用按钮，防止重复点击
                dialogView.findViewById<View>(R.id.tvUpdateNow)?.isEnabled = false
                // The button is disabled before the download starts, so a second tap cannot start
                // another one; the dismiss callback below enables it again.
                updateButton?.text = "准备下载..."
                
                // A new UpdateManager is created on each tap and stored in the field, replacing
                // any earlier one.
                val manager = UpdateManager(this@MainActivity)
                updateManager = manager
                // Once the installer has started, the dialog is dismissed and its field cleared.
                // Later progress and dismiss callbacks then see no showing dialog and leave the
                // button alone.
                manager.setInstallCallback {
                    // 安装器已启动，关闭对话框
                    updateDialog?.dismiss()
                    updateDialog = null
                }
                // 设置进度监听器，更新按钮文本
                updateManager?.setProgressListener { progress ->
                    if (updateDialog?.isShowing == true) {
                        // -1 means preparing, 0 means downloading with no percent, 100 means
                        // finished, and any other value is shown as a percent, so 42 gives
                        // "正在下载... 42%". Updates apply only while the dialog is showing.
                        when {
                            progress == -1 -> {
                                updateButton?.text = "准备下载..."
                            }
                            progress == 0 -> {
                                updateButton?.text = "正在下载..."
                            }
                            progress == 100 -> {
                                updateButton?.text = "下载完成"
                            }
                            else -> {
                                updateButton?.text = "正在下载... ${progress}%"
                            }
                        }
                    }
                }
                // 设置回调：对话框仍显示时恢复按钮状态
                updateManager?.setDismissCallback {
                    // The button is restored only while the dialog is still showing, so the user
                    // can tap it again after the manager reports a dismissal.
                    if (updateDialog?.isShowing == true) {
                        // 重新启用按钮
                        updateButton?.isEnabled = true
                        // 恢复按钮文本
                        updateButton?.text = "立即更新"
                    }
                }
                // Starts the download for this VersionBean.
                updateManager?.startUpdate(versionBean)
                // 不关闭对话框，等待安装器启动后再关闭
            }

            // 稍后更新按钮处理：强制更新时隐藏取消按钮，否则显示
            val tvCancel = dialogView.findViewById<View>(R.id.tvCancel)
            // In forced mode the cancel button is hidden, and setCancelable(false) blocks back
            // presses and outside taps, so the user cannot close the dialog themselves.
            if (forceUpgrade) {
                // 强制更新，隐藏取消按钮
                tvCancel?.visibility = View.GONE
                Log.d("MainActivity", "强制更新模式：隐藏取消按钮")
            } else {
                // 非强制更新，显示取消按钮并设置点击处理
                tvCancel?.visibility = View.VISIBLE
                tvCancel?.setOnClickListener {
                    dialog.dismiss()
                }
            }

            dialog.show()
        } catch (e: Exception) {
            Log.e("MainActivity", "显示更新对话框失败: ${e.message}")
        }
    }

    /**
     * Null data does nothing. An empty or null list clears the whole notice_tips_cache store,
     * which resets every count. Each item is shown only while its stored count is below showTimes.
     */
    override fun showNoticeTips(data: NoticeTipsBean?) {
        //每天弹出次数保存在SP  KEY = 当天日期_用户ID_ID , value =次数
        //不是每天弹出的 KEY = 用户ID_ID;
        data?.let {
            if (it.noticeTipsList.isNullOrEmpty()) {
                PreferenceHelper.clear("notice_tips_cache")
            } else {
                it.noticeTipsList.forEach { item ->
                    if (item.showType == 1) {
                        // showType 1 counts per day: the key holds today's date, the user id and
                        // the item id, so a new date starts again at 0. Example: with showTimes 2
                        // and a stored 1, the popup shows and the callback writes 2, and the item
                        // is then skipped until the date changes.
                        val cachekey =
                            "${DateFormatter.formatDate(DateFormatter.now())}_${UserSession.getUserId()}_ID_${item.id}"
                        val cacheTimes = PreferenceHelper.getInt("notice_tips_cache", cachekey, 0)
                        if (cacheTimes < item.showTimes) {

                            ActivityPopupDialog.show(
                                appContext,
                                supportFragmentManager,
                                item,
                                false
                            ) {
                                // The new count is built from the value read before showing and is
                                // written only when the callback passed to
                                // ActivityPopupDialog.show runs.
                                PreferenceHelper.putInt(
                                    "notice_tips_cache",
                                    cachekey,
                                    cacheTimes + 1
                                )
                            }
                        }
                    } else {
                        // Other show types use a key of only the user id and item id, so showTimes
                        // caps the total across all days.
                        val cachekey =
                            "${UserSession.getUserId()}_ID_${item.id}"
                        val cacheTimes = PreferenceHelper.getInt("notice_tips_cache", cachekey, 0)

                        if (cacheTimes < item.showTimes) {
                            ActivityPopupDialog.show(
                                appContext,
                                supportFragmentManager,
                                item,
                                false
                            ) {
                                PreferenceHelper.putInt(
                                    "notice_tips_cache",
                                    cachekey,
                                    cacheTimes + 1
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * As a sticky subscriber on the main thread, this also receives a TokenExpiredEvent posted
     * before the activity registered with EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: TokenExpiredEvent?) {
        if (objEvent != null) {
            // A non-null event shows a toast and opens LoginActivity; this activity itself is not
            // finished.
            showToast("token过期，请重新登录")
            // 跳转到登录Activity
            val intent = Intent(appContext, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing unless an update was started from this instance's dialog.
        updateManager?.resumePendingInstall()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun recreate() {
        super.recreate()
    }

    override fun onDestroy() {
        // The download receiver is unregistered before the manager is dropped. The dialog is
        // dismissed so its window is not left attached to a destroyed activity.
        super.onDestroy()
        // 清理资源
        updateManager?.unregisterDownloadReceiver()
        updateManager = null
        updateDialog?.dismiss()
        updateDialog = null
        updateButton = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed here. A press more than 2000 ms after the last hint shows the
        // hint again and records the time, while a press within 2000 ms finishes the activity.
        // Example: a press at 10000 ms shows the hint, and a press at 11500 ms, 1500 ms later,
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getString(R.string.back_exit_tips))
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1003 is handled, and only the first grant result is checked. If it is
        // granted, the presenter's addCleverPlan runs. If it is denied and no rationale should be
        // shown, the user is offered the settings page; otherwise only a toast appears.
        if (requestCode == 1003) {
            // 录音权限
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 录音权限授予
                presenter?.addCleverPlan()

            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                // 权限被拒绝且不再询问，弹框提示用户前往设置开启
                AlertDialog.Builder(this)
                    .setTitle("权限被拒绝")
                    .setMessage("录音功能需要麦克风权限，请前往设置页面手动开启")
                    .setPositiveButton("去设置") { _, _ ->
                        try {
                            // Opens this app's details page in system settings through a package
                            // URI; if starting it throws, a toast asks the user to enable the
                            // permission by hand.
                            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        } catch (e: Exception) {
                            showToast("请在设置中手动开启录音权限")
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            } else {
                // 权限被拒绝，但用户没有勾选"不再询问"
                showToast("请授予录音权限才能使用录音功能")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads the role with the same fallback to 1 as the init block. The pager is then
        // rebuilt with a new adapter, so a changed role swaps the first page.
        val oldRole = userRole
        val userData = UserSession.getUserData()
        userRole = userData?.role?.toIntOrNull() ?: 1
        Log.d("UserRoleDebug", "onNewIntent: role changed from $oldRole to $userRole")
        setupViewPager()
        initView()
    }


}
