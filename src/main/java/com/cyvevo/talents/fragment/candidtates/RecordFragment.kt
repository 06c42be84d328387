/*
 * Shows the stop record of a candidate's job application, taking the candidate detail from the
 * host CandidateDetailActivity. loadCandidateDetail stores the candidate id and binds the job
 * detail. lazyLoad then passes the id to the presenter once it is positive. bindJobDetail shows
 * the phase label, stop type and reasons only for status 8 with a non-empty stop type name, and
 * shows an empty state otherwise.
 */
package com.cyvevo.talents.fragment.candidtates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.databinding.FragmentRecordBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.interview.view.EmptyDetailView
import presenter.PlaceholderPresenter
import app.files.RecruitStatusMapper

class RecordFragment : BaseMvpFragment<PlaceholderPresenter>(), EmptyDetailView {
    lateinit var binding: FragmentRecordBinding
    /**
     * Stays 0 until a detail is bound, and lazyLoad treats 0 as no candidate.
     */
    var candidateId: Long = 0

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    override fun initView() {
        setupViews()
    }

    override fun initData() {
        loadCandidateDetail()
    }

    override fun createPresenter(): PlaceholderPresenter {
        return PlaceholderPresenter(requireContext(),this)
    }

    private fun loadCandidateDetail() {
        val hostActivity = activity as? CandidateDetailActivity
        // Returns when the host is not CandidateDetailActivity or has no detail, so candidateId
        // stays unset and the presenter is not called.
        val detail = hostActivity?.getDetail() ?: return
        bindCandidate(detail)
    }

    private fun bindCandidate(detail: CandidatesDetailBean) {
        candidateId = detail.id
        // A null jobDetail leaves both layouts as inflated.
        detail.jobDetail ?.let { bindJobDetail(it) }
        lazyLoad()
    }

    private  fun setupViews() {}

    fun bindJobDetail(jobDetail:CandidatesDetailBean.JobDetailBean){
        // A null phase leaves statusTitle null, so countText shows no phase label. Otherwise the
        // mapper turns the phase into its label text.
        val statusTitle = if ( jobDetail.phase?.toInt() != null ) {
            RecruitStatusMapper.getResumeStatusInfo(jobDetail.phase!!.toInt()).text
        } else {
            null
        }
        // 停止类型及停止原因
        if (jobDetail.stoppedTypeName != null && jobDetail.stoppedTypeName!!.isNotEmpty() && jobDetail.status == 8) {
            // This branch needs status 8 and a non-null, non-empty stop type name; every other
            // case falls through to the empty state.
            binding!!.layoutTop.visibility = View.VISIBLE
            binding!!.layoutBottom.visibility = View.GONE
            binding!!.countText.text = statusTitle
            binding!!.titleText.text = jobDetail.stoppedTypeName
            val reasons =jobDetail.stoppedReason
            // Non-empty reasons are joined with 、 and overwrite the stop type name in titleText,
            // so ["薪资", "地点"] shows 薪资、地点. recordList is hidden in both cases.
            if (reasons != null && reasons.isNotEmpty()) {
                val reasonText = reasons.joinToString("、")
                binding!!.titleText.text = reasonText
                binding!!.titleText.visibility = View.VISIBLE
                binding!!.recordList.visibility = View.GONE
            } else {
                binding!!.recordList.visibility = View.GONE
            }
        } else  {
            binding!!.layoutTop.visibility = View.GONE
            binding!!.layoutBottom.visibility = View.VISIBLE
            binding!!.emptyView.emptyText.text = "暂无记录"
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        return binding
    }

    override fun lazyLoad() {
        if (candidateId > 0) {
            presenter?.onIdChanged(candidateId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the host's detail once the view exists, so the binding is in place when
        // bindJobDetail writes to it.
        loadCandidateDetail()
    }
}
