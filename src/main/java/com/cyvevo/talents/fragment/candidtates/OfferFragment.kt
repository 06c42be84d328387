/*
 * Shows the offer tab of a candidate detail screen, reading the candidate record from the host
 * CandidateDetailActivity instead of fetching it. Once the view exists, initRecyclerViews sets up
 * the approval-progress list and a placeholder attachment list. loadCandidateDetail then hands the
 * record to bindCandidateOffer, which switches between the empty state and the offer layout, fills
 * the offer fields through bindOfferInfo and refills the shared currentProcessList. When the offer
 * has attachments, bindOfferInfo swaps in an adapter whose item taps open the file through
 * FileOpener.
 */
package com.cyvevo.talents.fragment.candidtates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.adapter.candidates.ApproveProgressAdapter
import com.cyvevo.talents.adapter.candidates.AttachmentAdapter
import com.cyvevo.talents.adapter.candidates.OfferAttachmentAdapter
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.bean.OfferApprovalBean
import com.cyvevo.talents.databinding.FragmentOfferBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import app.interview.view.OfferApprovalView
import presenter.OfferApprovalPresenter
import app.files.FileOpener
import app.files.GradientColors
import app.files.RecruitStatusMapper

class OfferFragment : BaseMvpFragment<OfferApprovalPresenter>(), OfferApprovalView {
    /**
     * Assigned in createViewBinding; every bind method writes through it, so none of them may run
     * before the view is inflated.
     */
    lateinit var binding: FragmentOfferBinding
    var attachmentAdapter: AttachmentAdapter? = null
    /**
     * Keeps the same currentProcessList instance it was given, so bindCandidateOffer edits that
     * list in place and then hands it over again with setNewData.
     */
    var approveProgressAdapter: ApproveProgressAdapter? = null

    // 当前候选人 ID
    var offerId: Long = 0

    // 当前候选人 每一轮审核结果
    var currentProcessList: MutableList<CandidatesDetailBean.HrCandidateJobOfferApprovalProcessDetailVoBean.ProcessItemBean> = mutableListOf()

    // 模拟数据
    var attachments = listOf("薪酬发放记录.docx", "离职证明.docx", "竞业协议.docx")
    var remark = ""

    /**
     * Must run before loadCandidateDetail. bindCandidateOffer reaches approveProgressAdapter with
     * a safe call and skips the update while it is null. bindOfferInfo later replaces the
     * placeholder attachment adapter on recyclerView2, and running this method again afterwards
     * would put the placeholder back.
     */
    private fun initRecyclerViews() {
        binding!!.recyclerView2.setLayoutManager(LinearLayoutManager(context))
        attachmentAdapter = AttachmentAdapter(R.layout.item_candidate_file_layout)
        binding!!.recyclerView2.setAdapter(attachmentAdapter)
        attachmentAdapter ?.setNewData(attachments)
        attachmentAdapter ?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener {
            adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int -> },)

        binding!!.recyclerView1.setLayoutManager(LinearLayoutManager(context))
        approveProgressAdapter = ApproveProgressAdapter(R.layout.item_approve_entry_layout)
        binding!!.recyclerView1.setAdapter(approveProgressAdapter)
        approveProgressAdapter ?.setNewData(currentProcessList)

