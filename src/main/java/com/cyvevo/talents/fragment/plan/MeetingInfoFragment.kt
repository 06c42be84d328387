/*
 * Shows a plan's meeting info: the creator name, the formatted creation date and a horizontal row
 * of avatars, one per distinct speaker in the transcription paragraphs. setMeetingInfo may be
 * called before the view exists, so the data is parked in pendingData and replayed from
 * onViewCreated once the adapter is set up. When no speaker is found, the content is hidden and
 * the footer empty view is shown. Separately, postShowEmptyState and postRestoreContentView swap
 * an inflated retry layout in and out; its button asks the hosting PlanDetailActivity to refresh.
 */
package com.cyvevo.talents.fragment.plan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.DateUtils
import app.files.GradientColors
import app.interview.view.EmptyDialogView
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.adapter.plan.ParticipantAvatarAdapter
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.databinding.FragmentMeetingInfoBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import presenter.IdlePresenter

class MeetingInfoFragment : BaseMvpFragment<IdlePresenter>(), EmptyDialogView {

    private lateinit var binding: FragmentMeetingInfoBinding
    private lateinit var participantAdapter: ParticipantAvatarAdapter
    /**
     * Only the latest data is kept, because each early call overwrites it.
     */
    private var pendingData: CleverPlanBean? = null

    override fun initView() {
        // 初始化在 createViewBinding 和 setupParticipantList 中完成
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentMeetingInfoBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initData() {
        // 数据初始化在 setMeetingInfo 方法中完成
    }

    override fun lazyLoad() {
        // 懒加载逻辑可以在这里添加
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化 RecyclerView
        setupParticipantList()
        // 如果有待处理的数据，现在设置
        pendingData?.let {
            // Cleared before replaying so the same data cannot be applied twice;
            // setupParticipantList must already have run, because countParticipants writes to the
            // lateinit participantAdapter.
            pendingData = null
            setMeetingInfo(it)
        }
    }

    /**
     * 设置会议信息数据
     */
    fun setMeetingInfo(data: CleverPlanBean) {
        // 如果视图绑定尚未初始化，则保存数据，等待 onViewCreated 处理
        if (!::binding.isInitialized) {
            // binding is assigned only in createViewBinding, so without this check the call would
            // throw an uninitialized-property error.
            Log.w("MeetingInfoFragment", "Binding not initialized yet, data will be set later")
            pendingData = data
            return
        }

        // 确保内容布局可见
        binding.llContent.visibility = View.VISIBLE
        // Content is the default state; the empty branch below reverses these two lines.
        binding.llFotter.visibility = View.GONE

        // 显示创建者姓名
        val creatorName = data.createName ?: "未知"
        binding.tvTitle2.text = creatorName
        val formattedDate = DateUtils.formatChineseDate(data.createTime)
        binding.tvTitle.text = formattedDate

        // 先处理参与者数据，更新头像
        val participantCount = countParticipants(data)


        // 如果没有参与者数据，显示空数据页面
        if (participantCount == 0) {
            // For example, null paragraphs, or SpeakerIds that are all non-numeric, give a count
            // of 0 and end up here.
            binding.llContent.visibility = View.GONE
            binding.llFotter.visibility = View.VISIBLE
            // 状态为 "2" 时显示解析中提示
            if (data.status == "2") {
                // For any other status, the empty view keeps whatever text it already has.
                binding.emptyView.emptyText.text = "音频正在解析中"
            }
            Log.d("MeetingInfoFragment", "没有会议信息数据，显示空数据页面")
            return
        }

        Log.d("MeetingInfoFragment", "处理会议信息数据完成")
    }

    /**
     * 显示空数据页面
     */
    private fun showEmptyState() {
        if (!::binding.isInitialized) return

        // 隐藏所有内容
        binding.llContent.visibility = View.GONE
        // Unlike the empty branch of setMeetingInfo, the footer is hidden too, so the inflated
        // retry view is the only thing shown.
        binding.llFotter.visibility = View.GONE

        // 添加空视图到根布局
        addEmptyView()
    }

    /**
     * 添加空视图到根布局
     */
    private fun addEmptyView() {
        val rootView = binding.root

        // 检查是否已经添加了空视图，避免重复添加
        val existingView = rootView.findViewById<View>(R.id.viewChange)
        // Removing and then re-adding keeps at most one view with the id viewChange under the
        // root.
        if (existingView != null) {
            // 如果已存在，先移除
            rootView.removeView(existingView)
        }

        // 创建空视图
        val emptyView = layoutInflater.inflate(R.layout.error_retry_layout, rootView, false)

        // 设置空视图的点击事件
        val btnReload = emptyView.findViewById<Button>(R.id.btnReload)!!
        btnReload.setOnClickListener {
            onEmptyButtonClick(it)
        }

        // 设置空视图的ID，方便后续查找和移除
        emptyView.id = R.id.viewChange

        // 添加到根布局
        rootView.addView(emptyView)
    }

    /**
     * 移除空视图并还原内容布局
     */
    private fun restoreContentView() {
        if (!::binding.isInitialized) return

        val rootView = binding.root
        // This is the id that addEmptyView assigns, so only the view it added is found and
        // removed.
        val emptyView = rootView.findViewById<View>(R.id.viewChange)

        // 移除空视图
        if (emptyView != null) {
            rootView.removeView(emptyView)
        }

        // 显示内容布局，隐藏空数据布局
        binding.llContent.visibility = View.VISIBLE
        binding.llFotter.visibility = View.GONE

    }

    /**
     * 在post中调用还原视图
     */
    fun postRestoreContentView() {
        // This defers the work to the view's message queue; if the view is null (not yet created
        // or already destroyed), nothing runs.
        view?.post {
            restoreContentView()
        }
    }

    /**
     * 在post中调用显示空数据状态
     */
    fun postShowEmptyState() {
        view?.post {
            showEmptyState()
        }
    }

    /**
     * 空页面按钮点击事件处理
     */
    private fun onEmptyButtonClick(view: View) {
        // 调用PlanDetailActivity的refreshPlanDetail方法
        val activity = activity
        // If the fragment is detached or hosted by another activity, the click is ignored.
        if (activity is PlanDetailActivity) {
            activity.refreshPlanDetail()
        }
    }

    /**
     * 设置参与者列表
     */
    fun setupParticipantList() {
        // Each call creates a new adapter, so any speakers set earlier are dropped.
        participantAdapter = ParticipantAvatarAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = participantAdapter
        }
    }

