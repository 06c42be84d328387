/*
 * Lets the user tick law firms as work locations and returns them to the caller. init builds the
 * adapter and click listeners, reads preselected ids from the launching intent into selectedIds,
 * then asks the presenter to load the firms, which answers through showLawFirms or
 * showLawFirmsError. selectedIds is the shared state: the adapter's checkbox callback edits it,
 * updateConfirmButton enables the confirm view from it, and ConfirmClickListener reads it together
 * with lawFirms to build the result.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.adapter.oa.WorkLocationAdapter
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.HrJobRequirement
import com.cyvevo.talents.bean.HrLeave
import com.cyvevo.talents.bean.HrRegularizationApplicationVo
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo
import com.cyvevo.talents.bean.LawFirmInfo
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.databinding.ActivityWorkLocationSelectBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import log.Logger
import presenter.RecruitmentApplicationPresenter
import app.interview.view.HrApprovalView

/**
 * 工作地点选择页面，展示律所列表并支持勾选确认。
 */
class WorkLocationSelectActivity : BaseMvpActivity<RecruitmentApplicationPresenter>(), HrApprovalView {

    private lateinit var binding: ActivityWorkLocationSelectBinding
    /**
     * Holds the last list from showLawFirms; ConfirmClickListener filters it to build the result.
     */
    internal val lawFirms = ArrayList<LawFirmInfo>()
    /**
     * Checked firm ids; the LinkedHashSet keeps each id once, in the order it was first added.
     */
    internal val selectedIds = LinkedHashSet<Int>()
    private lateinit var workLocationAdapter: WorkLocationAdapter

    override fun createViewBinding(): ViewBinding {
        binding = ActivityWorkLocationSelectBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): RecruitmentApplicationPresenter {
        return RecruitmentApplicationPresenter(appContext, this@WorkLocationSelectActivity)
    }

    /**
     * The adapter must exist before loadLawFirms can deliver showLawFirms, which uses it. The ids
     * from the intent are read before the load, so restoreSelection can apply them.
     */
    override fun init() {
        setupStatusBar()
        setupRecyclerView()
        setupClickListeners()
        loadSelectedFromIntent()
        initView()
    }

    override fun initView() {
        // With a null presenter nothing loads and the empty state set in setupRecyclerView stays.
        presenter?.loadLawFirms()
    }

    override fun showRecruitmentTemplatesError(msg: String?) {
        // no-op
    }

    override fun showFlowDeptsError(msg: String?) {
        // no-op
    }

    override fun showLawFirmsError(msg: String?) {
        Logger.error("WorkLocationSelect", "获取律所列表失败: $msg")
        // A failed load shows the empty state and leaves lawFirms and selectedIds as they were.
        showEmptyState()
    }

    override fun showStartProcessError(msg: String?) {
        // no-op
    }

    override fun showLawFirms(optionArray: List<LawFirmInfo>?) {
        // A null list is treated as empty, so the empty state shows.
        lawFirms.clear()
        if (optionArray != null) {
            lawFirms.addAll(optionArray)
        }
        workLocationAdapter.updateList(lawFirms)
        if (lawFirms.isEmpty()) showEmptyState() else showContent()
        // Selection is reapplied after the new list reaches the adapter, so ids from the intent
        // show as checked.
        restoreSelection()
        updateConfirmButton()
    }

    override fun showDictData(dictType: String, dictList: List<DictData>?) {
        // no-op
    }

    override fun showDictDataError(dictType: String, msg: String?) {
        // no-op
    }

    override fun showPredictedFlowNodes(list: List<PredictFlowNodeVo>?) {
        // no-op
    }

    override fun showHrLeave(data: HrLeave?) {}
    override fun showFlowDepts(data: List<SysFlowDeptVo>?) {}
    override fun showRegularizationSubmitError(msg: String?) {}
    override fun showPredictFlowError(msg: String?) {}
    override fun showProcessStarted(data: StartProcessReturnDTO?) {}
    override fun showHrJobRequirement(data: HrJobRequirement?) {}
    override fun showJobCategories(list: List<JobCategoryInfo>?) {}
    override fun showHrRegularization(data: HrRegularizationApplicationVo?) {}
    override fun showRecruitmentTemplates(list: List<JobRecruitmentTemplateVo>?) {}
    override fun showJobCategoriesError(msg: String?) {}
    override fun showJobRequirementSubmitError(msg: String?) {}
    override fun showLeaveSubmitError(msg: String?) {}

    private fun setupRecyclerView() {
        binding.searchHeader.titleView.text = "选择工作地点"
        binding.searchHeader.searchContainer.visibility = View.GONE
        // On each checkbox change the id is added or removed, the confirm view follows the set,
        // and the adapter gets the set again.
        workLocationAdapter = WorkLocationAdapter { lawFirm, isChecked ->
            if (isChecked) selectedIds.add(lawFirm.id) else selectedIds.remove(lawFirm.id)
            updateConfirmButton()
            workLocationAdapter.updateSelection(selectedIds)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = workLocationAdapter
        }

        // selectedIds is still empty here, so this disables the confirm view until showLawFirms or
        // a checkbox change re-evaluates it.
        updateConfirmButton()
        // The empty state stays up until showLawFirms reports a non-empty list.
        showEmptyState()
    }

    /**
     * The empty state shows bottomLayout and hides topLayout; showContent does the reverse.
     */
    private fun showEmptyState() {
        binding.emptyView.emptyText.text = "暂无数据"
        binding.emptyView.emptyImage.setImageResource(2131689548)
        binding.bottomLayout.visibility = View.VISIBLE
        binding.topLayout.visibility = View.GONE
    }

    private fun showContent() {
        binding.topLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
    }

    private fun setupClickListeners() {
        binding.searchHeader.backButton.apply {
            // 1000 is the minimum ms between accepted taps.
            setOnClickListener(BackClickListener(this, 1000, this@WorkLocationSelectActivity))
        }

        binding.smartrefreshLayout.apply {
            // smartrefreshLayout serves as the confirm view: this listener returns the selection
            // and updateConfirmButton toggles it.
            setOnClickListener(ConfirmClickListener(this, 1000, this@WorkLocationSelectActivity))
        }
    }

    private fun updateConfirmButton() {
        val selected = selectedIds.isNotEmpty()
        // A disabled view receives no clicks, so confirming with nothing selected cannot happen.
        if (selected) {
            binding.smartrefreshLayout.setBackgroundResource(2131099744)
            binding.smartrefreshLayout.isEnabled = true
        } else {
            binding.smartrefreshLayout.setBackgroundResource(2131099660)
            binding.smartrefreshLayout.isEnabled = false
        }
    }

    private fun loadSelectedFromIntent() {
        intent?.let {
            // A missing extra leaves selectedIds unchanged; a present one replaces it, with
            // duplicate ids collapsing into one.
            val existingIds = it.getIntegerArrayListExtra("extra_selected_locations")
            if (existingIds != null) {
                selectedIds.clear()
                selectedIds.addAll(existingIds)
            }
        }
    }

    private fun restoreSelection() {
        if (selectedIds.isNotEmpty()) {
            // Posting runs the update later on the view's thread, after the list handed to the
            // adapter; an empty set skips it.
            binding.recyclerView.post {
                workLocationAdapter.updateSelection(selectedIds)
            }
        }
    }

    companion object
}
