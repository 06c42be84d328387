/*
 * A fragment that shows one page of offer-approval records from OfferApprovalPresenter in a
 * pull-to-refresh list, or an empty-state container when there are none. lazyLoad first asks the
 * presenter to build request parameters and then passes them to loadOfferApprovals. The presenter
 * answers through showOfferApproval or onOfferApprovalsFailed. A pull, or onResume while offerList
 * is empty, starts a new load. The adapter's header action goes to OffersActivity when logged in
 * and to LoginActivity otherwise. A row tap opens CandidateDetailActivity with ids taken from the
 * record.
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
import com.cyvevo.talents.activity.canditates.OffersActivity
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.adapter.hire.HireOfferAdapter
import com.cyvevo.talents.bean.OfferApprovalBean
import com.cyvevo.talents.bean.OfferApprovalRecord
import com.cyvevo.talents.databinding.FragmentHireOfferBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.interview.view.OfferApprovalView
import app.files.UserSession
import presenter.OfferApprovalPresenter

class HireOfferFrament : BaseMvpFragment<OfferApprovalPresenter>(), OfferApprovalView {

    lateinit var binding: FragmentHireOfferBinding
    private var offerAdapter: HireOfferAdapter? = null
    /**
     * Holds the records from the last successful load; its emptiness decides whether onResume
     * reloads.
     */
    private var offerList = mutableListOf<OfferApprovalRecord>()

    override fun initView() {
        setupRecyclerView()
        setupRefresh()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initData() {
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        offerAdapter = HireOfferAdapter(false).also {
            binding.recyclerView.adapter = it
            // Passes an empty keyword to the adapter.
            it.setKeyword("")
            it.setListener {
                // The login state is checked at tap time, so a user who logs in later reaches
                // OffersActivity on the next tap.
                if(UserSession.isLoggedIn()){
                    val intent = Intent(context, OffersActivity::class.java)
                    startActivity(intent)
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
        }

        // Captured by the click lambda; taps less than or equal to 1000 ms after the last accepted
        // tap are dropped.
        var lastClickTime = 0L
        offerAdapter?.setOnItemClickListener { adapter, _, position ->
            // Ignore repeated clicks within one second
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 1000) {
                lastClickTime = now
                val item = adapter.data[position]
                // Only OfferItem rows open the detail screen.
                if (item is HireOfferAdapter.OfferItem) {
                    val apply = item.offer
                    val intent = Intent(context, CandidateDetailActivity::class.java)
                    // The extras are three Longs (candidateId, orgin, offerId) and two Strings
                    // (status, searchData). The receiver must read each key with the same type and
                    // spelling, or Bundle returns its default value.
                    val bundle = Bundle()
                    bundle.putLong("candidateId", apply.jobCandidateId)
                    bundle.putLong("orgin", 1)
                    bundle.putLong("offerId", apply.offerId)
                    bundle.putString("status", "0")
                    bundle.putString("searchData", "")
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        // The empty state stays shown until a result arrives with a nonzero total.
        showEmptyState()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            lazyLoad()
        }
    }

    private fun showEmptyState() {
        // Text and image are set again on every call, so the empty view always looks the same
        // however it is reached.
        binding.emptyView.emptyText.setText("暂无数据")
        binding.emptyView.emptyImage.setImageResource(R.mipmap.ic_empty)
        binding.llContent.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    override fun createPresenter(): OfferApprovalPresenter {
        return OfferApprovalPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentHireOfferBinding.inflate(inflater, container, false)
        return binding
    }

    override fun showOfferApproval(offers: OfferApprovalBean?) {
        binding.refreshLayout.finishRefresh()

        // A null bean or a null total counts as 0. For example, total 3 shows the list, and total
        // 0 shows the empty container.
        val total = offers?.total ?: 0
        if (total == 0) {
            showEmptyState()
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
        }

        // Null records become an empty list, so the adapter is still given the cleared offerList.
        val records = offers?.records ?: emptyList()
        offerList.clear()
        offerList.addAll(records)
        offerAdapter?.setOffers(offerList)
    }

    /**
     * The earlier records and visibility are kept; only the spinner stops and a toast is shown.
     */
    override fun onOfferApprovalsFailed() {
        binding.refreshLayout.finishRefresh()
        showToast("暂无数据")
    }

    override fun lazyLoad() {
        presenter?.let {
            // The fixed arguments 1, 5, 1 and an empty string go to the presenter, and the load
            // runs with the flag false.
            val params = it.buildOfferApprovalParams(1, 5, 1, "")
            it.loadOfferApprovals(params, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume can run before binding is assigned; this check avoids touching it in that case.
        if (::binding.isInitialized) {
            // An empty result keeps offerList empty, so each resume triggers another load.
            if (offerList.isEmpty()) {
                lazyLoad()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