    /**
     * 计算参与者数量
     * 计算 transcription.transcription.paragraphs 中 speaker_id 去重之后的个数
     */
    fun countParticipants(data: CleverPlanBean): Int {
        // 计算 speaker_id 去重之后的个数
        val transcription = data.transcription
        val paragraphs = transcription?.Transcription?.Paragraphs

        // A set of Int removes duplicates; for example, SpeakerIds "1", "2", "1" and "x" give {1,
        // 2}, and "x" is dropped by toIntOrNull.
        val uniqueSpeakerIds = mutableSetOf<Int>()
        paragraphs?.forEach { paragraph ->
            paragraph.SpeakerId?.let {
                val speakerIdInt = it.toIntOrNull()
                if (speakerIdInt != null) {
                    uniqueSpeakerIds.add(speakerIdInt)
                }
            }
        }

        // 使用上面计算的结果构建要显示的数据列表
        val dataToShow = uniqueSpeakerIds.sorted()

        // 设置参与者列表数据
        participantAdapter.setSpeakers(dataToShow)
        // 设置状态文本（渐变色背景和首字母）- 使用 data.createName字段
        if (dataToShow.isNotEmpty()) {
            // The status badge is updated only when at least one speaker exists; otherwise it
            // keeps its previous background and text.
            val name = data.createName ?: "未知"
            // 使用 createName 作为渐变色种子
            val drawable = GradientColors.createDrawableFromName(name)

            binding.statusText.background = drawable
            binding.statusText.text = GradientColors.abbreviateName(name)
            Log.d("MeetingInfoFragment", "参与者数量: ${dataToShow.size}, IDs: $dataToShow")
            // The returned count drives setMeetingInfo's choice between the content layout and the
            // empty footer.
            return dataToShow.size
        }

        return 0
    }

    override fun createPresenter(): IdlePresenter {
        // Passes this fragment in its EmptyDialogView role.
        return IdlePresenter(context, this)
    }
}
