/*
 * Shows a paged, keyword-filtered list of offers waiting for approval and opens the candidate
 * detail screen when a row is tapped. A refresh, or the first load, resets to page 1 and asks the
 * presenter for data. A load-more request asks for the next page. The presenter answers through
 * showOfferApproval or onOfferApprovalsFailed, which close the refresh layout's spinners and
 * update the shared records list. The fields pageNum, loadingMore, records and keyword carry
 * paging state between these callbacks, so every request must go out through lazyLoad or
 * onLoadMore.
 */
package com.cyvevo.talents.fragment.offer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.adapter.offer.OfferAdapter
import com.cyvevo.talents.bean.OfferApprovalBean
import com.cyvevo.talents.bean.OfferApprovalRecord
import com.cyvevo.talents.databinding.FragmentWaitApprovalBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.files.KeywordHighlighter
import app.interview.view.OfferApprovalView
import presenter.OfferApprovalPresenter

class WaitApprovalFragment : BaseMvpFragment<OfferApprovalPresenter>(), OfferApprovalView, OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var binding: FragmentWaitApprovalBinding
    private var adapter: OfferAdapter? = null
    /**
     * Set only while a next-page request is in flight. It stops onLoadMore from sending
     * overlapping requests, and it tells the failure callback whether pageNum needs rolling back.
     */
    private var loadingMore: Boolean = false
    /**
     * The one list handed to the adapter. Page 1 replaces its contents and later pages append to
     * it, so it holds every row loaded so far.
     */
    private val records = mutableListOf<OfferApprovalRecord>()
    private var pageNum: Int = 1
    private val pageSize: Int = 10
    /**
     * Sent with every page request, applied to the adapter for highlighting and passed on to the
     * detail screen.
     */
    private var keyword: String = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentWaitApprovalBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createPresenter(): OfferApprovalPresenter = OfferApprovalPresenter(requireContext(), this)

    override fun isLazyLoadEveryTime(): Boolean = false

    override fun initView() {
        initRecyclerView()
        setupRefresh()
    }

    override fun initData() {
        lazyLoad()
    }

    /**
     * 关键词搜索
     * @param keyword 关键词
     * @param needRefresh 是否立即刷新
     */
    fun search(keyword: String, needRefresh: Boolean) {
        this.keyword = keyword
        adapter?.setKeyword(keyword)
        // search can run before the view exists. In that case only the keyword is stored, and the
        // first lazyLoad from initData picks it up.
        if (this::binding.isInitialized && needRefresh) {
            lazyLoad()
        }
    }

    override fun showOfferApproval(data: OfferApprovalBean?) {
        loadingMore = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null response counts as zero rows. The count inside the summary text is highlighted by
        // matching its digits.
        val total = data?.total ?: 0
        val summary = "总共 $total 条"
        binding.emptyText.text = KeywordHighlighter.highlightFirstMatch(requireContext(), summary, total.toString(), R.color.color_stateful_text)

        val list = data?.records.orEmpty()
        if (pageNum == 1) {
            records.clear()
        }
        records.addAll(list)
        adapter?.setKeyword(keyword)
        adapter?.setNewData(records)

        // Ends paging once everything is loaded. With total 23 and pageSize 10, page 3 brings
        // records to 23, which is at least 23, so load-more stops. An empty result with total 0
        // also stops it at once.
        if (records.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onOfferApprovalsFailed() {
        // Undoes the increment from onLoadMore so a retry asks for the same page. For example, if
        // page 3 fails, pageNum returns to 2 and the next load-more requests page 3 again. Failed
        // refreshes leave pageNum at 1.
        if (loadingMore && pageNum > 1) {
            pageNum -= 1
        }
        loadingMore = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast("获取数据失败，请重试")
    }

    /**
     * Full reset. The page, the list and the no-more-data flag are cleared before page 1 is
     * requested. Without resetNoMoreData, an earlier finishLoadMoreWithNoMoreData would keep
     * load-more disabled after a new search.
     */
    override fun lazyLoad() {
        pageNum = 1
        records.clear()
        adapter?.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadOfferApprovals(presenter.buildOfferApprovalParams(pageNum, pageSize, 1, keyword), true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (loadingMore) {
            return
        }
        loadingMore = true
        // The page is advanced before the request; onOfferApprovalsFailed reverses this if the
        // request fails.
        pageNum += 1
        presenter?.loadOfferApprovals(presenter.buildOfferApprovalParams(pageNum, pageSize, 1, keyword), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    private fun initRecyclerView() {
        binding.approvalList.layoutManager = LinearLayoutManager(context)
        adapter = OfferAdapter(R.layout.item_pending_offer, false)
        binding.approvalList.adapter = adapter
        adapter?.setKeyword(keyword)
        adapter?.setNewData(records)
        adapter?.setOnItemClickListener { adapter, view, position ->
            openRecordDetail(adapter, view, position)
        }
        showEmptyView()
    }

    private fun openRecordDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from the adapter's data. Nothing opens if that data is null.
        val record = this.adapter?.data?.get(position) ?: return
        val intent = Intent(activity, CandidateDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("candidateId", record.jobCandidateId)
        bundle.putLong("orgin", 1)
        bundle.putLong("offerId", record.offerId)
        bundle.putString("status", "0")
        bundle.putString("searchData", keyword)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupRefresh() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@WaitApprovalFragment)
            setOnLoadMoreListener(this@WaitApprovalFragment)
            // A list too short to fill the screen does not trigger load-more on its own.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    /**
     * Builds the placeholder the adapter shows when records is empty. It is separate from
     * binding.emptyText, which shows the total count.
     */
    private fun showEmptyView() {
        val inflater = LayoutInflater.from(context)
        val emptyView = inflater.inflate(R.layout.view_list_empty, binding.approvalList, false)
        val emptyText: TextView = emptyView.findViewById<TextView>(R.id.emptyText)!!
        val emptyIcon: ImageView = emptyView.findViewById<ImageView>(R.id.emptyIcon)!!

        emptyText.text = "暂无待审批的Offer"
        emptyIcon.setImageResource(R.drawable.ic_empty_offer)

        adapter?.setEmptyView(emptyView)
    }
}
