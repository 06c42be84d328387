/*
 * Lists carbon-copied offer records page by page with keyword filtering, and opens the candidate
 * detail screen for a tapped row. Pull-to-refresh and the first load reset to page 1 through
 * lazyLoad, and load-more advances pageNum before asking the presenter for that page. The
 * showOfferApproval and onOfferApprovalsFailed callbacks settle the refresh layout, then append or
 * replace records or undo the page step. The binding is lateinit and set in createViewBinding, so
 * it must exist before lazyLoad or either callback runs.
 */
package com.cyvevo.talents.fragment.offer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.adapter.offer.OfferAdapter
import com.cyvevo.talents.bean.OfferApprovalBean
import com.cyvevo.talents.bean.OfferApprovalRecord
import com.cyvevo.talents.databinding.FragmentCopyGiveMeBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import presenter.OfferApprovalPresenter
import app.files.KeywordHighlighter
import app.interview.view.OfferApprovalView

class CopyGiveMeFragment(

) : BaseMvpFragment<OfferApprovalPresenter?>(), OfferApprovalView, OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Assigned only in createViewBinding; search tests isInitialized so that an early call does
     * not touch it.
     */
    private lateinit var binding: FragmentCopyGiveMeBinding
    private var adapter: OfferAdapter? = null
    /**
     * Marks a pending load-more and is cleared by either callback; refreshes leave it false.
     */
    private var isLoading = false
    /**
     * Grows with each appended page and is cleared whenever page 1 is requested or returned.
     */
    private var records = mutableListOf<OfferApprovalRecord>()
    private var pageNum = 1
    private val pageSize = 10
    private var keyword = ""

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = OfferAdapter(R.layout.item_offer, false)
        binding.recyclerView.adapter = adapter
        // Applies any keyword that search stored before the adapter existed.
        adapter?.setKeyword(keyword)
        adapter?.setNewData(records)

        adapter?.setOnItemClickListener { _, _, position ->

            val record = adapter?.data?.get(position)
            if (record != null) {
                val intent = Intent(
                    activity,
                    CandidateDetailActivity::class.java
                )
                val bundle = Bundle()
                // Only the candidate id and the fixed value 3 under "orgin" are sent; no approval
                // log id is passed from this list.
                bundle.putLong("candidateId", record.jobCandidateId)
                bundle.putLong("orgin", 3)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // 设置空视图
        setupEmptyView()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // 设置刷新监听
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // Stops a list shorter than the screen from triggering load-more on its own.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun setupEmptyView() {
        // 获取布局
        val emptyView =
            LayoutInflater.from(context).inflate(
                R.layout.layout_empty_view,
                binding.recyclerView,
                false
            )
        // 获取里面的文本和图片控件
        val emptyTextView = emptyView.findViewById<TextView>(R.id.empty_text)!!
        val emptyImageView = emptyView.findViewById<ImageView>(R.id.empty_image)!!

        // 设置空数据的文本和图标
        emptyTextView.text = "暂无抄送我的Offer"
        emptyImageView.setImageResource(R.drawable.empty_demo)
        adapter?.setEmptyView(emptyView)
    }

    override fun isLazyLoadEveryTime(): Boolean = false

    override fun initView() {
        setupRecyclerView()
        setupRefresh()
    }

    override fun initData() {
        lazyLoad()
    }

    override fun createPresenter(): OfferApprovalPresenter =
        OfferApprovalPresenter(
            requireContext(),
            this
        )

    /**
     * Always updates the stored keyword and highlighting. A page 1 reload happens only when
     * needRefresh is true and the binding exists, and otherwise the next lazyLoad uses the new
     * keyword.
     */
    fun search(keyword: String, needRefresh: Boolean) {
        this.keyword = keyword
        adapter?.setKeyword(keyword)
        if (this::binding.isInitialized && needRefresh) {
            lazyLoad()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentCopyGiveMeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun showOfferApproval(data: OfferApprovalBean?) {
        // Clears the pending flag and ends both the refresh and load-more animations, whichever
        // one is running.
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null response is handled as total 0 with an empty page.
        val total = data?.total ?: 0
        binding.emptyText.text = KeywordHighlighter.highlightFirstMatch(
            requireContext(),
            "总共 $total 条",
            total.toString(),
            R.color.text_color_red
        )
        val newRecords = data?.records ?: emptyList()
        // For example, with total 12 and pageSize 10, page 1 replaces the list with 10 records and
        // page 2 appends 2 more, making 12, which ends paging.
        if (pageNum == 1) {
            records.clear()
        }
        records.addAll(newRecords)
        adapter?.setKeyword(keyword)
        adapter?.setNewData(records)
        // Paging also ends at once on an empty result, since 0 records is not less than total 0.
        if (records.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onOfferApprovalsFailed() {
        // The page goes back only if a load-more was pending. If loading page 2 fails, pageNum
        // returns to 1 and the next load-more asks for 2 again, while a failure with isLoading
        // false leaves pageNum alone.
        if (isLoading && pageNum > 1) {
            pageNum--
        }
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast("获取数据失败，请重试")
    }

    override fun lazyLoad() {
        // Returns to page 1, re-enables load-more after a previous no-more-data state, and
        // requests with the fixed value 3 and the current keyword.
        pageNum = 1
        records.clear()
        adapter?.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.let {
            it.loadOfferApprovals(
                it.buildOfferApprovalParams(pageNum, pageSize, 3, keyword),
                true
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A pending load-more blocks overlapping requests, so pageNum advances by at most one per
        // response.
        if (isLoading) return
        isLoading = true
        val page = ++pageNum
        presenter?.let {
            it.loadOfferApprovals(
                it.buildOfferApprovalParams(
                    page,
                    pageSize,
                    3,
                    keyword
                ), false
            )
        }
    }

    /**
     * Pull-down refresh reuses lazyLoad, so it discards accumulated pages.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }
}
