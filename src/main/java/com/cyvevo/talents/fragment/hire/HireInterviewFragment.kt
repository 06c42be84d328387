/*
 * Shows the interview list inside a pull-to-refresh layout, with an empty state when no records
 * come back. lazyLoad asks InterviewListPresenter for the first page, and the presenter answers
 * through showInterviews or showInterviewListError, both of which stop the refresh indicator. A
 * load starts on pull-to-refresh and on onResume while the list is still empty. The adapter's
 * click listener opens the interview search for logged-in users and the login screen otherwise,
 * and item taps open the candidate detail screen flagged as coming from an interview.
 */
package com.cyvevo.talents.fragment.hire

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.InterviewSearchActivity
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.adapter.hire.HireInterviewAdapter
import com.cyvevo.talents.bean.InterviewRecord
import com.cyvevo.talents.databinding.FragmentHireInterviewBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.interview.view.ListSelectView
import presenter.InterviewListPresenter
import app.files.UserSession

class HireInterviewFragment : BaseMvpFragment<InterviewListPresenter>(), ListSelectView {

    private var adapter: HireInterviewAdapter? = null
    private lateinit var binding: FragmentHireInterviewBinding
    private val records = mutableListOf<InterviewRecord>()

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = HireInterviewAdapter()
        binding.recyclerView.adapter = adapter

        adapter?.setClickListener {
            if (UserSession.isLoggedIn()) {
                startInterviewSearch()
            } else {
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        // Ignores item clicks that come within one second of the previous one
        var lastClickTime = 0L
        adapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime
                val item = baseQuickAdapter.data[position]
                if (item is HireInterviewAdapter.InterviewItem) {
                    val interview = item.interview
                    val intent = Intent(activity, CandidateDetailActivity::class.java)
                    val bundle = Bundle()
                    // A null jobCandidateId is sent as 0 rather than being left out.
                    bundle.putLong("candidateId", interview.jobCandidateId ?: 0L)
                    bundle.putLong("orgin", 4L)
                    bundle.putBoolean("fromInterview", true)
                    bundle.putString("searchData", "")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        // Starts in the empty state until showInterviews receives a non-empty list.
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
        // Hiding refreshLayout removes pull-to-refresh while the list is empty, which leaves
        // onResume as the way to reload.
        binding.refreshLayout.visibility = View.GONE
    }

    private fun startInterviewSearch() {
        startActivity(Intent(context, InterviewSearchActivity::class.java))
    }

    override fun initView() {
        initAdapter()
        initRefresh()
        // With load-more turned off, the single page that lazyLoad fetches is all the list ever
        // shows.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initData() {
    }

    override fun createPresenter(): InterviewListPresenter {
        return InterviewListPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) : ViewBinding {
        binding = FragmentHireInterviewBinding.inflate(inflater, container, false)
        return binding
    }

    override fun lazyLoad() {
        // This requests page 1 with a page size of 5, and each answer replaces the list instead of
        // adding to it.
        presenter?.loadInterviewPage(1, 5)
    }

    override fun showInterviews(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val data = list as List<InterviewRecord>?
        binding.refreshLayout.finishRefresh()

        // Unlike the candidate list, the empty check here uses the size of the returned list
        // rather than a total field, and a null list counts as 0.
        val total = data?.size ?: 0
        if (total == 0) {
            showEmptyView()
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }

        val list = data ?: emptyList()
        records.clear()
        records.addAll(list)
        adapter?.setInterviews(records)
    }

    /**
     * msg is not shown; the toast text is fixed, and the visibility and records keep their
     * previous state.
     */
    override fun showInterviewListError(msg: String?) {
        binding.refreshLayout.finishRefresh()
        showToast("暂无数据")
    }

    override fun onResume() {
        super.onResume()
        // Because an empty result leaves records empty, every resume after one starts another
        // load; the isInitialized check covers resumes that come before the binding exists.
        if (this::binding.isInitialized && records.isEmpty()) {
            lazyLoad()
        }
    }

    override fun onStart(){
        super.onStart()
    }

}
