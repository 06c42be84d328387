/*
 * Shows a per-speaker breakdown of a transcribed recording as a list, and switches between that
 * list, an empty page and a retry footer. Data arrives through bindData, which waits until the
 * view exists. buildSpeakers groups transcript paragraphs by speaker id, adds up each speaker's
 * spoken time from word timestamps, rounds each speaker's share to a whole percent and collects
 * their time segments. updateSpeakers then passes the result to the adapter and reports the
 * speaker count to the host activity. A tapped segment goes to the registered SegmentListener, and
 * the footer's retry button asks the host activity to reload.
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
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.adapter.plan.SpeakersAdapter
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.bean.SpeakerBean
import com.cyvevo.talents.bean.TimeSegment
import com.cyvevo.talents.bean.TranscriptionParagraph
import com.cyvevo.talents.databinding.FragmentSpeakersBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import presenter.EmptyPresenter
import app.interview.view.EmptyListView
import listener.SegmentListener

class SpeakersFragment : BaseMvpFragment<EmptyPresenter>(), EmptyListView {
    private var binding: FragmentSpeakersBinding? = null
    /**
     * Set in initRecyclerView, which runs from onViewCreated, so updateSpeakers or
     * updateEmptyState called before the view exists would throw.
     */
    private lateinit var speakersAdapter: SpeakersAdapter
    /**
     * Stays null until setSegmentListener is called, and segment taps are dropped until then.
     */
    private var segmentListener: SegmentListener? = null
    private var audioDuration: Int = 0
    /**
     * Holds only the latest data passed before the binding existed, so a later call replaces an
     * earlier one. onViewCreated binds it once and then clears it.
     */
    private var pendingData: CleverPlanBean? = null

    /**
     * 更新空状态显示
     */
    private fun updateEmptyState() {
        binding?.let { binding ->
            // 先移除旧的footer视图
            val rootContainer = binding.root
            // Removes the retry footer that clearContentViews may have added, so only the list or
            // the empty page stays visible.
            val oldFooterView = rootContainer.findViewById<View>(R.id.planContentYield)
            if (oldFooterView != null) {
                rootContainer.removeView(oldFooterView)
            }

            // The item count depends on the speakers last given to the adapter through
            // updateSpeakers.
            if (speakersAdapter.itemCount > 0) {
                // 有数据时，显示列表
                binding.speakerList.visibility = View.VISIBLE
                binding.layoutContent.visibility = View.GONE
            } else {
                // 没有数据时，隐藏列表并显示layoutContent视图
                binding.speakerList.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
            }
        }
    }




    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        speakersAdapter = SpeakersAdapter { timeSegment ->
            onSegmentClicked(timeSegment)
        }

        binding!!.speakerList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = speakersAdapter
        }
    }

    /**
     * 清除所有内容视图状态
     */
    private fun clearContentViews() {
        binding?.let { binding ->
            // 隐藏列表和空状态view
            binding.speakerList.visibility = View.GONE
            binding.layoutContent.visibility = View.GONE

            // 添加footer按钮
            addFooterView()
        }
    }

    /**
     * 添加Footer View到根容器
     */
    private fun addFooterView() {
        // 移除旧的footer视图（如果存在）
        val rootContainer = binding!!.root
        // The footer gets this id when it is added below, so this lookup finds the earlier footer
        // and repeated calls leave at most one footer in the root.
        val oldFooterView = rootContainer.findViewById<View>(R.id.planContentYield)
        if (oldFooterView != null) {
            rootContainer.removeView(oldFooterView)
        }

        val footerView = layoutInflater.inflate(R.layout.footer_plan_content_view, rootContainer, false)

        // 设置点击监听
        footerView.findViewById<Button>(R.id.footerRetryButton)!!.setOnClickListener {
            onFooterRetryClick(it)
        }

        // 直接将Footer View添加到root容器
        footerView.id = R.id.planContentYield
        rootContainer.addView(footerView)
    }

    /**
     * Footer重试按钮点击事件
     */
    private fun onFooterRetryClick(view: View) {
        // 刷新数据
        (activity as? PlanDetailActivity)?.refreshPlanDetail()
    }

    /**
     * 绑定数据
     */
    fun bindData(data: CleverPlanBean) {
        // The binding is assigned in createViewBinding. Data sent earlier is stored, and
        // onViewCreated binds it after the adapter exists.
        if (binding == null) {
            Log.w("SpeakersFragment", "Binding not initialized yet, data will be set later")
            pendingData = data
            return
        }

        try {
            // A missing duration becomes 0, and buildSpeakers returns nothing when the total is 0
            // or less, so such data always shows the empty page.
            audioDuration = data.audioDuration ?: 0
            Log.d("SpeakersFragment", "音频总时长: ${audioDuration}ms")

            // 直接使用paragraphs数据
            val paragraphs = data.transcription?.Transcription?.Paragraphs
            // Any null link in the transcription chain gives null paragraphs, which buildSpeakers
            // turns into an empty list.
            val speakers = buildSpeakers(paragraphs, audioDuration)

            if (speakers.isEmpty()) {
                // 没有发言人数据，显示空数据页面
                binding!!.speakerList.visibility = View.GONE
                binding!!.layoutContent.visibility = View.VISIBLE
                // The empty text changes only when status is "2". For any other status the text is
                // left as it was.
                if (data.status == "2") {
                    binding!!.emptyView.emptyText.setText("音频正在解析中")
                }

                Log.d("SpeakersFragment", "没有发言人数据，显示空数据页面")
            } else {
                // 有发言人数据，正常显示
                binding!!.speakerList.visibility = View.VISIBLE
                binding!!.layoutContent.visibility = View.GONE

                updateSpeakers(speakers, audioDuration)
                Log.d("SpeakersFragment", "处理发言人数据完成，共${speakers.size}个发言人，总时长: ${audioDuration}ms")
            }
        } catch (e: Exception) {
            // Any exception from building the speakers or updating the adapter ends on the empty
            // page, and only the message is logged.
            Log.e("SpeakersFragment", "处理发言人数据失败: ${e.message}")
            // 出错时也显示空数据页面
            binding!!.speakerList.visibility = View.GONE
            binding!!.layoutContent.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter(context, this)
    }

    private fun onSegmentClicked(timeSegment: TimeSegment) {
        Log.d("SpeakersFragment", "点击时间段: ${timeSegment.startTime}ms - ${timeSegment.endTime}ms")
        // With no listener set, the tap is only logged.
        segmentListener?.onTimeJump(timeSegment)
    }

    /**
     * 构建发言人数据
     */
    fun buildSpeakers(paragraphs: List<TranscriptionParagraph>?, totalDuration: Int): List<SpeakerBean> {
        // An empty list here leads bindData to show the empty page.
        if (paragraphs == null || paragraphs.isEmpty() || totalDuration <= 0) {
            return emptyList()
        }

        Log.d("SpeakersFragment", "处理Paragraphs数据，音频总时长: ${totalDuration}ms")

        // 按speakerId分组
        val paragraphsBySpeaker = paragraphs.groupBy { it.SpeakerId }

        // 计算所有说话人的总时长（用于百分比计算）
        var totalSpeakerDuration = 0.0
        // The denominator is the summed paragraph time of all speakers, not the audio length. For
        // example, 6000ms and 2000ms of speech in a 20000ms recording give 75% and 25%.
        paragraphsBySpeaker.values.forEach { speakerParagraphs ->
            totalSpeakerDuration += calculateTotalDuration(speakerParagraphs)
        }

        Log.d("SpeakersFragment", "所有说话人总时长: ${totalSpeakerDuration}ms")

        // 为每个说话人计算百分比
        val speakers = paragraphsBySpeaker.map { (speakerId, speakerParagraphs) ->
            val speakerTotalDuration = calculateTotalDuration(speakerParagraphs)
            // If every paragraph has zero or no measurable time, each share is 0 and nothing is
            // divided by zero.
            val rawPercentage = if (totalSpeakerDuration > 0) {
                (speakerTotalDuration.toDouble() / totalSpeakerDuration.toDouble()) * 100
            } else {
                0.0
            }
            // Each share is rounded on its own, so the shares need not add to 100. For example,
            // three equal speakers get 33.33 each, which rounds to 33 and totals 99.
            val percentage = Math.round(rawPercentage).toFloat()

            // 构建时间段信息
            val segments = buildTimeSegments(speakerParagraphs)

            // 打印该speakerId的详细信息到Logcat
            Log.d("SpeakersFragment", "=== 说话人${speakerId} 详细信息 ===")
            Log.d("SpeakersFragment", "段落数量: ${speakerParagraphs.size}")
            Log.d("SpeakersFragment${speakerId}", "总时长: ${speakerTotalDuration}ms")
            Log.d("SpeakersFragment${speakerId}", "原始百分比: ${rawPercentage}%")
            Log.d("SpeakersFragment${speakerId}", "四舍五入后: ${percentage}%")
            Log.d("SpeakersFragment${speakerId}", "时间段数量: ${segments.size}")

            // 打印每个时间段的详细信息
            segments.forEachIndexed { index, segment ->
                Log.d("Speaker${speakerId}", "时间段${index + 1}: ${segment.startTime}ms - ${segment.endTime}ms, 持续: ${segment.duration}ms")
            }
            Log.d("SpeakersFragment", "=== 说话人${speakerId} 信息结束 ===")

            // The arguments are positional. The display name puts the raw id after a fixed prefix,
            // while the first argument falls back to a fixed label when the id is null.
            SpeakerBean(
                speakerId ?: "未知",
                "说话人0${speakerId}",
                speakerTotalDuration.toInt(),
                percentage,
                segments,
                0
            )
        }

        // 按speakerId排序
        return speakers.sortedWith(SpeakerIdComparator())
    }

    /**
     * 计算总时长
     */
    fun calculateTotalDuration(paragraphs: List<TranscriptionParagraph>): Double {
        Log.d("SpeakersFragment", "开始计算说话人时长，段落数量: ${paragraphs.size}")

        var sum = 0.0
        var count = 0
        for ((index, paragraph) in paragraphs.withIndex()) {
            Log.d("SpeakersFragment", "处理段落${index + 1}: SpeakerId=${paragraph.SpeakerId}")

            // A paragraph's time runs from its first word's Start to its last word's End, and a
            // missing timestamp counts as 0. For example, Start 1200 and End 4700 give 3500ms.
            // Paragraphs with no words add nothing.
            val words = paragraph.Words
            if (!words.isNullOrEmpty()) {
                val firstWord = words.first()
                val lastWord = words.last()
                val startTime = firstWord.Start ?: 0
                val endTime = lastWord.End ?: 0
                // Zero or negative spans are added as they are here, unlike in buildTimeSegments.
                val duration = (endTime - startTime).toDouble()
                sum += duration
                count++

                Log.d("SpeakersFragment", "段落${index + 1}: ${startTime}ms - ${endTime}ms = ${duration}ms, 累计时长: ${sum}ms")
            }
        }

        Log.d("SpeakersFragment", "说话人总时长计算完成: ${sum}ms (段落数: $count)")
        return sum
    }

    /**
     * 构建时间段信息
     */
    fun buildTimeSegments(paragraphs: List<TranscriptionParagraph>): List<TimeSegment> {
        val segments = mutableListOf<TimeSegment>()
        for (paragraph in paragraphs) {
            val words = paragraph.Words
            if (!words.isNullOrEmpty()) {
                val firstWord = words.first()
                val lastWord = words.last()
                val startTime = firstWord.Start ?: 0
                val endTime = lastWord.End ?: 0
                val duration = endTime - startTime
                // Only positive spans become segments, so a speaker can have fewer segments than
                // paragraphs, and the segment lengths may not add up to that speaker's total.
                if (duration > 0) {
                    segments.add(
                        TimeSegment(
                            startTime = startTime,
                            endTime = endTime,
                            duration = duration
                        )
                    )

                    Log.d("SpeakersFragment", "时间段: ${startTime}ms - ${endTime}ms, 持续: ${duration}ms")
                }
            }
        }
        return segments
    }

    fun setSegmentListener(listener: SegmentListener) {
        this.segmentListener = listener
    }

    /**
     * 线程安全地清除所有内容视图状态
     */
    fun postClearContentViews() {
        // Does nothing when the fragment has no view. Otherwise clearContentViews runs later on
        // the view's UI thread.
        view?.post {
            clearContentViews()
        }
    }

    /**
     * 线程安全地更新空状态
     */
    fun postUpdateEmptyState() {
        view?.post {
            updateEmptyState()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The binding is created here, before onViewCreated, which is when any pending data is
        // bound.
        binding = FragmentSpeakersBinding.inflate(inflater, container, false)
        return binding!!
    }

    override fun initData() {
        // 数据初始化，可在此处理数据绑定
    }

    override fun initView() {
        // View初始化，如RecyclerView等
    }

    override fun lazyLoad() {
        // 懒加载，可在此处加载数据
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the pending data is bound, because bindData reaches updateSpeakers,
        // which needs the adapter.
        initRecyclerView()

        // 如果有待处理的数据，现在就可以安全地处理了
        pendingData?.let { data ->
            pendingData = null
            bindData(data)
        }
    }

    /**
     * 更新speakers数据
     */
    fun updateSpeakers(speakers: List<SpeakerBean>, audioDuration: Int) {
        // The adapter also gets the full audio length along with the speaker list.
        speakersAdapter.updateSpeakers(speakers, audioDuration)

        // 同步更新PlanDetailActivity的发言人数量
        (activity as? com.cyvevo.talents.activity.plan.PlanDetailActivity)?.updateSpeakerCount(speakers.size)
    }
}
