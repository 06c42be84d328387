/*
 * Lets the user pick interviewers from a list loaded by the presenter and hands the picks back to
 * the caller. Loading starts in initView with an empty keyword. Each result arrives in showUsers,
 * which replaces allInterviewers, applies any preselection from the launching intent once, and
 * re-marks rows that are already picked. Taps in the list go through addInterviewer or
 * removeSelected; these edit selectedInterviewers and then call refreshSelectedList, which redraws
 * the horizontal strip and the confirm button. Checkbox changes on the list adapter are posted to
 * the list view rather than applied inline, and confirm returns the picks as a parcelable list
 * extra named "selectedInterviewers".
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import click.ClickThrottle
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.interviewer.InterviewerAdapter
import com.cyvevo.talents.adapter.interviewer.SelectedInterviewerAdapter
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ActivityInterviewHrBinding
import com.cyvevo.talents.views.edittext.ClearEditText
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import presenter.UserSelectorPresenter
import util.ToastUtil
import app.interview.view.DepartmentView

class InterviewerSelectActivity : BaseMvpActivity<UserSelectorPresenter>(), DepartmentView {
    private lateinit var binding: ActivityInterviewHrBinding
    private lateinit var selectedAdapter: SelectedInterviewerAdapter
    private lateinit var interviewerAdapter: InterviewerAdapter

    /**
     * Holds the rows of the latest load or search. Picks are always looked up here by id, so a
     * pick holds the loaded instance rather than the object the adapter passed in.
     */
    private val allInterviewers = mutableListOf<InterviewerBean>()
    /**
     * Current picks in the order they were made, with one entry per id. The list-tap path stops
     * adding once three are held.
     */
    private val selectedInterviewers = mutableListOf<InterviewerBean>()
    /**
     * Set once the intent's preselection has been applied, so later loads never overwrite the
     * user's own changes with it.
     */
    private var selectionRestoredFromIntent = false
    private val interviewerIndex = mutableMapOf<String, InterviewerBean>()

    override fun createPresenter(): UserSelectorPresenter {
        return UserSelectorPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityInterviewHrBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters: initViews must create both adapters before initView asks the presenter for
     * data, because showUsers writes into them.
     */
    override fun init() {
        setupStatusBar()
        initViews()
        // 防止重复点击：1000 毫秒内只响应一次
        val confirmView = binding.roundLayout
        confirmView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 1000 ms have passed since the last accepted tap on
            // this view. A view that implements Checkable skips the throttle.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(confirmView) > 1000L || confirmView is Checkable) {
                ClickThrottle.setLastClickTime(confirmView, currentTimeMillis)
                // 返回选中的面试官列表
                val resultIntent = android.content.Intent()
                // The picks are copied into a new ArrayList, so the result holds the selection as
                // it stands at confirm time.
                resultIntent.putParcelableArrayListExtra(
                    "selectedInterviewers",
                    ArrayList(selectedInterviewers)
                )
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
        val backView = binding.searchHeaderBinding.backButton
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backView) > 1000L || backView is Checkable) {
                ClickThrottle.setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }
        // On the search key, a non-empty keyword is sent with true, and an empty one becomes an
        // unfiltered reload with false; the keyboard is then hidden. Returning true consumes the
        // search action, while other actions fall through with false.
        binding.searchHeaderBinding.searchInput.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = readKeyword()
                if (keyword.isNotEmpty()) {
                    presenter?.searchUsers(keyword, true)
                } else {
                    presenter?.searchUsers("", false)
                }
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(textView.windowToken, 0)
                return@setOnEditorActionListener true
            }
            false
        }
        (binding.searchHeaderBinding.searchInput as ClearEditText).setOnClearListener { onClearSearch() }
        // Only the case of the text becoming empty acts here. The full list is reloaded, so
        // deleting the keyword by hand reloads like the clear button but leaves the keyboard open.
        binding.searchHeaderBinding.searchInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    presenter?.searchUsers("", false)
                }
            }
        })
        initView()
    }

    private fun readKeyword(): String {
        // Falls back to an empty string when the field has no text, so pull-to-refresh with an
        // empty field reloads everything.
        return binding.searchHeaderBinding.searchInput.getText()?.toString() ?: ""
    }

    private fun onClearSearch() {
        presenter?.searchUsers("", false)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchHeaderBinding.searchInput.windowToken, 0)
    }

    /**
     * The confirm button starts disabled with the inactive background, and the empty state is
     * shown. Later changes come only from updateConfirmButton and showUsers.
     */
    private fun initViews() {
        binding.searchHeaderBinding.titleView.text = "选择面试官"
        binding.searchHeaderBinding.searchInput.hint = "搜索面试官姓名"

        // 初始化已选择的列表适配器
        selectedAdapter =
            SelectedInterviewerAdapter(onRemoveClick = { interviewer -> removeSelected(interviewer) })
        binding.recyclerViewTwo.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedAdapter
        }

        // 初始化面试官列表适配器
        interviewerAdapter =
            InterviewerAdapter { interviewer, isSelected ->
                if (isSelected && selectedInterviewers.size >= 3) {
                    // 已经达到最大选择数，显示提示并取消本次选择
                    ToastUtil.show(appContext, "最多选择3人")
                    binding.recyclerView.post {
                        interviewerAdapter.setInterviewerSelected(interviewer, false)
                    }
                } else if (isSelected) {
                    // 选择面试官
                    addInterviewer(interviewer)
                } else {
                    // 取消选择
                    removeSelected(interviewer)
                }
            }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = interviewerAdapter
        }

        binding.layoutFour.visibility = View.GONE
        binding.roundLayout.isEnabled = false
        binding.roundLayout.setBackgroundResource(R.drawable.common_bottom_layout_one_bg_radius)

        showEmptyState()

        binding.refreshLayoutTwo.setEnableLoadMore(false)
        // Both refresh layouts reload with the current keyword. Both spinners are stopped by
        // showUsers or showUserSearchError.
        binding.refreshLayoutTwo.setOnRefreshListener {
            presenter?.searchUsers(readKeyword(), false)
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            presenter?.searchUsers(readKeyword(), false)
        }
    }

    /**
     * Runs when picks already exist as new rows arrive. It re-checks each pick in the adapter and
     * resyncs the confirm button.
     */
    private fun restoreSelectionState() {
        if (selectedInterviewers.isNotEmpty()) {
            // 通过 post 延迟更新选中状态
            binding.recyclerView.post {
                for (interviewer in selectedInterviewers) {
                    interviewerAdapter.setInterviewerSelected(interviewer, true)
                }
            }
        }
        updateConfirmButton()
    }

    private fun showEmptyState() {
        binding.emptyBinding.emptyText.text = "搜索无数据"
        binding.emptyBinding.emptyImage.setImageResource(R.mipmap.empty)
        binding.layoutTwo.visibility = View.VISIBLE
        binding.layoutOne.visibility = View.GONE
    }

    private fun hideEmptyState() {
        binding.layoutOne.visibility = View.VISIBLE
        binding.layoutTwo.visibility = View.GONE
    }

    /**
     * The button is enabled exactly when at least one interviewer is picked, and the background
     * drawable follows the same state.
     */
    private fun updateConfirmButton() {
        if (selectedInterviewers.isNotEmpty()) {
            // 如果有选中的面试官，启用按钮
            binding.roundLayout.setBackgroundResource(R.drawable.common_bottom_layout_bg_radius)
            binding.roundLayout.isEnabled = true
        } else {
            // 如果没有选中的面试官，禁用按钮
            binding.roundLayout.setBackgroundResource(R.drawable.common_bottom_layout_one_bg_radius)
            binding.roundLayout.isEnabled = false
        }
    }

    /**
     * Rows from earlier loads stay in allInterviewers; only the visible state switches to empty.
     */
    override fun showUserSearchError(message: String) {
        ToastUtil.show(appContext, message)
        // 加载失败时显示空状态
        showEmptyState()
        binding.refreshLayoutTwo.finishRefresh()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 添加面试官到已选列表
     */
    private fun addInterviewer(interviewer: InterviewerBean) {
        // 确保面试官存在于全部面试官列表中
        val indexedInterviewer = allInterviewers.firstOrNull { it.id == interviewer.id } ?: return

        // A row missing from the current results is ignored. A second pick of an id that is
        // already held is also ignored, so selectedInterviewers never gains duplicates.
        if (selectedInterviewers.any { it.id == interviewer.id }) {
            return
        }
        selectedInterviewers.add(indexedInterviewer)
        refreshSelectedList()
        // 通过 post 延迟更新选中状态
        binding.recyclerView.post {
            interviewerAdapter.setInterviewerSelected(indexedInterviewer, true)
        }
    }

    /**
     * 从已选列表中移除面试官
     */
    private fun removeSelected(interviewer: InterviewerBean) {
        // Matching is by id, so a row from a newer load removes the pick made from an older one.
        // An id that is not picked is a no-op.
        val indexedInterviewer = selectedInterviewers.firstOrNull { it.id == interviewer.id } ?: return

        selectedInterviewers.remove(indexedInterviewer)
        refreshSelectedList()
        // 通过 post 延迟取消选中状态
        binding.recyclerView.post {
            interviewerAdapter.setInterviewerSelected(indexedInterviewer, false)
        }
    }

    /**
     * Shows the strip only when something is picked, then syncs the confirm button.
     */
    private fun refreshSelectedList() {
        selectedAdapter.updateItems(selectedInterviewers)
        if (selectedInterviewers.isEmpty()) {
            binding.layoutFour.visibility = View.GONE
        } else {
            binding.layoutFour.visibility = View.VISIBLE
        }
        updateConfirmButton()
    }

    /**
     * 显示面试官列表
     */
    override fun showUsers(data: List<InterviewerBean>) {
        // The previous rows are dropped before the new ones are stored, so lookups in
        // addInterviewer only see this result.
        allInterviewers.clear()
        allInterviewers.addAll(data)
        interviewerAdapter.updateItems(data)

        if (data.isEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }

        // 如果还没有恢复选择状态，尝试恢复
        if (selectedInterviewers.isEmpty()) {
            // 从Intent中恢复已选择的数据
            val intent = intent
            // The intent preselection is considered only while nothing is picked and only until
            // the flag is set. A user who removes every pick therefore does not get the
            // preselection back on the next load.
            if (intent != null) {
                val selectedList =
                    intent.getParcelableArrayListExtra<InterviewerBean>("selectedInterviewers")
                if (selectedList != null && !selectionRestoredFromIntent) {
                    // The preselection is applied once; later loads keep the user's own changes.
                    selectionRestoredFromIntent = true
                    // 将传入的已选择数据同步到当前列表中，确保数据一致性
                    selectedInterviewers.clear()
                    // Only ids present in the loaded rows survive. Example: the intent carries A
                    // and B and the load returns only A, so the picks become [A]; because the flag
                    // is already set, a later load that includes B does not add it.
                    for (selected in selectedList) {
                        val indexedSelected =
                            allInterviewers.firstOrNull { it.id == selected.id }
                        if (indexedSelected != null) {
                            selectedInterviewers.add(indexedSelected)
                        }
                    }
                    refreshSelectedList()
                    // 通过 post 延迟标记选择状态
                    binding.recyclerView.post {
                        for (selectedItem in selectedInterviewers) {
                            interviewerAdapter.setInterviewerSelected(selectedItem, true)
                        }
                    }
                    updateConfirmButton()
                }
            }
        } else {
            // 如果数据已经恢复，只需要更新选择状态
            restoreSelectionState()
        }

        // Both refresh layouts are finished, whichever one started the load.
        binding.refreshLayoutTwo.finishRefresh()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * 初始化方法，加载面试官列表
     */
    override fun initView() {
        // 直接调用搜索方法加载所有面试官
        presenter?.searchUsers("", false)
    }
}
