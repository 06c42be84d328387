/*
 * Shows paged talent search results for a keyword taken from the launching intent, and lets the
 * user search again from the header input. The presenter's searchJobs runs each query and reports
 * back through showSearchResults or onSearchFailed. pageNum is the state shared between request
 * and response: initView resets it to 1 and onLoadMore steps it up. Results build up in
 * candidateVos, which is handed to the adapter on every response, and the refresh layout's
 * load-more state follows how many of the reported total are held. Entered keywords are saved to a
 * comma-joined preference list of recent searches.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Checkable
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.KeywordHighlighter
import app.interview.view.SearchView
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.home.SearchResultTalentsListAdapter
import com.cyvevo.talents.bean.CandidateVo
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.databinding.ActivityTalentsSearchResultBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import click.ClickThrottle
import utils.KeyboardUtils
import util.PreferenceHelper
import util.StringUtils
import presenter.SearchPresenter

class TalentsSearchResultActivity : BaseMvpActivity<SearchPresenter>(),
    SearchView, OnRefreshListener,
    OnLoadMoreListener, TextView.OnEditorActionListener {
    private lateinit var binding: ActivityTalentsSearchResultBinding
    private var adapter: SearchResultTalentsListAdapter? = null
    protected var isLoading: Boolean = false
    private var searchKeyword = ""
    /**
     * This is the page asked for by the latest request. At 1, showSearchResults replaces the rows
     * rather than appending.
     */
    private var pageNum = 1
    private var pageSize = 10
    /**
     * This list is handed to the adapter on each response and is cleared or extended in place.
     */
    private var candidateVos: MutableList<CandidateVo> = mutableListOf()
    /**
     * Recent keywords, newest first, capped at five by saveSearchHistory.
     */
    private var searchRecord: MutableList<String> = mutableListOf()

    companion object {}

    override fun createViewBinding(): ViewBinding {
        binding = ActivityTalentsSearchResultBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        // A missing extra falls back to an empty keyword rather than null.
        searchKeyword = intent.extras?.getString("search_content") ?: ""
        binding.searchHeader.searchInput.setText(searchKeyword)
        // Stored history is loaded first so that new keywords are merged into it instead of
        // replacing it.
        searchRecord = StringUtils.StringToList(PreferenceHelper.getString("search_record", ""), ",")
        initRecyclerView()
        initListeners()
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(appContext, this)
    }

    private fun initRecyclerView() {
        binding.resultList.layoutManager = LinearLayoutManager(appContext)
        // layout resource of the list item
        adapter = SearchResultTalentsListAdapter(2131493076)
        binding.resultList.adapter = adapter
        adapter?.setNewData(candidateVos)
        adapter?.setOnItemClickListener { _, _, position -> onItemClick(position) }
        // The list starts empty, so the empty state is set up before any results arrive.
        showEmptyView()
    }

    private fun onItemClick(i: Int) {
        // The tapped row is looked up in the adapter's current data, and only its candidate id is
        // passed to the detail screen.
        adapter?.data?.get(i)?.let {
            val intent = Intent(appContext, CandidateDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("candidateId", it.candidateId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun initListeners() {
        // clicks within 1000 ms of the last accepted one are ignored
        val backView = binding.searchHeader.backButton
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check. For any other view, a tap 1500 ms after an
            // accepted one passes, and a tap at 800 ms does not.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backView) > 1000L || backView is Checkable) {
                ClickThrottle.setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }
        binding.searchHeader.searchInput.setOnEditorActionListener(this)
        val cancelView = binding.searchHeader.cancelView
        cancelView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(cancelView) > 1000L || cancelView is Checkable) {
                ClickThrottle.setLastClickTime(cancelView, currentTimeMillis)
                finish()
            }
        }
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@TalentsSearchResultActivity)
            setOnLoadMoreListener(this@TalentsSearchResultActivity)
            // Load-more can fire even when the rows do not fill the screen, so a short first page
            // can still page on.
            setEnableLoadMoreWhenContentNotFull(true)
        }
    }

    override fun initView() {
        // Resetting to page 1 makes the response replace the list. The last argument is true here
        // and false from onLoadMore.
        pageNum = 1
        presenter?.let { it.searchJobs(it.buildSearchParams(pageNum, pageSize, searchKeyword, 3), true) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initView()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request, and onSearchFailed steps it back so a retry
        // asks for the same page.
        pageNum++
        presenter?.let { it.searchJobs(it.buildSearchParams(pageNum, pageSize, searchKeyword, 3),
            false) }
    }

    override fun showSearchResults(searchBean: SearchBean?) {
        isLoading = false
        binding.refreshLayout.finishRefresh()
        // A null bean or a missing candidateVos section counts as zero results.
        val total = searchBean?.candidateVos?.total ?: 0
        if (total == 0) {
            showEmptyView()
        } else {
            binding.sortLayout.isVisible = false
            binding.filterLayout.isVisible = true
        }
        // The total's text is passed as the part of the count line to colour red.
        binding.countText.text = KeywordHighlighter.highlightFirstMatch(appContext, "人才库 共 $total 个结果", total.toString(),R.color.red_FF0D1A)

        val list = searchBean?.candidateVos?.records ?: emptyList()
        // Page 1 replaces the held rows and later pages append, and the adapter gets the same list
        // either way.
        if (pageNum == 1) {
            candidateVos.clear()
            candidateVos.addAll(list)
            adapter?.setNewData(candidateVos)
        } else {
            candidateVos.addAll(list)
            adapter?.setNewData(candidateVos)
        }
        // If total is 23 and each page brings 10 rows, the held count goes 10, 20, 23, and only
        // the third response ends paging.
        if (candidateVos.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onSearchFailed() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Page 1 is never decremented, so a failed refresh leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--
        }
        showToast("搜索失败，请重试")
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the key-down of Enter starts a search. A null event or any other key returns false.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
            val searchKey = view?.text.toString().trim()
            if (StringUtils.isEmpty(searchKey)) {
                showToast("搜索内容不能为空")
                return false
            }
            searchKeyword = searchKey
            saveSearchHistory(searchKeyword)
            adapter?.setKeyword(searchKeyword)
            // Searching goes through onRefresh, so the new keyword starts again from page 1.
            onRefresh(binding.refreshLayout)
            KeyboardUtils.hideKeyboard(this)
            return true
        }
        return false
    }

    private fun saveSearchHistory(newHistory: String) {
        if (StringUtils.isEmpty(newHistory)) {
            return
        }
        if (!searchRecord.contains(newHistory)) {
            // When five keywords are already held, the last (oldest) is dropped before the new one
            // goes to the front. This keeps at most five.
            if (searchRecord.size > 4) {
                searchRecord.removeAt(searchRecord.size - 1)
            }
            searchRecord.add(0, newHistory)
        }
        // The list is written back on every call, even when the keyword was already present.
        PreferenceHelper.putString("search_record", StringUtils.ListToString(searchRecord, ","))
    }

    private fun showEmptyView() {
        binding.emptyState.emptyText.text = "搜索无数据"
        binding.emptyState.emptyImage.setImageResource(R.mipmap.no_data_icon)
        // The empty state shows sortLayout and hides filterLayout, the reverse of what a non-empty
        // result sets.
        binding.sortLayout.isVisible = true
        binding.filterLayout.isVisible = false
    }
}
