/*
 * Shows one plan's detail screen and plays its audio. The presenter loads the plan, and
 * showCleverPlan fills the title and record-info row, then hands the same bean to five tab
 * fragments. It also decides the upload-status section and picks an audio source: the server URL
 * first, otherwise a local file. Playback uses a MediaPlayer, while progressRunnable, reposted on
 * requestManager every 100 ms, moves the custom seek bar. The seek bar, the skip buttons, segment
 * jumps and the speed popup all act on the same player and on the shared fields isPlaying,
 * isSeeking and audioDurationSeconds. Upload state arrives from UploadStateManager, whose listener
 * is added in init and removed in onDestroy, and from the loaded data itself.
 */
package com.cyvevo.talents.activity.plan

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.bean.TimeSegment
import com.cyvevo.talents.databinding.ActivityPlanDetailactivityBinding
import com.cyvevo.talents.fragment.plan.ChaptersFragment
import com.cyvevo.talents.fragment.plan.MeetingInfoFragment
import com.cyvevo.talents.fragment.plan.SpeakersFragment
import com.cyvevo.talents.fragment.plan.SummaryFragment
import com.cyvevo.talents.fragment.plan.TextRecordFragment
import com.cyvevo.talents.views.CustomTimeSeekBar
import com.cyvevo.talents.views.dialog.InputDialogBuilder
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.common.UrlConfig
import ui.drawable.BarIndicatorDrawable
import app.files.AudioFileManager
import helper.AudioUploader
import app.files.DateUtils
import app.files.UploadStateManager
import listener.SegmentListener
import app.jobcategory.PlaybackSpeedPopup
import presenter.PlanDetailPresenter
import util.DensityUtils
import util.StringUtils
import app.interview.view.CleverPlanView
import java.io.File

/**
 * Acts as the presenter's view through CleverPlanView. As a SegmentListener it receives time jumps
 * from the speakers tab, which initFragments wires up.
 */
