package com.cyvevo.talents.fragment.plan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.adapter.plan.ChapterAdapter
import com.cyvevo.talents.bean.ChapterBean
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.databinding.FragmentChaptersBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.files.DateUtils
import app.interview.view.EmptyCardView
import presenter.ViewAttachedPresenter

class ChaptersFragment : BaseMvpFragment<ViewAttachedPresenter>(), EmptyCardView {

    private lateinit var binding: FragmentChaptersBinding
    private lateinit var chapterAdapter: ChapterAdapter
    /**
     * Holds only the latest plan that arrived before binding was ready. It is cleared once
     * applied.
     */
    private var pendingPlan: CleverPlanBean? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentChaptersBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createPresenter(): ViewAttachedPresenter {
        return ViewAttachedPresenter(context, this)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    /**
     * The chapter list must be built before the pending plan is applied, because showChapters uses
     * the lateinit chapterAdapter.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChapterList()
        pendingPlan?.let { plan ->
            pendingPlan = null
            showChapters(plan)
        }
    }

    private fun initChapterList() {
        chapterAdapter = ChapterAdapter(mutableListOf())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = chapterAdapter

        chapterAdapter.setOnChapterClickListener(object : ChapterAdapter.OnChapterClickListener {
            override fun onChapterClick(chapter: ChapterBean, position: Int) {
                selectChapter(position)
            }
        })

        // 初始加载空列表
        chapterAdapter.replaceChapters(emptyList())
    }

    override fun lazyLoad() {
        // No lazy loading needed
    }

    fun showChapters(data: CleverPlanBean) {
        // 检查binding是否已初始化
        if (!::binding.isInitialized) {
            Log.w("ChaptersFragment", "Binding not initialized yet, data will be set later")
            pendingPlan = data
            return
        }
        
        // A missing or empty chapter list hides the content and shows the footer. Only status "2"
        // changes the footer text; other statuses keep the text from the layout.
        val chapters = data.autoChapters?.AutoChapters
        if (chapters.isNullOrEmpty()) {
            Log.w("ChaptersFragment", "没有找到章节数据")
            binding.contentLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
            //音频解析中
            if (data.status == "2") {
                binding.emptyState.emptyText.text = "音频正在解析中"
            }
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            // Null fields get fallback text, and a missing start time is formatted as zero.
            val chapterList = chapters.map { chapter ->
                ChapterBean(
                    chapter.Id?.toString() ?: "",
                    chapter.Headline ?: "无标题",
                    chapter.Summary ?: "无内容",
                    DateUtils.formatDuration(chapter.Start ?: 0, true),
                    false,
                    false
                )
            }

            Log.d("ChaptersFragment", "加载了 ${chapterList.size} 个章节")
            chapterAdapter.replaceChapters(chapterList)
        }
    }

    /**
     * Toggles a row's expanded state. This needs initChapterList to have run, because
     * chapterAdapter is lateinit.
     */
    fun selectChapter(position: Int) {
        // 处理手动选择章节事件
        chapterAdapter.toggleExpanded(position)
    }

    /**
     * post defers the work until the view's queued layout work has run. If there is no view yet,
     * nothing happens.
     */
    fun postShowChapters() {
        // 使用post，然后再隐藏emptyState
        view?.post { showChapterList(this) }
    }

    private fun showChapterList(fragment: ChaptersFragment) {
        // 检查binding是否已初始化
        if (fragment::binding.isInitialized) {
            // 恢复列表容器的可见性，并隐藏空状态
            val container = fragment.binding.root as ScrollView
            // Assumes the root ScrollView's first child is the ViewGroup that receives the
            // empty-state view.
            val linearLayout = container.getChildAt(0) as ViewGroup

            // 根据emptyStateContainer的id移除占位布局
            val emptyStateContainer = linearLayout.findViewById<View>(R.id.emptyContainer)
            // Removes the placeholder added by addEmptyView, if there is one, before showing the
            // content again.
            emptyStateContainer?.let { linearLayout.removeView(it) }

            fragment.binding.contentLayout.visibility = View.VISIBLE
        }
    }

    fun postShowEmptyState() {
        // 使用post执行
        view?.post { showEmptyState(this) }
    }

    private fun showEmptyState(fragment: ChaptersFragment) {
        // 检查binding是否已初始化
        if (fragment::binding.isInitialized) {
            // 隐藏列表容器
            fragment.binding.contentLayout.visibility = View.GONE
            // Hides the content and then inserts a fresh empty-state view.
            fragment.addEmptyView()
        }
    }

    // 只添加一次占位布局，根据emptyStateContainer的id来添加
    fun addEmptyView() {
        // Removing any existing placeholder first keeps at most one in the layout, however often
        // this runs.
        val container = binding.root as ScrollView
        val linearLayout = container.getChildAt(0) as ViewGroup

        // 先移除已存在的占位布局
        val existingEmpty = linearLayout.findViewById<View>(R.id.emptyContainer)
        existingEmpty?.let { linearLayout.removeView(it) }

        // The view is inflated against linearLayout so it gets that parent's layout params, but it
        // is attached by hand below.
        val emptyStateView = layoutInflater.inflate(R.layout.empty_state_view, linearLayout, false)
        val btnRefreshPlan: Button = emptyStateView.findViewById(R.id.btnRefreshPlan)!!
        btnRefreshPlan.setOnClickListener { onPlanButtonClick(this, it) }
        // The shared id lets the later lookups in showChapterList and addEmptyView find this view.
        emptyStateView.id = R.id.emptyContainer
        linearLayout.addView(emptyStateView)
    }

    private fun onPlanButtonClick(fragment: ChaptersFragment, view: View) {
        // 与上下文联动，调用相应的请求
        val activity = fragment.activity
        // Outside PlanDetailActivity the retry button does nothing.
        if (activity is PlanDetailActivity) {
            activity.refreshPlanDetail()
        }
    }
}
