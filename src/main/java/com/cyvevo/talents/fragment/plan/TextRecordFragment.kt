/*
 * Shows a plan's transcription as a list of speaker turns, or an empty view or a retry layout
 * instead. setPlanData builds one TextRecordBean per paragraph that has words and passes the list
 * to showRecords. showRecords fills the adapter, or shows layoutContent with empty text chosen by
 * the last bean's status. The adapter is created in onViewCreated, so data arriving earlier waits
 * in pendingData and is replayed there. showNetworkError and showContentDelayed post to the view
 * and add or remove a retry layout on the root.
 */
package com.cyvevo.talents.fragment.plan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.adapter.plan.PlanDetailTextRecordAdapter
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.bean.TextRecordBean
import com.cyvevo.talents.databinding.FragmentTextRecordBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import contract.TextRecordView
import presenter.BlankPresenter

class TextRecordFragment : BaseMvpFragment<BlankPresenter>(), TextRecordView {
    private var binding: FragmentTextRecordBinding? = null
    
    private var adapter: PlanDetailTextRecordAdapter? =
        null
    private var status: String? = null
    /**
     * Single slot: a second early call overwrites the first, so only the latest bean is replayed.
     */
    private var pendingData: CleverPlanBean? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentTextRecordBinding.inflate(inflater, container, false)
        return binding!!
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun createPresenter(): BlankPresenter = BlankPresenter(context, this)

    override fun lazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化RecyclerView
        setupRecyclerView()
        
        // 如果有待处理的数据，现在处理
        pendingData?.let { data ->
            status = data.status
            // setupRecyclerView has already run, so adapter is non-null for the replay. Clearing
            // first lets setPlanData park the bean again if binding is still missing.
            pendingData = null
            setPlanData(data)
        }
    }

    private fun setupRecyclerView() {
        adapter = PlanDetailTextRecordAdapter()
        binding!!.recordList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TextRecordFragment.adapter
        }
    }

    fun setPlanData(data: CleverPlanBean) {
        // 获取状态
        status = data.status
        
        // 检查binding和adapter是否已初始化
        if (binding == null || adapter == null) {
            Log.w("TextRecordFragment", "Binding or adapter not initialized yet, data will be set later")
            pendingData = data
            return
        }
        
        // 显示文字记录
        val records = mutableListOf<TextRecordBean>()

        // Paragraphs without words are skipped, so there can be fewer records than Paragraphs. The
        // name gets a fixed 0 before the id: SpeakerId 3 gives "说话人03", 12 gives "说话人012", and
        // null gives "说话人0". The time is the first word's Start divided by 1000 with integer
        // division, so 65999 becomes 65 seconds, shown as "01:05". Word texts are joined with no
        // separator, and a null Text counts as empty.
        data.transcription?.Transcription?.Paragraphs?.forEach { paragraph ->
            val speakerId = paragraph.SpeakerId
            val name = "说话人0${speakerId ?: ""}"
            val words = paragraph.Words ?: emptyList()
            if (words.isNotEmpty()) {
                val startTime =
                    formatSeconds((words.first().Start ?: 0) / 1000)
                val content = words.joinToString("") { it.Text ?: "" }
                records.add(
                    TextRecordBean(
                        speakerName = name,
                        speakTime = startTime,
                        content = content
                    )
                )
            }
        }
        showRecords(records)
    }

    // 延迟显示内容布局
    fun showContentDelayed() {
        view?.post {
            refreshListVisibility()
        }
    }

    // 重试按钮点击事件处理
    private fun onRetryClicked() {
        Log.d("TextRecordFragment", "retry button clicked")
        // 使用Activity内的刷新方法
        (activity as? PlanDetailActivity)?.refreshPlanDetail()
    }

    /**
     * Minutes are not capped at 60, so 3725 gives "62:05". %02d pads single digits, so 5 gives
     * "00:05".
     */
    fun formatSeconds(totalSeconds: Int): String {
        val m = totalSeconds / 60
        val s = totalSeconds % 60
        return String.format("%02d:%02d", m, s)
    }

    fun showRecords(records: List<TextRecordBean>) {
        // The empty text depends on status already being set, as setPlanData does first. Any
        // status other than "2" leaves the text as it is.
        if (records.isEmpty()) {
            binding!!.recordList.visibility = View.GONE
            binding!!.layoutContent.visibility = View.VISIBLE
            
            // 根据status设置emptyView的文字
            if ("2" == status) {
                binding!!.emptyView.emptyText.text = "音频正在解析中"
            }
        } else {
            binding!!.recordList.visibility = View.VISIBLE
            binding!!.layoutContent.visibility = View.GONE
            adapter!!.setData(records)
        }
    }
    
    // 显示网络错误布局（自定义方法）
    fun showNetworkError() {
        // The UI work is posted to the view. With no view, nothing runs, and with a view but a
        // null binding, the posted body does nothing.
        Log.d("TextRecordFragment", "showNetworkError called")
        // 确保在主线程中执行UI操作
        view?.post {
            Log.d("TextRecordFragment", "post callback executed, binding initialized: ${binding != null}")
            binding?.apply {
                // 隐藏原来的错误布局和列表
                recordList.visibility = View.GONE
                layoutContent.visibility = View.GONE
                
                // 显示网络错误布局
                showNetworkErrorLayout()
            }
        }
    }
    
    private fun showNetworkErrorLayout() {
        Log.d("TextRecordFragment", "showNetworkErrorLayout called")
        // The retry layout goes directly on the root, where refreshListVisibility looks for it.
        // The id set below lets later calls find and remove it, so at most one is attached.
        val parent = binding!!.root
        // 移除可能已存在的错误布局
        val existingErrorLayout = parent.findViewById<View>(R.id.error_layout)
        if (existingErrorLayout != null) {
            Log.d("TextRecordFragment", "removing existing error layout")
            parent.removeView(existingErrorLayout)
        }
        
        // 添加新的错误布局
        val errorLayout = layoutInflater.inflate(R.layout.retry_button_layout, parent, false)
        Log.d("TextRecordFragment", "created error layout: $errorLayout")
        val retryButton = errorLayout.findViewById<android.widget.Button>(R.id.retry_button)!!
        retryButton.setOnClickListener { onRetryClicked() }
        
        // 设置唯一ID
        errorLayout.id = R.id.error_layout
        
        parent.addView(errorLayout)
        Log.d("TextRecordFragment", "error layout added to parent")
    }

    // 刷新列表可见性
    private fun refreshListVisibility() {
        binding?.apply {
            // 查找并删除错误布局
            val errorLayoutId = R.id.error_layout
            val parent = binding!!.root
            val errorLayout = parent.findViewById<View>(errorLayoutId)
            if (errorLayout != null) {
                parent.removeView(errorLayout)
            }
            
            // 有数据时显示RecyclerView，否则显示空布局
            if (adapter!!.itemCount > 0) {
                recordList.visibility = View.VISIBLE
                layoutContent.visibility = View.GONE
            } else {
                recordList.visibility = View.GONE
                layoutContent.visibility = View.VISIBLE
            }
        }
    }
}
