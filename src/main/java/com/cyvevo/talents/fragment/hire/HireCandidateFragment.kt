/*
 * Shows a list of candidate search results inside a pull-to-refresh layout, and switches to an
 * empty state when the search reports no matches. lazyLoad asks CandidateSearchPresenter for the
 * first page, and the presenter answers through showCandidateResults or onCandidateSearchFailed,
 * both of which stop the refresh indicator. A load starts on pull-to-refresh, on a sticky
 * RefreshHireCandidateListEvent with needRefresh set, and on onResume while the list is still
 * empty. The adapter's listener opens the candidate search screen for logged-in users and the
 * login screen otherwise, and item taps open the candidate's detail screen.
 */
package com.cyvevo.talents.fragment.hire

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.CandidatesSelectSearchResultActiviy
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.adapter.hire.HireCandidateAdapter
import com.cyvevo.talents.bean.CandidateSearchBean
import com.cyvevo.talents.bean.CandidateSearchRecord
import com.cyvevo.talents.databinding.FragmentHireCandidateBinding
import com.cyvevo.talents.event.RefreshHireCandidateListEvent
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.interview.view.CandidateSearchView
import presenter.CandidateSearchPresenter
import app.files.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HireCandidateFragment : BaseMvpFragment<CandidateSearchPresenter>(), CandidateSearchView {

    private var adapter: HireCandidateAdapter? = null
    private lateinit var binding: FragmentHireCandidateBinding
    private val candidates = mutableListOf<CandidateSearchRecord>()

    private fun initAdapter() {
        // Refuses child focus requests so the list does not scroll to a focused child
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View,
                focused: View?
            ): Boolean {
                return false
            }
        }
        adapter = HireCandidateAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setKeyword("")
        // Together with the layout manager that refuses focus requests, these lines keep the list
        // and its item views from taking focus.
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isFocusableInTouchMode = false
        binding.recyclerView.descendantFocusability =
            androidx.recyclerview.widget.RecyclerView.FOCUS_BLOCK_DESCENDANTS

        adapter?.setListener {
            if (UserSession.isLoggedIn()) {
                val intent:Intent = Intent(context, CandidatesSelectSearchResultActiviy::class.java)
                intent.putExtra("ORIGIN",3)
                startActivity(intent)
            } else {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        // Ignores item clicks that come within one second of the previous one
        var lastClickTime = 0L
        // lastClickTime lives in this closure, so all item clicks on this adapter share it; for
        // example, clicks at 5000 ms and 5800 ms differ by 800, so the second is dropped, and a
        // gap of exactly 1000 is dropped too because the test is strictly greater.
        adapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime
                val item = baseQuickAdapter.data[position]
                // Rows that are not CandidateItem entries fall through without opening anything.
                if (item is HireCandidateAdapter.CandidateItem) {
                    val candidate = item.candidate
                    val intent = Intent(context, CandidateDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLong("candidateId", candidate.id)
                    bundle.putString("searchData", "")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        // The fragment starts in the empty state until showCandidateResults gets a non-zero total.
        showEmptyView()
    }

    private fun initRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            lazyLoad()
        }
    }

    private fun showEmptyView() {
        binding.emptyState.emptyText.text = "暂无数据"
        binding.emptyState.emptyImage.setImageResource(R.mipmap.zanwushuju)
        binding.contentLayout.visibility = View.VISIBLE
        // Hiding refreshLayout also removes pull-to-refresh, so while the list is empty a reload
        // comes only from onResume or the refresh event.
        binding.refreshLayout.visibility = View.GONE
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun initView() {
        initAdapter()
        initRefresh()
    }

    override fun initData() {
    }

    override fun createPresenter(): CandidateSearchPresenter {
        return CandidateSearchPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) : ViewBinding {
        binding = FragmentHireCandidateBinding.inflate(inflater, container, false)
        return binding
    }

    override fun lazyLoad() {
        adapter?.setKeyword("")
        // This always requests page 1 with a page size of 5 and three empty filter strings, and
        // the callback replaces the list rather than appending to it, so at most one page is
        // shown.
        presenter?.let { it.searchCandidates(it.buildSearchParams(1, 5, "", "", ""), false) }
    }

    override fun showCandidateResults(data: CandidateSearchBean?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // Visibility follows the bean's total, while the list is filled from records, so a
        // non-zero total with no records shows the list view with no rows.
        val total = data?.total ?: 0
        if (total == 0) {
            showEmptyView()
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }

        val records = data?.records ?: emptyList()
        candidates.clear()
        candidates.addAll(records)
        adapter?.setCandidates(candidates)
    }

    override fun onCandidateSearchFailed() {
        binding.refreshLayout.finishRefresh()
        // A failure leaves both the visibility and the current records unchanged.
        showToast("暂无数据")
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshHireCandidateList(evt: RefreshHireCandidateListEvent?) {
        // A null event, or a needRefresh that is false or null, is ignored; because the
        // subscription is sticky, an event posted before this fragment registers is still
        // delivered, on the main thread.
        if (evt?.needRefresh == true) {
            lazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check keeps lazyLoad from reaching a binding that has not been
        // inflated yet; since an empty result also leaves candidates empty, every resume after one
        // searches again.
        if (this::binding.isInitialized && candidates.isEmpty()) {
            lazyLoad()
        }
    }

    override fun onStart(){
        super.onStart()
    }

}
