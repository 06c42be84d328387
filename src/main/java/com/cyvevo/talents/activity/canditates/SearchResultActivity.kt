/*
 * Shows a search screen with two short lists, job candidates and talents, for a term taken from
 * the launching intent or typed into the header box. Pressing Enter trims the term, stores it in a
 * five-entry history kept in preferences, and asks SearchPresenter for page one. The presenter
 * answers through showSearchResults or onSearchFailed. Header and list-heading listeners call
 * getContext and getSearchContent to close the screen or open the full result screens with the
 * current term.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.home.SearchResultCandidatesAdapter
import com.cyvevo.talents.adapter.home.SearchResultTalentsAdapter
import com.cyvevo.talents.bean.CandidateVo
import com.cyvevo.talents.bean.JobCandidateVo
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.databinding.ActivitySearchResultBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import app.files.KeywordHighlighter
import presenter.SearchPresenter
import utils.KeyboardUtils
import util.PreferenceHelper
import util.StringUtils
import app.interview.view.SearchView

class SearchResultActivity : BaseMvpActivity<SearchPresenter>(), SearchView, TextView.OnEditorActionListener {
    private lateinit var binding: ActivitySearchResultBinding
    private var candidatesAdapter: SearchResultCandidatesAdapter? = null
    private var talentsAdapter: SearchResultTalentsAdapter? = null
    /**
     * Each list holds at most three records and is the same list handed to its adapter, so item
     * click positions index it directly.
     */
    private var jobCandidates: List<JobCandidateVo>? = null
    private var candidates: List<CandidateVo>? = null
    private var searchContent = ""
    /**
     * Newest term first. It is loaded in init and written back whole by saveSearchHistory.
     */
    private var searchHistory = mutableListOf<String>()
    /**
     * Both values are fixed, so every search asks for the first page of ten.
     */
    private val pageNum = 1
    private val pageSize = 10

    private fun saveSearchHistory(searchData: String) {
        if (StringUtils.isEmpty(searchData)) return

        // A term that is already stored keeps its old place and does not move to the front. With
        // five stored, [a,b,c,d,e] plus f drops e and becomes [f,a,b,c,d].
        if (!searchHistory.contains(searchData)) {
            if (searchHistory.size > 4) {
                searchHistory.removeAt(searchHistory.size-1)
            }

            searchHistory.add(0, searchData)
        }

        // The history is written even when nothing changed, as one comma-joined string under
        // search_record.
        PreferenceHelper.put("search_record", StringUtils.join(searchHistory, ","))
    }

    override fun showSearchResults(data: SearchBean?) {
        // 更新标题中的候选人数量
        val jobCount = data?.jobCandidateVos?.total ?: 0
        val talentCount = data?.candidateVos?.total ?: 0
        // The empty state is shown only when both totals are zero or missing. Null data counts as
        // zero for both.
        if (jobCount == 0 && talentCount == 0) {
            showEmptyState()
        } else {
            binding.tagLayout.visibility = View.GONE
            binding.sortLayout.visibility = View.VISIBLE
        }
        // The job total goes to titleText and the talent total to countText. Each passes its own
        // number as the text to highlight in red.
        binding.titleText.text = KeywordHighlighter.highlightFirstMatch(
            appContext,
            "共 $jobCount 个",
            jobCount.toString(),
            R.color.red
        )
        binding.countText.text = KeywordHighlighter.highlightFirstMatch(
            appContext,
            "共 $talentCount 个",
            talentCount.toString(),
            R.color.red
        )

        // take(3) keeps only the first three records of each list, even when total is larger.
        jobCandidates = data?.jobCandidateVos?.records?.take(3)
        candidates = data?.candidateVos?.records?.take(3)
        candidatesAdapter?.setKeyword(searchContent)
        candidatesAdapter?.setNewData(jobCandidates)
        talentsAdapter?.setKeyword(searchContent)
        talentsAdapter?.setNewData(candidates)
    }

    override fun onSearchFailed() {
        showToast("搜索失败，请重试")
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        // 从Intent中获取搜索内容
        searchContent = intent.extras?.getString("search_content") ?: ""
        binding.searchHeader.searchInput.setText(searchContent)
        // The history is loaded before any Enter press can happen, because saveSearchHistory
        // overwrites the stored value with this list.
        searchHistory = StringUtils.StringToList(PreferenceHelper.get("search_record", ""), ",")
        initRecyclerViews()
        initClickListeners()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only an Enter key-down event is handled. Editor actions that arrive with a null event
        // fall through and return false.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN){
            searchContent = v?.text.toString().trim()
            saveSearchHistory(searchContent)
            candidatesAdapter?.setKeyword(searchContent)
            talentsAdapter?.setKeyword(searchContent)
            // The search is sent here, and its results arrive later through showSearchResults or
            // onSearchFailed.
            initView()
            KeyboardUtils.hideKeyboard(this)
            return true
        }
        return false
    }

    override fun initView() {
        // Builds the request from pageNum, pageSize and the current searchContent, then passes it
        // to the presenter.
        val map = presenter.buildSearchParams(
            pageNum,
            pageSize,
            searchContent,
            1
        )
        presenter.searchJobs(map, true)
    }

    private fun initRecyclerViews() {
        // 职位候选人列表
        binding.resultList.layoutManager = LinearLayoutManager(appContext)
        candidatesAdapter = SearchResultCandidatesAdapter(R.layout.item_job_search_result)
        binding.resultList.adapter = candidatesAdapter
        // 人才列表
        binding.recommendList.layoutManager = LinearLayoutManager(appContext)
        talentsAdapter = SearchResultTalentsAdapter(R.layout.item_search_result)
        binding.recommendList.adapter = talentsAdapter
        // 将关键词设置到适配器中
        candidatesAdapter?.setKeyword(searchContent)
        talentsAdapter?.setKeyword(searchContent)
        // 设置点击事件
        candidatesAdapter?.setOnItemClickListener { _, _, position ->
            jobCandidates?.get(position)?.let { data ->
                val intent = Intent(appContext, CandidateDetailActivity::class.java)
                // Job rows open the detail screen by the record's id and also pass the search
                // term. Talent rows below pass candidateId only.
                val bundle = Bundle().apply {
                    putLong("candidateId", data.id)
                    putString("searchData", searchContent)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // 设置人才列表的点击事件
        talentsAdapter?.setOnItemClickListener { _, _, position ->
            candidates?.get(position)?.let { data ->
                val intent = Intent(appContext, CandidateDetailActivity::class.java)
                val bundle = Bundle().apply {
                    putLong("candidateId", data.candidateId)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // 初始化空界面样式
        showEmptyState()
    }

    private fun initClickListeners() {

        // Each header view gets its own listener with a 1000 ms window, measured against
        // System.currentTimeMillis, so fast repeat taps act once.
        binding.searchHeader.backButton.setOnClickListener(object: FinishOnClickListener(binding.searchHeader.backButton, 1000, this) {
        })

        // Enter in the search box goes to onEditorAction.
        binding.searchHeader.searchInput.setOnEditorActionListener(this)

        // 取消按钮
        binding.searchHeader.cancelView.setOnClickListener(object: FinishTextOnClickListener(binding.searchHeader.cancelView, 1000, this) {
        })

        // 人才列表头部点击事件
        binding.resultLayout.setOnClickListener(object: OpenTalentsSearchListener(binding.resultLayout, 1000, this) {
        })

        // 职位列表头部点击事件
        binding.filterLayout.setOnClickListener(object: OpenCandidatesSearchListener(binding.filterLayout, 1000, this) {
        })
    }

    /**
     * This is the reverse of the non-empty branch in showSearchResults. It is also called during
     * setup, so the screen starts in the empty state until results arrive.
     */
    private fun showEmptyState() {
        binding.emptyState.emptyText.text = "搜索无数据"
        binding.emptyState.emptyImage.setImageResource(R.drawable.empty_img)
        binding.tagLayout.visibility = View.VISIBLE
        binding.sortLayout.visibility = View.GONE
    }

    // 供点击监听器读取上下文与当前搜索内容
    fun getContext(): Context = appContext

    /**
     * Returns the latest term, so listeners built in init still send a term that was changed later
     * by Enter.
     */
    fun getSearchContent(): String = searchContent

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(appContext, this)
    }

    companion object
}
