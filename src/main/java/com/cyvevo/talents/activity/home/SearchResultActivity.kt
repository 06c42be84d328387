/*
 * Shows a combined search screen for one keyword: the first three job-candidate records and the
 * first three talent records, their totals, and links to the full lists. The keyword comes from
 * the launching intent and is placed in the search box. Pressing Enter trims the keyword, saves it
 * to a comma-joined history in preferences, passes it to both adapters and asks the presenter to
 * fetch. The presenter answers through showResult or showError. showResult replaces the two cached
 * lists that item clicks index into, so a click position always refers to the last delivered data.
 */
package com.cyvevo.talents.activity.home

import a4.CollectionUtils
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import utils.KeyboardUtils
import util.PreferenceHelper as SpUtils
import util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.home.SearchResultCandidatesAdapter
import com.cyvevo.talents.adapter.home.SearchResultTalentsAdapter
import com.cyvevo.talents.bean.CandidateVo
import com.cyvevo.talents.bean.JobCandidateVo
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.databinding.ActivitySearchResultBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import f7.trimText
import click.ClickThrottle as ClickUtils
import n1.SearchResultView
import o1.SearchPresenter
import p1.HighlightTextUtils

class SearchResultActivity : BaseMvpActivity<SearchPresenter?>(), SearchResultView,
    TextView.OnEditorActionListener {
    private lateinit var binding: ActivitySearchResultBinding

    private var candidatesAdapter: SearchResultCandidatesAdapter? = null
    private var talentsAdapter: SearchResultTalentsAdapter? = null
    /**
     * Holds the trimmed lists given to the adapters; the item click listeners look up rows here by
     * position, so these must match the adapter data.
     */
    private var jobCandidates: List<JobCandidateVo?>? = null
    private var candidates: List<CandidateVo?>? = null


    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(context, this)
    }


    private var keyword: String? = ""
    /**
     * Newest first and at most five entries once saveSearchHistory has run; init replaces it with
     * the stored history.
     */
    private var searchHistory: MutableList<String?>? = ArrayList<String?>()
    private var pageNum = 1
    private var pageSize = 10

    override fun inflateBinding(): ViewBinding {
        binding = ActivitySearchResultBinding.inflate(layoutInflater)

        return binding
    }

    override fun init() {
        initStatusBar()

        val bundle = intent.extras
        // A missing extra or bundle leaves the keyword as an empty string rather than null.
        keyword = bundle?.getString("search_content") ?: ""
        binding.layoutSearch.etSearch.text = keyword
        // Nothing here starts a search; the empty state set in initRecyclerViews stays until the
        // user presses Enter and a result arrives.
        searchHistory = StringUtils.StringToList(SpUtils.get("search_record", ""), ",")
        initRecyclerViews()

        bindClickListeners()
    }


    private fun showEmptyState() {
        binding.layoutEmpty.tvEmpty.text = "搜索无数据"
        binding.layoutEmpty.ivEmpty.setImageResource(R.drawable.zhuji1)
        binding.llEmpty.visibility = View.VISIBLE
        binding.llResult.visibility = View.GONE
    }


    override fun showResult(data: SearchBean?) {
        // An absent section counts as zero, so the empty state appears only when both totals are
        // zero; for example, totals 0 and 7 still show the result area.
        val candidateTotal =
            if (data?.jobCandidateVos == null) 0 else data!!.jobCandidateVos.total
        val talentsTotal = if (data?.candidateVos == null) 0 else data!!.candidateVos.total
        if (candidateTotal == 0 && talentsTotal == 0) {
            showEmptyState()
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.llResult.visibility = View.VISIBLE
        }
        // The full text such as 共7个 is built first, and the number string is passed separately so
        // that only that part gets the highlight colour.
        binding.tvCandidatesCount.text = HighlightTextUtils.highlight(context,
            "共" + candidateTotal + "个",
            candidateTotal.toString(),
            R.color.color_4C6FFF
        )
        binding.tvTalentsCount.text = HighlightTextUtils.highlight(context,
            "共" + talentsTotal + "个",
            talentsTotal.toString(),
            R.color.color_4C6FFF
        )

        // Only the first three records are kept, and this same trimmed list goes to the adapter,
        // so click positions and cached rows stay aligned.
        this.jobCandidates =
            data?.jobCandidateVos?.records?.let { CollectionUtils.limit<JobCandidateVo?>(it, 3) }
        this.candidates =
            data?.candidateVos?.records?.let { CollectionUtils.limit<CandidateVo?>(it, 3) }
        // The keyword is set before setNewData so the rebuilt rows can use the current keyword.
        candidatesAdapter?.setKeyword(this.keyword)
        candidatesAdapter?.setNewData(this.jobCandidates)
        talentsAdapter?.setKeyword(this.keyword)
        talentsAdapter?.setNewData(this.candidates)
    }


    private fun initRecyclerViews() {
        binding.rvCandidates.setLayoutManager(LinearLayoutManager(context))
        candidatesAdapter = SearchResultCandidatesAdapter(R.layout.item_list_search_candidate_vo)
        binding.rvCandidates.adapter = candidatesAdapter

        binding.rvTalents.setLayoutManager(LinearLayoutManager(context))
        talentsAdapter = SearchResultTalentsAdapter(R.layout.item_list_search_talents_vo)
        binding.rvTalents.setAdapter(talentsAdapter)

        candidatesAdapter?.setKeyword(this.keyword)
        talentsAdapter?.setKeyword(this.keyword)

        // A null list or a null record at the position makes the click do nothing; otherwise the
        // record's id opens the detail screen.
        candidatesAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val candidate = jobCandidates?.get(position)
            if (candidate != null) {
                val intent = Intent(context, CandidateDetailActivity::class.java)
                val b = Bundle()
                b.putLong("candidateId", candidate.id)
                intent.putExtras(b)
                startActivity(intent)
            }
        }

        // Talent rows pass candidateId rather than id, under the same candidateId extra used by
        // the other list.
        talentsAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val candidate = candidates?.get(position)
            if (candidate != null) {
                val intent = Intent(context, CandidateDetailActivity::class.java)
                val b = Bundle()
                b.putLong("candidateId", candidate.candidateId)
                intent.putExtras(b)
                startActivity(intent)
            }
        }

        // The screen starts in the empty state until showResult reports a non-zero total.
        showEmptyState()
    }

    // Each listener ignores repeated clicks within 1000 ms (checkable views always pass)
    private fun bindClickListeners() {
        val back = binding.layoutSearch.ivBack
        back.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes when more than 1000 ms have passed since the last recorded click on
            // this view, or always when the view is Checkable; the time is recorded only when the
            // click passes.
            if (currentTimeMillis - ClickUtils.getLastClickTime(back) > 1000L || back is Checkable) {
                ClickUtils.setLastClickTime(back, currentTimeMillis)
                finish()
            }
        }
        // Search is triggered only through onEditorAction, not by a button.
        binding.layoutSearch.etSearch.setOnEditorActionListener(this)
        val cancel = binding.layoutSearch.tvCancel
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickUtils.getLastClickTime(cancel) > 1000L || cancel is Checkable) {
                ClickUtils.setLastClickTime(cancel, currentTimeMillis)
                finish()
            }
        }

        val moreTalents = binding.llMoreTalents
        moreTalents.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickUtils.getLastClickTime(moreTalents) > 1000L || moreTalents is Checkable) {
                ClickUtils.setLastClickTime(moreTalents, currentTimeMillis)
                val intent = Intent(context, TalentsSearchResultActivity::class.java)
                val b = Bundle()
                // Sends the current keyword, which is the last one confirmed with Enter, not
                // unconfirmed text in the box.
                b.putString("search_content", keyword)
                intent.putExtras(b)
                startActivity(intent)
            }
        }


        val moreCandidates = binding.llMoreCandidates
        moreCandidates.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickUtils.getLastClickTime(moreCandidates) > 1000L || moreCandidates is Checkable) {
                ClickUtils.setLastClickTime(moreCandidates, currentTimeMillis)
                val intent = Intent(context, CandidatesSearchResultActivity::class.java)
                val b = Bundle()
                b.putString("search_content", keyword)
                intent.putExtras(b)
                startActivity(intent)
            }
        }
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only an Enter key event is handled, and only on ACTION_DOWN, so a key-up event or an IME
        // action without a KeyEvent returns false and is not consumed.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // The history, both adapters and the query all use this trimmed keyword.
                this.keyword = trimText(v?.text.toString()).toString()
                saveSearchHistory(this.keyword)
                candidatesAdapter?.setKeyword(this.keyword)
                talentsAdapter?.setKeyword(this.keyword)
                search()
                KeyboardUtils.hideKeyboard(this)
                return true
            }
        }
        return false
    }

    override fun search() {
        // Always requests the first page with size 10, whatever the pageNum and pageSize fields
        // hold.
        val queryMap = presenter!!.buildQuery(1, 10, this.keyword, 1)
        presenter!!.fetch(queryMap, true)
    }


    override fun showError() {
        showToast("搜索失败，请重试")
    }


    /**
     * Empty keywords are never stored. With history [a,b,c,d,e] and the new keyword f, the size 5
     * is above 4, so e is dropped and f is inserted first, giving [f,a,b,c,d]. A keyword already
     * present keeps its position, but the history is still written back.
     */
    private fun saveSearchHistory(keyword: String?) {
        if (StringUtils.isEmpty(keyword)) {
            return
        }
        if (!searchHistory!!.contains(keyword)) {
            if (searchHistory!!.size > 4) {
                searchHistory!!.removeAt(searchHistory!!.size - 1)
            }
            searchHistory!!.add(0, keyword)
        }
        SpUtils.put("search_record", StringUtils.join(searchHistory, ","))
    }

    companion object
}
