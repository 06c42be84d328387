/*
 * Shows a candidate's interview comments and interview cancellation logs in two lists, taking the
 * data from the host CandidateDetailActivity. initRecyclerViews builds both adapters and seeds
 * them from the cached lists. loadFromActivity reads the activity's detail and passes it to
 * bindCandidateDetail, which stores the lists and candidate id, refreshes both adapters and then
 * calls back into the activity. Tapping evaluate or delete on a comment row opens another screen,
 * passing that comment's fields in a bundle. initData, lazyLoad and onViewCreated each call
 * loadFromActivity, so the same detail can be bound more than once.
 */
package com.cyvevo.talents.fragment.candidtates

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.InputCommentActivity
import com.cyvevo.talents.activity.canditates.InterviewCommentEditActivity
import com.cyvevo.talents.adapter.candidates.InterviewAdapter
import com.cyvevo.talents.adapter.candidates.InterviewCancelAdapter
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.bean.CandidatesDetailBean.JobDetailBean
import com.cyvevo.talents.bean.CandidatesDetailBean.JobDetailBean.HrInterviewCommentVo
import com.cyvevo.talents.databinding.FragmentInterviewBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.interview.view.ConfirmView
import presenter.InterviewCommentPresenter

class InterviewFragment : BaseMvpFragment<InterviewCommentPresenter>(), ConfirmView {

    companion object

    private lateinit var binding: FragmentInterviewBinding

    /**
     * Last bound comment list. It is null until bindCandidateDetail runs, and it is kept so a
     * newly built adapter can be seeded with it.
     */
    private var interviewComments: List<HrInterviewCommentVo>? = null
    private var interviewAdapter: InterviewAdapter? = null

    private var cancelLogs: List<JobDetailBean.HrInterviewCommentCancelLog>? = null
    private var cancelAdapter: InterviewCancelAdapter? = null

    /**
     * Id of the last bound candidate, 0 until a detail is bound. Both launched screens receive it
     * as "candidateId".
     */
    private var candidateId: Long = 0L

    override fun isEventBusEnabled(): Boolean = false

    override fun initView() {
        initRecyclerViews()
    }

    override fun initData() {
        loadFromActivity()
    }

    override fun createPresenter(): InterviewCommentPresenter = InterviewCommentPresenter(requireContext(), this)

    override fun onCommentSubmitted() {}

    override fun showCommentSubmitError(msg: String?) {}

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentInterviewBinding.inflate(inflater, container, false)
        return binding
    }

    override fun lazyLoad() {
        loadFromActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        loadFromActivity()
    }

    private fun initRecyclerViews() {
        binding.rvInterview.layoutManager = LinearLayoutManager(context)
        interviewAdapter = InterviewAdapter(R.layout.item_interview_comment)
        binding.rvInterview.adapter = interviewAdapter
        // Re-applies the cached lists, so a rebuilt adapter still shows data that was bound
        // earlier. Before any binding the lists are null.
        interviewAdapter?.setNewData(interviewComments)
        interviewAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val comment = adapter.data[i] as HrInterviewCommentVo
            when (view?.id) {
                R.id.tv_evaluate -> openInputComment(comment)
                R.id.tv_delete -> openCommentEdit(comment)
            }
        }

        binding.rvCancelLog.layoutManager = LinearLayoutManager(context)
        cancelAdapter = InterviewCancelAdapter(R.layout.item_interview_cancel_log)
        binding.rvCancelLog.adapter = cancelAdapter
        cancelAdapter?.setNewData(cancelLogs)
    }

    fun loadFromActivity() {
        val act = activity
        // Data is read only when the host is CandidateDetailActivity and getDetail returns
        // non-null. In any other case both lists keep their previous contents.
        if (act is CandidateDetailActivity) {
            val detail = act.getDetail()
            detail?.let { bindCandidateDetail(it) }
        }
    }

    fun bindCandidateDetail(d: CandidatesDetailBean) {
        candidateId = d.id
        // If jobDetail is null, both lists become null and the adapters get null data.
        interviewComments = d.jobDetail?.hrInterviewCommentVos
        interviewAdapter?.setNewData(interviewComments)
        interviewAdapter?.notifyDataSetChanged()
        cancelLogs = d.jobDetail?.hrInterviewCommentCancelLogs
        cancelAdapter?.setNewData(cancelLogs)
        cancelAdapter?.notifyDataSetChanged()
        // The activity is notified only after both lists are refreshed. The safe cast means any
        // other host is skipped.
        val act = activity as? CandidateDetailActivity
        act?.onInterviewDataChanged()
    }

    fun openInputComment(comment: HrInterviewCommentVo) {
        val intent = Intent(context, InputCommentActivity::class.java)
        val bundle = Bundle()
        // Null fields get defaults: id 0, round 1, jobCandidateId 0, type 1, result -1, score 0.
        // For example, a comment whose round is null is sent with round 1.
        bundle.putLong("commentId", comment.id ?: 0)
        bundle.putInt("round", comment.round ?: 1)
        bundle.putLong("jobCandidateId", comment.jobCandidateId ?: 0)
        bundle.putInt("type", comment.type ?: 1)
        bundle.putInt("result", comment.result ?: -1)
        bundle.putInt("score", comment.score ?: 0)
        bundle.putString("content", comment.content)
        bundle.putString("interviewUrl", comment.interviewUrl)
        bundle.putLong("candidateId", candidateId)
        intent.putExtras(bundle)
        // openInputComment and openCommentEdit both use request code 1002, so a returned result
        // cannot show which of the two screens sent it.
        startActivityForResult(intent, 1002)
    }

    /**
     * Builds the same bundle keys and defaults as openInputComment; only the target activity
     * differs. Key changes must be made in both methods.
     */
    fun openCommentEdit(comment: HrInterviewCommentVo) {
        val intent = Intent(context, InterviewCommentEditActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("commentId", comment.id ?: 0)
        bundle.putInt("round", comment.round ?: 1)
        bundle.putLong("jobCandidateId", comment.jobCandidateId ?: 0)
        bundle.putInt("type", comment.type ?: 1)
        bundle.putInt("result", comment.result ?: -1)
        bundle.putInt("score", comment.score ?: 0)
        bundle.putString("content", comment.content)
        bundle.putString("interviewUrl", comment.interviewUrl)
        bundle.putLong("candidateId", candidateId)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1002)
    }
}