        approveProgressAdapter ?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener {
            adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
        })
    }

    private fun loadCandidateDetail() {
        val hostActivity = activity as? CandidateDetailActivity
        // Returns without binding when the host is not CandidateDetailActivity or has no detail
        // yet, so the empty and offer layouts stay as inflated.
        val detail = hostActivity?.getDetail() ?: return
        bindCandidateOffer(detail)
    }

    private fun bindCandidateOffer(detail: CandidatesDetailBean) {
        val hrCandidateJobOffer : CandidatesDetailBean.HrCandidateJobOfferBean?
        if ( detail.hrCandidateJobOffer == null ) {
            binding!!.linearLayout5.visibility = View.VISIBLE /*无Offer 数据 */
            binding!!.emptyView.emptyText.text = "暂无 Offer，请前往 PC 端申请"
            binding!!.linearLayout4 .visibility = View.GONE /*无Offer 数据 */
        } else {
            binding!!.linearLayout5.visibility = View.GONE /*获取 有Offer 的数据 */
            binding!!.linearLayout4  .visibility = View.VISIBLE /*获取 有Offer 的数据 */
        }
        // offerId takes the candidate record's id, not an id from the offer object, and is set
        // even when there is no offer.
        offerId = detail.id
        hrCandidateJobOffer = detail.hrCandidateJobOffer
        if ( hrCandidateJobOffer != null) {
            bindOfferInfo(hrCandidateJobOffer)
        }
        // 绑定每轮审批进展
        currentProcessList.clear()
        // A null process detail, a null list and an empty list all show the textView3 placeholder
        // instead of the list.
        val approvalDetail = detail.hrCandidateJobOfferApprovalProcessDetailVo?.currentProcessList
        if (approvalDetail != null && approvalDetail.isNotEmpty()){
            currentProcessList.addAll(approvalDetail)
            binding!!.textView3.visibility = View.GONE
            binding!!.recyclerView1.visibility = View.VISIBLE
        }else{
            binding!!.textView3.visibility = View.VISIBLE
            binding!!.recyclerView1.visibility = View.GONE
        }
        // Runs in both branches, so the adapter also drops rows left from an earlier binding when
        // the new list is empty.
        approveProgressAdapter ?.setNewData(currentProcessList)
        lazyLoad()
    }

    fun bindOfferInfo(offerDetail: CandidatesDetailBean.HrCandidateJobOfferBean) {
        // The mapper turns offerStatus into the label text, text color resource and background
        // resource of the status badge.
        val offerStatusInfo = RecruitStatusMapper.getOfferStatusInfo(offerDetail.offerStatus!!)
        binding!!.textView11.text = offerStatusInfo.text
        binding!!.textView11.setTextColor(requireContext().getColor(offerStatusInfo.textColor))
        binding!!.textView11.setBackgroundResource(offerStatusInfo.bgRes)
        // 部门名称
        binding!!.textView5.text = offerDetail.deptName ?: "暂无"
        // 直接主管
        binding!!.textView10.text = offerDetail.directManagerName ?: "暂无"
        // The avatar background and its initials are both derived from the manager name, which is
        // passed on even when it is null and textView10 shows 暂无.
        binding!!.textView1.background = GradientColors.createDrawableFromGradientKey(offerDetail.directManagerName)
        // 直接主管首字母
        binding!!.textView1.text = GradientColors.abbreviateName(offerDetail.directManagerName)
        // 员工类型
        binding!!.textView6.text = when (offerDetail.employeeType) {
            // Codes 1 to 7 each have a label, and null or any other code falls back to 全职, so 3
            // shows 外包 and 9 shows 全职.
            1 -> "全职"
            2 -> "社招实习"
            3 -> "外包"
            4 -> "劳务"
            5 -> "顾问"
            6 -> "正式"
            7 -> "校招实习"
            else -> "全职"
        }
        // 试用期时长
        binding!!.textView12.text = offerDetail.probationPeriod?.let { "$it" + "个月" }?: "暂无"
        // 合同期限
        binding!!.textView4.text = offerDetail.contractPeriod?.let { "$it" + "年" }?: "暂无"
        // 预计入职时间
        binding!!.textView7.text = offerDetail.expectedStartDate ?: "暂无"
        // 地点
        binding!!.textView8.text = offerDetail.locationName ?: "暂无"
        // 工作地点
        binding!!.textView13.text = offerDetail.workLocationName ?: "暂无"

        // offer 附件
        val attachments = offerDetail.attachment ?: emptyList()
        // A non-empty list puts a fresh OfferAttachmentAdapter on recyclerView2 at each binding,
        // replacing the placeholder adapter. A null or empty list hides the whole attachment
        // section and leaves the placeholder adapter in place, out of sight.
        if (attachments.isNotEmpty()) {
            binding!!.linearLayout6.visibility = View.VISIBLE
            val offerAdapter = OfferAttachmentAdapter(R.layout.item_candidate_file_layout)
            binding!!.recyclerView2.adapter = offerAdapter
            offerAdapter.setNewData(attachments)
            offerAdapter.setOnItemClickListener { _, _, position ->
                openAttachment(attachments, position)
            }
        } else {
            binding!!.linearLayout6.visibility = View.GONE
        }
    }

    private fun openAttachment(attachments: List<CandidatesDetailBean.JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean>, position: Int) {
        // position comes from the adapter's click callback, so it indexes the same list that was
        // given to setNewData.
        val attachment = attachments[position]
        // An attachment without a URL does nothing when tapped.
        val url = attachment.attachmentUrl ?: return
        val name = attachment.originalName ?: "附件"
        // Takes the text after the last dot as the extension, so "offer.v2.pdf" gives "pdf" and a
        // name with no dot gives an empty string. The URL is passed twice, as the source and as
        // the last argument.
        val fileName = name.substringAfterLast('.', "")
        // Skipped when the fragment is detached and has no context.
        context?.let { FileOpener.openOrDownload(it, url, name, fileName, url) }
    }

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    override fun initView() {
        initRecyclerViews()
    }

    override fun initData() {
        loadCandidateDetail()
    }


    override fun createPresenter(): OfferApprovalPresenter {
        return OfferApprovalPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false, so the inflater does not attach the root to container itself.
        // The result is stored in the lateinit field before it is returned.
        binding = FragmentOfferBinding.inflate(inflater, container, false)
        return binding
    }

    override fun showOfferApproval(result: OfferApprovalBean) {
    }

    override fun onOfferApprovalsFailed() {
    }

    override fun lazyLoad() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        // Binding the detail after the recycler setup leaves the offer attachment adapter, not the
        // placeholder, on recyclerView2.
        loadCandidateDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
