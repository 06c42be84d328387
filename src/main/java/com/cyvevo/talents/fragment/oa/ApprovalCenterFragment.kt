/*
 * Hosts four approval-list pages in one container and switches them with a tab bar, showing one
 * page and hiding the rest instead of replacing them. The search term from the header and the type
 * and status picked in two dialogs go to all four pages at once, so hidden pages stay in step with
 * the visible one. After recreation the pages restored by the child FragmentManager, found by tag,
 * take the place of the fresh instances.
 */
package com.cyvevo.talents.fragment.oa

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.bean.ApprovalStatus
import com.cyvevo.talents.bean.ApprovalTypeCode
import com.cyvevo.talents.bean.TabEntity
import com.cyvevo.talents.databinding.FragmentApprovalCenterBinding
import com.cyvevo.talents.fragment.oa.approvalcenter.CopyToMeApprovalFragment
import com.cyvevo.talents.fragment.oa.approvalcenter.MySentApprovalFragment
import com.cyvevo.talents.fragment.oa.approvalcenter.PendingApprovalFragment
import com.cyvevo.talents.fragment.oa.approvalcenter.ProcessedApprovalFragment
import com.jalvonor.common_lib.base.fragment.BaseFragment
import listener.TabSelectListener

/**
 * 审批中心：四个列表（待处理 / 已处理 / 我发起的 / 抄送我的），按提交人搜索，按类型与状态筛选。
 */
class ApprovalCenterFragment : BaseFragment() {

    private lateinit var binding: FragmentApprovalCenterBinding
    private var pending = PendingApprovalFragment.create()
    private var processed = ProcessedApprovalFragment.newInstance()
    private var mySent = MySentApprovalFragment.newInstance()
    private var copyToMe = CopyToMeApprovalFragment.newInstance()
    /**
     * A getter, not a stored list, so it reflects pages reassigned in initView; index order
     * follows the tab order and the tags approval_page_0 to approval_page_3.
     */
    private val pages: List<Fragment> get() = listOf(pending, processed, mySent, copyToMe)

    // typeFilter = ApprovalTypeCode value, statusFilter = ApprovalStatus value
    private val typeOptions = listOf("全部" to ApprovalTypeCode.ALL, "请假" to ApprovalTypeCode.LEAVE,
        "招聘需求" to ApprovalTypeCode.RECRUITMENT, "离职" to ApprovalTypeCode.RESIGNATION,
        "转正" to ApprovalTypeCode.REGULARIZATION)
    /**
     * Like typeOptions, pairs a dialog label with a filter value; both constant sets are strings,
     * as the Pair<String, String> of pickOption requires.
     */
    private val statusOptions = listOf("全部" to ApprovalStatus.ALL, "审批中" to ApprovalStatus.PROCESSING,
        "已通过" to ApprovalStatus.APPROVED, "已驳回" to ApprovalStatus.REJECTED,
        "已撤回" to ApprovalStatus.WITHDRAWN)
    /**
     * Both filters are kept so that changing one re-sends it together with the current value of
     * the other.
     */
    private var typeFilter = ApprovalTypeCode.ALL
    private var statusFilter = ApprovalStatus.ALL

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentApprovalCenterBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        binding.tabLayout.setTabData(arrayListOf(TabEntity("待处理"), TabEntity("已处理"),
            TabEntity("我发起的"), TabEntity("抄送我的")))
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) = showPage(position)
            override fun onTabReselect(position: Int) {}
        })
        // An empty child manager means a first creation: all four pages are added and all but
        // index 0 hidden, so the first tab shows.
        if (childFragmentManager.fragments.isEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            pages.forEachIndexed { index, page ->
                transaction.add(binding.contentFrameLayout.id, page, "approval_page_$index")
                if (index != 0) transaction.hide(page)
            }
            transaction.commit()
        } else {
            // The manager has restored the pages itself and adding again would duplicate them, so
            // they are fetched by tag; a fresh instance stays only when its tag is absent or holds
            // another type.
            pending = (childFragmentManager.findFragmentByTag("approval_page_0") as? PendingApprovalFragment) ?: pending
            processed = (childFragmentManager.findFragmentByTag("approval_page_1") as? ProcessedApprovalFragment) ?: processed
            mySent = (childFragmentManager.findFragmentByTag("approval_page_2") as? MySentApprovalFragment) ?: mySent
            copyToMe = (childFragmentManager.findFragmentByTag("approval_page_3") as? CopyToMeApprovalFragment) ?: copyToMe
        }
        // The header's back arrow and 取消 close the screen, as wherever search_header is used.
        binding.searchHeader.backButton.setOnClickListener { requireActivity().finish() }
        binding.searchHeader.cancelView.setOnClickListener { requireActivity().finish() }
        binding.searchHeader.searchInput.hint = "搜索提交人"
        binding.searchHeader.searchInput.isSingleLine = true
        binding.searchHeader.searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Searching happens only on the IME search action; the text is trimmed and null text
        // counts as empty. Returning false leaves the action unconsumed.
        binding.searchHeader.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(view.text?.toString()?.trim() ?: "")
            }
            false
        }
        binding.tabTwo.setOnClickListener {
            pickOption("审批类型", typeOptions) { label, value ->
                binding.titleText.text = label
                typeFilter = value
                applyFilters()
            }
        }
        // For example, picking 已驳回 shows that label, sets statusFilter to ApprovalStatus.REJECTED
        // and re-sends it with the current typeFilter to all four pages.
        binding.tabThree.setOnClickListener {
            pickOption("审批状态", statusOptions) { label, value ->
                binding.countText.text = label
                statusFilter = value
                applyFilters()
            }
        }
    }

    override fun initData() {}

    /**
     * Shows the page at position and hides the other three in one transaction.
     */
    private fun showPage(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        pages.forEachIndexed { index, page ->
            if (index == position) transaction.show(page) else transaction.hide(page)
        }
        transaction.commit()
    }

    /**
     * Sends the keyword to every page, hidden ones too; PendingApprovalFragment takes it through
     * search, the others through setKeyword.
     */
    private fun search(keyword: String) {
        pending.search(keyword, true)
        processed.setKeyword(keyword, true)
        mySent.setKeyword(keyword, true)
        copyToMe.setKeyword(keyword, true)
    }

    /**
     * Same fan-out for the filters; the pending page uses applyFilter, the others setFilters.
     */
    private fun applyFilters() {
        pending.applyFilter(typeFilter, statusFilter)
        processed.setFilters(typeFilter, statusFilter)
        mySent.setFilters(typeFilter, statusFilter)
        copyToMe.setFilters(typeFilter, statusFilter)
    }

    /**
     * The dialog lists the labels and which is the tapped index, so label and value come from the
     * same pair and cannot drift apart.
     */
    private fun pickOption(title: String, options: List<Pair<String, String>>, onPicked: (String, String) -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(options.map { it.first }.toTypedArray()) { _, which ->
                onPicked(options[which].first, options[which].second)
            }
            .show()
    }

    companion object {
        fun newInstance(): ApprovalCenterFragment {
            return ApprovalCenterFragment()
        }
    }
}