class PlanDetailActivity : BaseMvpActivity<PlanDetailPresenter>(), CleverPlanView,
    SegmentListener {
    /**
     * This is the only place the lateinit binding is assigned, and every other member reads it, so
     * it has to run before any of them.
     */
    override fun createViewBinding(): ViewBinding {
        binding =
            ActivityPlanDetailactivityBinding.inflate(layoutInflater)
        return binding
    }
    override fun initView() {
        // planId stays 0 until init reads the "plan_id" extra, so a load is requested here only if
        // planId is already positive when this runs.
        if (planId > 0L) {
            presenter?.loadCleverPlan(planId)
        }
    }
    override fun createPresenter(): PlanDetailPresenter {
        return PlanDetailPresenter(this,this)
    }

    /**
     * Unlike initView, this reloads without checking that planId is positive.
     */
    fun refreshPlanDetail() {
        presenter?.loadCleverPlan(planId)
    }

    lateinit var binding : ActivityPlanDetailactivityBinding
    var planId: Long = 0L
    /**
     * Length in whole seconds. It caps the seek bar, progress and labels, and showCleverPlan
     * replaces the initial value once a server duration or local file metadata is known.
     */
    private var audioDurationSeconds: Int = 226
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The activity's own playing flag, kept apart from player.isPlaying. progressRunnable reposts
     * itself only while it is true, so clearing it ends the polling loop.
     */
    private var isPlaying: Boolean = false
    /**
     * True from the start to the end of a user drag. While set, the runnable stops writing
     * progress so the thumb is not pulled back under the finger.
     */
    private var isSeeking: Boolean = false
    private var isNetworkAudio: Boolean = false // 标记当前音频是否为网络音频
    /**
     * The last speed chosen; it is passed to the popup as its initial selection.
     */
    private var playbackSpeed: Float = 1.0f // 播放倍速
    private var speedController: PlaybackSpeedPopup? = null
    private var uploadAnimator: ObjectAnimator? = null // 上传中的旋转动画
    /**
     * Five pages in a fixed order. A page's index is its tab index, and showCleverPlan and the
     * adapter rely on indexes 0 to 4 holding these exact types.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Polls the player's position in milliseconds and rounds it to seconds for the bar. For
     * example, 12,600 ms rounds to 13, and the shown value is capped at audioDurationSeconds.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!isSeeking && isPlaying) {
                mediaPlayer?.let { player ->
                    val seconds = player.currentPosition / 1000.0
                    val displaySeconds = Math.round(seconds).toInt()
                    val displaySecondsCapped = if (displaySeconds > audioDurationSeconds) audioDurationSeconds else displaySeconds
                    binding.timeSeekBar.setProgress(displaySecondsCapped)
                    updateProgressLabel(displaySecondsCapped)
                    
                    Log.d("AudioPlayer", "Progress: $displaySeconds/$audioDurationSeconds, isPlaying: $isPlaying")
                    
                    // 检查播放是否完成
                    if (displaySeconds >= audioDurationSeconds && !player.isPlaying) {
                        Log.d("AudioPlayer", "Playback completed manually")
                        isPlaying = false
                        updatePlayButton()
                        requestManager.removeCallbacks(this)
                        binding.timeSeekBar.setProgress(audioDurationSeconds)
                        updateProgressLabel(audioDurationSeconds)
                        showToast("播放完成")
                        return
                    }
                }
            }
            // Reposting here keeps the loop alive while a drag is in progress, so updates resume
            // as soon as isSeeking clears.
            if (isPlaying) {
                requestManager.postDelayed(this, 100)
            }
        }
    }

    // ==================== BaseMvpActivity 生命周期 ====================

    override fun init() {
        // Fragments and tabs are built before planId is read from the intent, so none of this
        // setup depends on the id.
        setupStatusBar()
        
        // 注册全局状态监听
        UploadStateManager.addListener(planStatusListener)

        val indicator =
            BarIndicatorDrawable(ContextCompat.getColor(this, R.color.tab_bar_color), 20f, 2f)
        binding.tabLayout.setSelectedTabIndicator(indicator)

        initFragments()
        setupTabs()
        setupSeekBar()

        val intentTitle = intent.getStringExtra("title")
        val intentTime = intent.getStringExtra("time")
        // The !! throws if the intent carries no extras at all. A missing key with other extras
        // present yields 0 from Bundle.getLong, which leaves planId at 0.
        planId = intent.extras?.getLong("plan_id")!!

        // The title passed in the intent shows until a loaded plan overwrites it with its
        // audioName.
        if (!intentTitle.isNullOrEmpty()) {
            binding.titleText.text = intentTitle
        }

        bindClickListeners()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Polling stops and the player is released after super.onDestroy. releaseMediaPlayer still
        // writes to the binding's play button.
        requestManager.removeCallbacks(progressRunnable)
        releaseMediaPlayer()
        stopUploadAnimation()
        
        // 移除监听
        UploadStateManager.removeListener(planStatusListener)
    }

    /**
     * Ignores changes for other plans. runOnUiThread makes sure the UI update runs on the main
     * thread whichever thread the notification arrives on.
     */
    private val planStatusListener = object : UploadStateManager.UploadStateListener {
        override fun onPlanChanged(changedPlanId: Long, plan: CleverPlanBean) {
            if (changedPlanId == planId) {
                Log.d("PlanDetail", "收到状态变化通知: planId=$changedPlanId, status=${plan.uploadStatus}")
                runOnUiThread {
                    updateUploadStatusUi(plan)
                }
            }
        }
    }

    // ==================== CleverPlanView 回调 ====================

    override fun onPlanRenamed() {
        showToast("修改成功")
    }

    // A failed load shows the same retry state as a network error (no reload, that would loop).
    override fun onPlanLoadFailed() {
        onNetError()
    }

    /**
     * Hides the plan views right away, but the fragment notification is queued through
     * viewPager.post so it runs after the current UI work.
     */
    override fun onNetError() {
        Log.d("PlanDetailActivity", "onNetError called")
        hideInfoViews()
        // 延迟通知 Fragment 显示错误状态
        binding.viewPager.post {
            Log.d("PlanDetailActivity", "post callback executed")
            notifyFragmentsNetworkError()
        }
    }

    /**
     * A plan error closes the screen, whereas a rename error only shows a toast.
     */
    override fun showPlanError(msg: String) {
        showToast(msg)
        finish()
    }

    override fun showPlanRenameError(msg: String) {
        showToast(msg)
    }

    /**
     * Order here: restore the fragments' content state, fill the header, post the data to the
     * pages, decide the upload UI, then load and auto-play audio.
     */
    override fun showCleverPlan(data: CleverPlanBean) {

        // showInfoViews also makes sectionSix visible; updateUploadStatusUi further down decides
        // whether it stays visible.
        showInfoViews()
        // 刷新所有Fragment
        val adapter = binding.viewPager.adapter as? PlanDetailPagerAdapter
        adapter?.refreshFragments()

        binding.titleText.text = data.audioName ?: ""

        // Four cases for the record row. With both name and time it shows "name | time" with a
        // divider; with only one, that value goes on the left with the divider hidden; with
        // neither, the row is hidden.
        val createNameEmpty = StringUtils.isEmpty(data.createName)
        val createTimeEmpty = StringUtils.isEmpty(data.createTime)
        val createTimeStr = if (createTimeEmpty) "" else formatText(data.createTime)

        val llRecordInfoContainer = binding.llRecordInfoContainer
        val tvRecordInfoLeft = binding.tvRecordInfoLeft
        val tvRecordInfoRight = binding.tvRecordInfoRight
        val viewRecordInfoDivider = binding.viewRecordInfoDivider

        if (createNameEmpty && createTimeEmpty) {
            llRecordInfoContainer.visibility = View.GONE
        } else if (!createNameEmpty && !createTimeEmpty) {
            llRecordInfoContainer.visibility = View.VISIBLE
            tvRecordInfoLeft.text = data.createName ?: ""
            tvRecordInfoRight.text = createTimeStr
            viewRecordInfoDivider.visibility = View.VISIBLE
        } else if (!createNameEmpty) {
            llRecordInfoContainer.visibility = View.VISIBLE
            tvRecordInfoLeft.text = data.createName ?: ""
            tvRecordInfoRight.visibility = View.GONE
            viewRecordInfoDivider.visibility = View.GONE
        } else if (!createTimeEmpty) {
            llRecordInfoContainer.visibility = View.VISIBLE
            tvRecordInfoLeft.text = createTimeStr
            tvRecordInfoRight.visibility = View.GONE
            viewRecordInfoDivider.visibility = View.GONE
        }

        // Posted so the pages have had a chance to attach. The as? casts skip silently if an index
        // holds a different type.
        binding.viewPager.post {
            (fragments[0] as? TextRecordFragment)?.setPlanData(data)
            (fragments[1] as? SummaryFragment)?.setPlanData(data)
            (fragments[2] as? ChaptersFragment)?.showChapters(data)
            (fragments[3] as? SpeakersFragment)?.bindData(data)
            (fragments[4] as? MeetingInfoFragment)?.setMeetingInfo(data)
        }

        // 刷新上传状态UI
        updateUploadStatusUi(data)
        
        val audioUrl = data.audioUrl
        val localPath = resolveLocalAudioPath(data)

        // 优先使用后台音频URL，如果没有再使用本地音频
        if (!audioUrl.isNullOrEmpty()) {
            Log.d("PlanDetail", "使用后台音频: $audioUrl")
            data.audioDuration?.let {
                audioDurationSeconds = Math.round(it / 1000.0).toInt()
                updateProgressLabel(0)
            }
            playUrl(audioUrl)
        } else if (!localPath.isNullOrEmpty()) {
            Log.d("PlanDetail", "使用本地音频: $localPath")
            // The local duration comes from the file's metadata. A result of 0, meaning missing or
            // unreadable, keeps the previous duration.
            val durationMs = readAudioDurationMs(localPath)
            if (durationMs > 0) {
                audioDurationSeconds = Math.round(durationMs / 1000.0).toInt()
                updateProgressLabel(0)
            }
            playUrl(localPath)
        } else {
            Log.d("PlanDetail", "无可用音频文件")
            showToast("暂无音频文件")
        }
    }

    /**
     * 解析本地音频路径：优先使用保存的本地音频路径，其次按音频记录ID查找
     */
    fun resolveLocalAudioPath(data: CleverPlanBean): String? {
        // First tries the saved path, accepted only if the file exists and is non-empty. Otherwise
        // it looks a file up by audioLogId, falling back to id. It returns null when both ids are
        // null, when the lookup misses, or when anything throws.
        return try {
            // 保存的本地音频路径
            val localPath = data.localAudioPath
            if (!localPath.isNullOrEmpty() && File(localPath).let { it.exists() && it.length() > 0 }) {
                Log.d("PlanDetail", "找到本地音频文件: $localPath")
                localPath
            } else {
                // If audioLogId is null, the plan's own id is used for the lookup.
                val audioLogId = data.audioLogId ?: data.id
                if (audioLogId == null) null
                else {
                    val path = AudioFileManager.findLocalFile(audioLogId, data.createTime)
                    if (path != null) Log.d("PlanDetail", "找到本地音频文件: $path")
                    else Log.d("PlanDetail", "未找到本地音频文件: planId=$planId")
                    path
                }
            }
        } catch (e: Exception) {
            Log.e("PlanDetail", "检查本地音频文件失败: planId=${data.id}", e)
            null
        }
    }

    /**
     * Called from the speakers tab with times in milliseconds. The player seeks there and resumes
     * if it was playing before but the seek left it stopped. The bar and label follow even when no
     * player exists.
     */
    override fun onTimeJump(timeSegment: TimeSegment) {
        Log.d("PlanDetailActivity", "时间跳转: ${timeSegment.startTime}ms - ${timeSegment.endTime}ms")

        // 将播放器跳转到指定时间（毫秒）
        mediaPlayer?.let { player ->
            val currentTime =
                timeSegment.startTime

            // 保存当前播放状态
            val wasPlaying = player.isPlaying

            player.seekTo(currentTime)
            Log.d("PlanDetailActivity", "已跳转到 ${formatMillis(currentTime)}")

            // 如果之前正在播放，继续播放
            if (wasPlaying && !player.isPlaying) {
                player.start()
                isPlaying = true
                updatePlayButton()
                startProgressUpdates()
            }
        }

        // 更新进度条到跳转时间
        seekToSeconds(timeSegment.startTime)
        showToast("已跳转到 ${formatMillis(timeSegment.startTime)}")
    }

    // ==================== Setup ====================

    private fun initFragments() {
        // This order sets each tab's index, and the titles in setupTabs follow it.
        // Instances restored by the pager's adapter (tagged "f" + position) are reused.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") as? TextRecordFragment ?: TextRecordFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f1") as? SummaryFragment ?: SummaryFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f2") as? ChaptersFragment ?: ChaptersFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f3") as? SpeakersFragment ?: SpeakersFragment())
        fragments.add(supportFragmentManager.findFragmentByTag("f4") as? MeetingInfoFragment ?: MeetingInfoFragment())
        (fragments[3] as? SpeakersFragment)?.setSegmentListener(this)
    }

    /**
     * The titles follow the same order as initFragments. The "(0)" speaker count is replaced later
     * by updateSpeakerCount.
     */
    private fun setupTabs() {
        val titles = listOf("文字记录", "纪要", "章节", "发言人(0)", "会议信息")
        if (fragments.isEmpty()) {
            initFragments()
        }

        // The adapter serves the same instances held in fragments, so the activity's calls reach
        // the pages actually shown.
        binding.viewPager.adapter = PlanDetailPagerAdapter(this, fragments)
        binding.viewPager.isUserInputEnabled = true
        // With five pages, a limit of 4 keeps every page created whichever one is current.
        binding.viewPager.offscreenPageLimit = 4

        for (title in titles) {
            val tab = binding.tabLayout.newTab()
            tab.text = title
            binding.tabLayout.addTab(tab)
        }

        // Posted because layoutTabs reads measured tab widths, which are 0 before the first layout
        // pass.
        binding.tabLayout.post {
            layoutTabs()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab.position, true)
                // Tab and pager listeners drive each other. This check, plus select() on an
                // already selected tab going only to the empty onTabReselected, stops the loop.
                if (binding.viewPager.currentItem != tab.position) {
                    binding.viewPager.setCurrentItem(tab.position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = binding.tabLayout.getTabAt(position)
                tab?.select()
            }
        })

        // Runs right after the tabs are added. TabLayout auto-selects the first tab added, so
        // index 0 gets the selected style.
        styleTabs()
    }

    /**
     * 设置重新上传功能
     */
    fun setupRetryUpload(data: CleverPlanBean) {
        // setOnClickListener replaces any earlier listener, so each status refresh rebinds retry
        // to the latest plan data.
        binding.sectionFive.setOnClickListener(RetryUploadListener(binding.sectionFive, 1000, data, this))
    }



    /**
     * Treats the TabLayout's first child as the strip holding one view per tab. The selected tab
     * gets dark 15sp fake-bold text and the others grey 14sp. The label is also rewritten as a
     * span sized in pixels.
     */
    private fun styleTabs() {
        for (index in 0 until binding.tabLayout.tabCount) {
            val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
            val childView = tabView?.getChildAt(index)
            (childView as? ViewGroup)?.let { viewGroup ->
                // 调试：检查自定义视图的默认内边距
                Log.d(
                    "TabPadding",
                    "Tab $index 默认内边距: left=${viewGroup.paddingLeft}, top=${viewGroup.paddingTop}, right=${viewGroup.paddingRight}, bottom=${viewGroup.paddingBottom}"
                )

                // 移除自定义视图的默认内边距，避免额外空间
                viewGroup.setPadding(0, 0, 0, 0)

                val textView = findFirstTextView(viewGroup)
                textView?.let { view ->
                    // 禁用文字大写转换
                    view.isAllCaps = false

                    if (index == binding.tabLayout.selectedTabPosition) {
                        view.setTextColor(ContextCompat.getColor(this, R.color.color_font_color))
                        view.textSize = 15f
                        view.paint.isFakeBoldText = true
                        view.paint.strokeWidth = 5f
                        // The typeface here is the NORMAL style; the bold look comes from
                        // isFakeBoldText on the paint.
                        val boldTypeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                        view.setTypeface(boldTypeface)
                        val tab = binding.tabLayout.getTabAt(index)
                        val tabText = tab?.text?.toString() ?: ""
                        val spannableString = SpannableString(tabText)
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DensityUtils.spToPx(15f)),
                            0,
                            tabText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tab?.text = spannableString
                    } else {
                        view.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                        view.textSize = 14f
                        view.paint.isFakeBoldText = false
                        view.paint.strokeWidth = 0f
                        val normalTypeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                        view.setTypeface(normalTypeface)
                        val tab = binding.tabLayout.getTabAt(index)
                        val tabText = tab?.text?.toString() ?: ""
                        val spannableString = SpannableString(tabText)
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DensityUtils.spToPx(14f)),
                            0,
                            tabText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tab?.text = spannableString
                    }
                }
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView found, or null if the
     * group holds none.
     */
    private fun findFirstTextView(viewGroup: ViewGroup?): TextView? {
        if (viewGroup == null) return null
        for (index in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index)
            if (child is TextView) return child
            if (child is ViewGroup) {
                val nested = findFirstTextView(child)
                if (nested != null) return nested
            }
        }
        return null
    }

    /**
     * 动态布局tab标签，确保每个标签之间的间距相等
     */
    private fun layoutTabs() {
        val tabCount = binding.tabLayout.tabCount

        // 获取屏幕宽度
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        Log.d("TabDebug", "屏幕宽度: $screenWidth")
        Log.d("TabDebug", "Tab数量: $tabCount")

        // 计算所有tab的实际总宽度（包括内边距）
        var totalTabWidth = 0
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val tabText = tab?.text?.toString() ?: ""
            // 获取tab视图的实际宽度
            val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
            val childView = tabView?.getChildAt(i)
            val tabWidth = childView?.width ?: 0
            Log.d("TabDebug", "Tab $i: '$tabText' - 实际宽度: ${tabWidth}px")
            totalTabWidth += tabWidth
        }
        Log.d("TabDebug", "所有tab实际总宽度: ${totalTabWidth}px")

        // 左右各15dp边距
        val marginDp = 15
        val marginPx = (marginDp * displayMetrics.density).toInt()
        Log.d("TabDebug", "左右边距: ${marginPx}px")

        // 计算可用空间（减去左右边距）
        val availableWidth = screenWidth - totalTabWidth - (marginPx * 2)
        Log.d("TabDebug", "可用空间: ${availableWidth}px")

        // 计算每个tab之间的间距（需要(tabCount - 1)个间距）
        val totalSpacing = if (tabCount > 1) availableWidth / (tabCount - 1) else 0
        Log.d("TabDebug", "计算出的间距: ${totalSpacing}px")

        // 为每个tab设置间距
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
            val childView = tabView?.getChildAt(i)
            val layoutParams = childView?.layoutParams as? ViewGroup.MarginLayoutParams ?: continue

            // Each gap is built from two halves, one on each neighbouring tab. Integer halving of
            // 47 gives 23 + 23, so one pixel per gap is lost.
            if (i == 0) {
                // 第一个tab：只添加右边距
                layoutParams.marginStart = 0
                layoutParams.marginEnd = totalSpacing / 2
            } else if (i == tabCount - 1) {
                // 最后一个tab：只添加左边距
                layoutParams.marginStart = totalSpacing / 2
                layoutParams.marginEnd = 0
            } else {
                // 中间的tab：两边都添加间距
                layoutParams.marginStart = totalSpacing / 2
                layoutParams.marginEnd = totalSpacing / 2
            }

            childView.layoutParams = layoutParams
        }
    }

    /**
     * Same styling as styleTabs, but for a single position, driven by the tab selection listener.
     */
    private fun updateTabStyle(position: Int, selected: Boolean) {
        val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
        val childView = tabView?.getChildAt(position)
        (childView as? ViewGroup)?.let { viewGroup ->
            // 移除自定义视图的默认内边距，避免额外空间
            viewGroup.setPadding(0, 0, 0, 0)

            val textView = findFirstTextView(viewGroup)
            textView?.let { view ->
                if (selected) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.color_font_color))
                    view.textSize = 15f
                    view.paint.isFakeBoldText = true
                    view.paint.strokeWidth = 5f
                    val boldTypeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                    view.setTypeface(boldTypeface)
                    val tab = binding.tabLayout.getTabAt(position)
                    val tabText = tab?.text?.toString() ?: ""
                    val spannableString = SpannableString(tabText)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(DensityUtils.spToPx(15f)),
                        0,
                        tabText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab?.text = spannableString
                } else {
                    view.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                    view.textSize = 14f
                    view.paint.isFakeBoldText = false
                    view.paint.strokeWidth = 0f
                    val normalTypeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                    view.setTypeface(normalTypeface)
                    val tab = binding.tabLayout.getTabAt(position)
                    val tabText = tab?.text?.toString() ?: ""
                    val spannableString = SpannableString(tabText)
                    spannableString.setSpan(
                        AbsoluteSizeSpan(DensityUtils.spToPx(14f)),
                        0,
                        tabText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tab?.text = spannableString
                }
            }
        }
    }

    /**
     * The maximum set here uses the initial duration; onPrepared sets it again once the real
     * duration is known.
     */
    fun setupSeekBar() {
        updateProgressLabel(0)
        binding.timeSeekBar.setMaxProgress(audioDurationSeconds)
        binding.timeSeekBar.setProgress(0)
        updateProgressLabel(0)

        binding.timeSeekBar.setOnSeekBarChangeListener(object : CustomTimeSeekBar.OnSeekListener {
            override fun onStartTrackingTouch(seekBar: CustomTimeSeekBar) {
                isSeeking = true
            }

            override fun onProgressChanged(
                seekBar: CustomTimeSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The label follows the thumb only for user changes; the runnable updates the
                // label itself.
                if (fromUser) updateProgressLabel(progress)
            }

            // Clamps the target to the duration and converts seconds to milliseconds, so 42
            // becomes seekTo(42000). Restarting updates gives an immediate refresh while playing.
            override fun onStopTrackingTouch(seekBar: CustomTimeSeekBar) {
                isSeeking = false
                val targetSeconds =
                    if (seekBar.getProgress() > audioDurationSeconds) audioDurationSeconds else seekBar.getProgress()
                seekBar.setProgress(targetSeconds)
                mediaPlayer?.seekTo(targetSeconds * 1000)
                if (isPlaying) {
                    startProgressUpdates()
                }
            }
        })

        // The button is disabled only while network audio prepares. With no player, a tap does
        // nothing.
        binding.fourthIcon.setOnClickListener {
            // 检查播放按钮是否启用
            if (!binding.fourthIcon.isEnabled) {
                showToast("音频正在加载中...")
                return@setOnClickListener
            }
            
            mediaPlayer?.let { player ->
                try {
                    if (player.isPlaying) {
                        player.pause()
                        isPlaying = false
                        requestManager.removeCallbacks(progressRunnable)
                    } else {
                        // 检查是否需要从头开始播放：播放位置接近结尾或进度条在末尾，则从头开始
                        val needsReset = player.currentPosition >= player.duration - 1000 ||
                                binding.timeSeekBar.getProgress() >= audioDurationSeconds
                        
                        if (needsReset) {
                            player.seekTo(0)
                            binding.timeSeekBar.setProgress(0)
                            updateProgressLabel(0)
                        }
                        player.start()
                        isPlaying = true
                        startProgressUpdates()
                    }
                    updatePlayButton()
                } catch (e: IllegalStateException) {
                    Log.e("AudioPlayer", "播放操作失败", e)
                    showToast("播放失败，请稍后重试")
                }
            }
        }
    }

    /**
     * Takes milliseconds. Example: 75,900 ms becomes 75 s, clamped to 0..audioDurationSeconds, and
     * only the bar and label move.
     */
    fun seekToSeconds(currentTimeMs: Int) {
        try {
            val clamped = (currentTimeMs / 1000).coerceIn(0, audioDurationSeconds)
            binding.timeSeekBar.setProgress(clamped)
            updateProgressLabel(clamped)
            Log.d(
                "PlanDetailActivity",
                "SeekBar进度更新: ${clamped}s / ${audioDurationSeconds}s"
            )
        } catch (e: Exception) {
            Log.e("PlanDetailActivity", "更新SeekBar进度失败: ${e.message}")
        }
    }

    // ==================== 后退/前进 15 秒 ====================

    fun rewindBy(seconds: Int) {
        mediaPlayer?.let { player ->
            val seekBar = binding.timeSeekBar
            if (seekBar.getProgress() > 0) {
                val currentMs = seekBar.getProgress() * 1000
                val targetMs = (currentMs - seconds * 1000).coerceAtLeast(0)
                player.seekTo(targetMs)
                seekBar.setProgress(targetMs / 1000)
                updateProgressLabel(targetMs / 1000)
                if (isPlaying && !player.isPlaying) {
                    player.start()
                }
                Log.d(
                    "PlanDetailActivity",
                    "快退${seconds}秒: ${currentMs}ms -> ${targetMs}ms 到 ${formatMillis(targetMs)}"
                )
            }
        }
    }

    /**
     * The target is capped at the player's duration. Example: bar at 50 s, duration 58,300 ms
     * gives 65,000, capped to 58,300, and the bar shows 58.
     */
    fun forwardBy(seconds: Int) {
        mediaPlayer?.let { player ->
            val seekBar = binding.timeSeekBar
            if (seekBar.getProgress() < audioDurationSeconds) {
                val currentMs = seekBar.getProgress() * 1000
                val targetMs = (currentMs + seconds * 1000).coerceAtMost(player.duration)
                player.seekTo(targetMs)
                seekBar.setProgress(targetMs / 1000)
                updateProgressLabel(targetMs / 1000)
                if (isPlaying && !player.isPlaying) {
                    player.start()
                }
                Log.d(
                    "PlanDetailActivity",
                    "快进${seconds}秒: ${currentMs}ms -> ${targetMs}ms 到 ${formatMillis(targetMs)}"
                )
            }
        }
    }

    // ==================== 播放器 ====================

    fun readAudioDurationMs(audioPath: String): Long {
        return try {
            val audioFile = File(audioPath)
            if (!audioFile.exists()) {
                Log.w("PlanDetail", "音频文件不存在: $audioPath")
                return 0L
            }
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(audioPath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            val result = duration?.toLongOrNull() ?: 0L
            Log.d("PlanDetail", "本地音频时长: ${result}ms")
            result
        } catch (e: Exception) {
            Log.e("PlanDetail", "获取本地音频时长失败: $audioPath", e)
            0L
        }
    }

    fun playUrl(url: String) {
        releaseMediaPlayer()
        
        // 检查是否为网络URL
        isNetworkAudio = url.startsWith("http://") || url.startsWith("https://")
        
        // 如果是网络音频，禁用播放按钮直到加载完成
        if (isNetworkAudio) {
            binding.fourthIcon.isEnabled = false
            Log.d("AudioPlayer", "网络音频加载中，禁用播放按钮")
        }
        
        // prepareAsync returns at once and mediaPlayer is assigned right after, so the field holds
        // a player that may still be preparing. Playback starts by itself in onPrepared.
        MediaPlayer().apply {
            setDataSource(url)
            setOnPreparedListener {
                // 音频准备完成后，启用播放按钮
                binding.fourthIcon.isEnabled = true
                Log.d("AudioPlayer", "音频准备完成，启用播放按钮")
                
                // Reapplied because showCleverPlan may have changed the duration after
                // setupSeekBar ran.
                binding.timeSeekBar.setMaxProgress(audioDurationSeconds)
                updateProgressLabel(0)
                // 开始播放
                start()
                this@PlanDetailActivity.isPlaying = true
                updatePlayButton()
                startProgressUpdates()
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            setOnErrorListener { _, what, extra ->
                Log.e("AudioPlayer", "MediaPlayer错误: what=$what, extra=$extra")
                // 音频加载失败，也要启用播放按钮
                binding.fourthIcon.isEnabled = true
                this@PlanDetailActivity.isPlaying = false
                requestManager.removeCallbacks(progressRunnable)
                updatePlayButton()
                showToast("音频加载失败")
                true
            }
            // Stops polling and pins the bar at the full duration so the play button's reset check
            // restarts from 0.
            setOnCompletionListener {
                Log.d("AudioPlayer", "MediaPlayer onCompletion triggered")
                
                // 更新播放状态
                this@PlanDetailActivity.isPlaying = false
                updatePlayButton()
                
                // 停止进度更新
                requestManager.removeCallbacks(progressRunnable)
                
                // 显示完整进度
                binding.timeSeekBar.setProgress(audioDurationSeconds)
                updateProgressLabel(audioDurationSeconds)
                
                // 提示播放完成
                showToast("播放完成")
            }
            prepareAsync()
        }.also { mediaPlayer = it }
    }

    fun updatePlayButton() {
        binding.fourthIcon.setImageResource(if (isPlaying) R.mipmap.icon_plan_detail_pause else R.mipmap.icon_plan_detail_play)
    }

    /**
     * Removing before posting keeps a single 100 ms loop; repeated calls would otherwise stack
     * extra loops.
     */
    fun startProgressUpdates() {
        requestManager.removeCallbacks(progressRunnable)
        requestManager.post(progressRunnable)
    }

    /**
     * Example: 75 with a duration of 3725 shows "01:15" against "1:02:05".
     */
    fun updateProgressLabel(currentSeconds: Int) {
        val current = formatSeconds(currentSeconds)
        val total = formatSeconds(audioDurationSeconds)
        binding.timeSeekBar.setTimeText(current, total)
    }

    /**
     * Null or negative input gives "00:00", and hours appear only when nonzero. Example: 3725
     * becomes 1 h, 2 min, 5 s, shown as "1:02:05".
     */
    fun formatSeconds(seconds: Int?): String {
        if (seconds == null || seconds < 0) return "00:00"
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, secs)
        else String.format("%02d:%02d", minutes, secs)
    }

    /**
     * Has no hours field, so minutes can exceed 59. Example: 3,725,000 ms gives "62:05".
     */
    fun formatMillis(timeMs: Int): String {
        val totalSeconds = timeMs / 1000
        val minutes = totalSeconds / 60
        val secs = totalSeconds % 60
        return String.format("%02d:%02d", minutes, secs)
    }

    /**
     * Resets all playback flags and re-enables the button so a disabled state from a network load
     * does not outlast its player.
     */
    fun releaseMediaPlayer() {
        requestManager.removeCallbacks(progressRunnable)
        isPlaying = false
        isSeeking = false
        isNetworkAudio = false
        mediaPlayer?.release()
        mediaPlayer = null
        // 确保播放按钮启用
        binding.fourthIcon.isEnabled = true
    }

    /**
     * Priority: global "uploading", then global "success" or "recording", then a URL with a positive
     * duration, then a missing URL with a local file. Anything else hides the upload section.
     */
    fun updateUploadStatusUi(data: CleverPlanBean) {
        // A duration counts only when non-null and above 0, so a URL with a 0 duration does not
        // count as success.
        val hasAudioUrl = !data.audioUrl.isNullOrEmpty()
        val hasAudioDuration = data.audioDuration != null && data.audioDuration!! > 0
        val localPath = resolveLocalAudioPath(data)
        val hasLocalAudio = !localPath.isNullOrEmpty()

        // 优先检查全局上传状态
        val currentGlobalPlan = UploadStateManager.getPlan(planId)
        val globalStatus = currentGlobalPlan?.uploadStatus
        
        val isUploading = globalStatus == "uploading"
        val isSuccess = globalStatus == "success"

        Log.d(
            "PlanDetail",
            "检查上传状态: hasAudioUrl=$hasAudioUrl, hasAudioDuration=$hasAudioDuration, hasLocalAudio=$hasLocalAudio, isUploading=$isUploading, isSuccess=$isSuccess"
        )

        if (isUploading) {
            // 正在上传中，显示上传中状态
            binding.sectionSix.visibility = View.VISIBLE
            binding.sectionFive.visibility = View.GONE
            binding.sectionSeven.visibility = View.VISIBLE
            
            Log.d("PlanDetail", "正在上传中，显示上传中状态")
            startUploadAnimation()
        } else if (isSuccess || globalStatus == "recording") {
            // 全局状态明确为成功（或仍在录音，停止后才上传），隐藏 UI
            binding.sectionSix.visibility = View.GONE
            Log.d("PlanDetail", "全局状态为成功，隐藏上传状态UI")
        } else if (hasAudioUrl && hasAudioDuration) {
            // 详情中已经有结果，说明成功
            binding.sectionSix.visibility = View.GONE
            Log.d("PlanDetail", "上传成功，隐藏上传状态UI")
        } else if (!hasAudioUrl && hasLocalAudio) {
            // 详情中无结果，有本地文件，说明失败或未上传
            binding.sectionSix.visibility = View.VISIBLE
            binding.sectionFive.visibility = View.VISIBLE
            binding.sectionSeven.visibility = View.GONE
            
            Log.d("PlanDetail", "上传失败，显示重新上传按钮")
            setupRetryUpload(data)
        } else {
            // 默认隐藏
            binding.sectionSix.visibility = View.GONE
            Log.d("PlanDetail", "无音频文件，隐藏上传状态UI")
        }
    }

    /**
     * Each call builds its own AudioUploader. On stop success it hides the section and reloads the
     * plan, which runs showCleverPlan and this status logic again; both error callbacks bring back
     * the retry button.
     */
    fun uploadAudioFile(planId: Long, audioFile: File, audioLogId: Long) {
        Log.d("PlanDetail", "开始上传音频: planId=$planId, audioFile=${audioFile.absolutePath}, audioLogId=$audioLogId")

        // 使用 AudioUploader 进行上传
        val audioUploader = AudioUploader(appContext)
        audioUploader.setListener(planId, object : AudioUploader.UploadListener {
            override fun onUploadStart(planId: Long, isResume: Boolean) {
                Log.d("PlanDetail", "上传开始: planId=$planId")
            }

            override fun onProgress(planId: Long, progress: AudioUploader.UploadProgress) {
            }

            override fun onUploadSuccess(planId: Long) {
                Log.d("PlanDetail", "上传成功: planId=$planId")
            }

            override fun onUploadError(planId: Long, errorMessage: String) {
                Log.e("PlanDetail", "上传失败: planId=$planId, error=$errorMessage")
                // 停止动画并恢复初始状态
                stopUploadAnimation()
                binding.sectionFive.visibility = View.VISIBLE
                binding.sectionSeven.visibility = View.GONE
                showToast("上传失败")
            }

            override fun onStopSuccess(planId: Long) {
                Log.d("PlanDetail", "结束录音接口调用成功: planId=$planId")
                // 停止上传动画
                stopUploadAnimation()

                // 上传成功，隐藏上传状态UI
                binding.sectionSix.visibility = View.GONE

                // 刷新详情
                presenter?.loadCleverPlan(planId)
            }

            override fun onStopError(planId: Long, errorMessage: String) {
                Log.e("PlanDetail", "结束录音接口调用失败: planId=$planId, error=$errorMessage")
                showToast("结束录音失败: $errorMessage")
                // 停止上传动画并恢复初始状态
                stopUploadAnimation()
                binding.sectionFive.visibility = View.VISIBLE
                binding.sectionSeven.visibility = View.GONE
            }
        })

        // 开始上传
        audioUploader.startUpload(planId, audioFile, audioLogId, false)
    }

    /**
     * 开始上传动画
     */
    fun startUploadAnimation() {
        // Stopping first keeps at most one animator on the icon. It turns 0 to 360 degrees every
        // 1000 ms, linearly, without end.
        stopUploadAnimation()
        uploadAnimator = ObjectAnimator.ofFloat(binding.seventhIcon, "rotation", 0f, 360f).apply {
            duration = 1000 // 1秒旋转一圈
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * 停止上传动画
     */
    fun stopUploadAnimation() {
        uploadAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        uploadAnimator = null
        // 重置图标旋转角度
        binding.seventhIcon.rotation = 0f
    }

    fun updateSpeakerCount(count: Int) {
        // Index 3 is the speakers tab. Plain text replaces the styled span until the tab style is
        // next updated.
        val tab = binding.tabLayout.getTabAt(3)
        tab?.text = "发言人($count)"
    }

    fun updateSpeedLabel(speed: Float) {
        // Float.toString gives "1.5" for 1.5f and "1.0" for 1.0f, so the label reads like
        // "倍速1.0x".
        val speedText = speed.toString()
        binding.timeText.text = "倍速${speedText}x"
    }

    /**
     * 应用播放倍速到当前播放器
     */
    fun applySpeedToPlayer(speed: Float) {
        mediaPlayer?.let { player ->
            try {
                val currentPosition = player.currentPosition
                // This local value shadows the field and reflects the player's real state at this
                // moment.
                val isPlaying = player.isPlaying
                
                // 如果播放器已暂停，先临时静音，避免在设置参数时播放声音
                if (!isPlaying) {
                    player.setVolume(0f, 0f)
                }
                
                // 暂停播放但不改变状态
                if (!isPlaying) {
                    player.pause()
                    // 确保播放器状态已更改
                    Thread.sleep(10)
                }
                
                // 设置播放倍速
                player.playbackParams = player.playbackParams.setSpeed(speed)
                
                // 如果原本是暂停状态，恢复位置并确保保持暂停
                if (!isPlaying) {
                    player.seekTo(currentPosition)
                    // 确保没有播放
                    if (player.isPlaying) {
                        player.pause()
                    }
                    // 恢复音量
                    requestManager.postDelayed({
                        try {
                            player.setVolume(1f, 1f)
                        } catch (e: Exception) {
                            Log.e("PlanDetailActivity", "恢复音量失败: ${e.message}")
                        }
                    }, 50)
                }
                
                Log.d("PlanDetailActivity", "播放倍速已设置为: ${speed}x")
            } catch (e: Exception) {
                Log.e("PlanDetailActivity", "设置播放倍速失败: ${e.message}")
            }
        }
    }

    /**
     * Dismisses any open popup before making a new one; the chosen speed is stored, shown and
     * applied to the current player.
     */
    fun showSpeedDialog() {
        speedController?.dismiss()
        speedController =
            PlaybackSpeedPopup(this, playbackSpeed) { speed ->
                playbackSpeed = speed
                updateSpeedLabel(speed)
                applySpeedToPlayer(speed)
            }
        speedController?.show()
    }

    /**
     * Prefills the current title and limits input to 20 characters.
     */
    private fun showRenameDialog(onConfirm: (String) -> Unit) {
        InputDialogBuilder(this)
            .setTitle("重命名")
            .setInputText(binding.titleText.text.toString())
            .setRightButtonText("重命名")
            .setLeftButtonText("取消")
            .setMaxLength(20)
            .setListener(InputDialogCallback(onConfirm))
            .show()
    }
    
    private fun notifyFragmentsNetworkError() {
        Log.d("PlanDetailActivity", "notifyFragmentsNetworkError called")
        val adapter = binding.viewPager.adapter as? PlanDetailPagerAdapter
        Log.d("PlanDetailActivity", "adapter: $adapter")
        adapter?.notifyNetworkError()
    }
    
    /**
     * Counterpart of hideInfoViews; showCleverPlan calls this and onNetError calls the other.
     */
    fun showInfoViews() {
        binding.titleText.visibility = View.VISIBLE
        binding.llRecordInfoContainer.visibility = View.VISIBLE
        binding.sectionSix.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
    }
    
    fun hideInfoViews() {
        binding.titleText.visibility = View.GONE
        binding.llRecordInfoContainer.visibility = View.GONE
        binding.sectionSix.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    private fun bindClickListeners() {
        binding.secondIcon.setOnClickListener {
            val currentName = binding.titleText.text.toString()
            showRenameDialog(RenameCallback(this,currentName))
        }
        binding.actionImage.setOnClickListener(DebouncedFinishListener(binding.actionImage, 1000, this))
        binding.sectionTwo.setOnClickListener {
            // 复制计划链接
            val planUrl = UrlConfig.getPlanUrl() +planId
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("妙计链接", planUrl)
            clipboard.setPrimaryClip(clip)
            showToast("链接已复制")
        }
        binding.backImage.setOnClickListener {
            rewindBy(15)
        }
        binding.thirdIcon.setOnClickListener {
            forwardBy(15)
        }
        binding.sectionFour.setOnClickListener {
            showSpeedDialog()
        }
    }

    fun formatText(origin: String?): String {
        return DateUtils.formatMonthDayTime(origin)
    }

    /**
     * Serves instances from the activity's list instead of creating new ones. FragmentStateAdapter
     * tags pages "f" plus the item id, which by default is the position, and initFragments looks
     * pages up by those tags.
     */
    class PlanDetailPagerAdapter(
        activity: FragmentActivity,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment = fragments[position]
        override fun getItemCount(): Int = fragments.size
        
        /**
         * Each page type has its own error or empty-state method; a type not listed is skipped.
         */
        fun notifyNetworkError() {
            Log.d("PlanDetailPagerAdapter", "notifyNetworkError called, fragment count: ${fragments.size}")
            fragments.forEach { f ->
                Log.d("PlanDetailPagerAdapter", "processing fragment: ${f.javaClass.simpleName}")
                when (f) {
                    is TextRecordFragment -> {
                        Log.d("PlanDetailPagerAdapter", "calling showNetworkError on TextRecordFragment")
                        f.showNetworkError()
                    }
                    is SummaryFragment -> {
                        Log.d("PlanDetailPagerAdapter", "calling showNetworkError on SummaryFragment")
                        f.showErrorDelayed()
                    }
                    is ChaptersFragment -> {
                        Log.d("PlanDetailPagerAdapter", "calling showNetworkError on ChaptersFragment")
                        f.postShowEmptyState()
                    }
                    is SpeakersFragment -> {
                        Log.d("PlanDetailPagerAdapter", "calling showNetworkError on SpeakersFragment")
                        f.postClearContentViews()
                    }
                    is MeetingInfoFragment -> {
                        Log.d("PlanDetailPagerAdapter", "calling showNetworkError on MeetingInfoFragment")
                        f.postShowEmptyState()
                    }
                }
            }
        }
        
        /**
         * Called at the start of showCleverPlan, before the data itself is posted to the pages, to
         * undo an earlier error state.
         */
        fun refreshFragments() {
            // 刷新所有Fragment以显示正常状态
            fragments.forEach { f ->
                when (f) {
                    is TextRecordFragment -> {
                        // 文字记录Fragment需要重新显示内容
                        f.showContentDelayed()
                    }
                    is SummaryFragment -> {
                        // 纪要Fragment需要重新显示内容
                        f.showContentDelayed()
                    }
                    is ChaptersFragment -> {
                        // 章节Fragment需要重新显示内容
                        f.postShowChapters()
                    }
                    is SpeakersFragment -> {
                        // 发言人Fragment需要重新显示内容
                        f.postUpdateEmptyState()
                    }
                    is MeetingInfoFragment -> {
                        // 会议信息Fragment需要重新显示内容
                        f.postRestoreContentView()
                    }
                }
            }
        }
    }
}
