/*
 * Screen for choosing a single direct superior from a searchable list of contacts, then returning
 * that choice to the caller. The presenter loads users and answers with either showUsers or
 * showUserSearchError. showUsers replaces the contact list and then either seeds the selection
 * from the launching intent or re-checks the current selection. Ticks on the contact list pass
 * through onSelect and onDeselect, which update the selected adapter and the confirm button and
 * then post check-state changes to the list. selectedInterviewers is shared with
 * FinishWithResultClickListener, which returns it when the enabled confirm button is tapped.
 */
package com.cyvevo.talents.activity.hr

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.interview.view.DepartmentView
import com.cyvevo.talents.adapter.interviewer.ContactAdapter
import com.cyvevo.talents.adapter.interviewer.SelectedInterviewerAdapter
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ActivityHigerUpBinding
import com.cyvevo.talents.views.edittext.ClearEditText
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import util.ToastUtil
import presenter.UserSelectorPresenter

class HigerUpActivity : BaseMvpActivity<UserSelectorPresenter>(), DepartmentView {

    /**
     * Assigned in createViewBinding; reading it before that throws, as with any lateinit property.
     */
    private lateinit var binding: ActivityHigerUpBinding

    private lateinit var selectedAdapter: SelectedInterviewerAdapter

    private lateinit var interviewerAdapter: ContactAdapter

    /**
     * Holds the result of the last load. onSelect and loadSelectedFromIntent match ids against it,
     * so the selection always holds the instances shown in the list.
     */
    private val allInterviewers = ArrayList<InterviewerBean>()
    /**
     * onSelect leaves at most one entry here, but the intent preset can add several. It is
     * internal so that FinishWithResultClickListener can read it.
     */
    internal val selectedInterviewers = ArrayList<InterviewerBean>()
    private val contactsById = LinkedHashMap<Any, InterviewerBean>()

    override fun createViewBinding(): ViewBinding {
        binding = ActivityHigerUpBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): UserSelectorPresenter {
        return UserSelectorPresenter(appContext, this)
    }

    /**
     * Order matters: the adapters are created in initViews, and the load started by initView calls
     * back into showUsers, which uses them.
     */
    override fun init() {
        setupStatusBar()

        initViews()
        bindListeners()
        initView()
    }

    override fun initView() {
        // An empty keyword with false loads the full list. In this file, true is passed only for a
        // non-empty search-key submit.
        presenter?.searchUsers("", false)
    }

    override fun showUserSearchError(message: String) {
        ToastUtil.show(appContext, message)
        showEmptyState()
        // Both refresh layouts are finished, because either one may have started the load.
        binding.statusLayout.finishRefresh()
        binding.statusRefresh.finishRefresh()
    }

    override fun showUsers(data: List<InterviewerBean>) {
        // The pool is rebuilt on every load, so after a search only the matching users can be
        // selected or restored from the intent.
        allInterviewers.clear()
        allInterviewers.addAll(data)
        interviewerAdapter.updateItems(data)
        if (data.isEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }
        // When nothing is selected, the intent preset is applied. This covers the first load, and
        // also any later load after the user has deselected everything. Otherwise the current
        // choice is kept and re-checked in the new rows.
        if (selectedInterviewers.isEmpty()) {
            loadSelectedFromIntent()
        } else {
            restoreSelection()
        }
        binding.statusLayout.finishRefresh()
        binding.statusRefresh.finishRefresh()
    }

    private fun initViews() {
        binding.searchHeader.titleView.text = "选择直属上级"
        binding.searchHeader.searchInput.hint = "可根据姓名、手机号搜索"

        selectedAdapter = SelectedInterviewerAdapter { interviewer ->
            onDeselect(interviewer)
        }

        interviewerAdapter = ContactAdapter { interviewer, checked ->
            if (checked) {
                // Single selection: drop the previously selected one first
                if (selectedInterviewers.isNotEmpty()) {
                    // The row of the current choice is unchecked before the new one is added.
                    // onSelect then clears the list in any case.
                    val firstSelected = selectedInterviewers.last()
                    onDeselect(firstSelected)
                }
                onSelect(interviewer)
            } else {
                // Remove from selected
                onDeselect(interviewer)
            }
        }

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = interviewerAdapter
        }

        // The confirm button starts disabled, with the same background as the disabled case in
        // updateConfirmButton, until a selection exists.
        binding.rlList.isEnabled = false
        binding.rlList.setBackgroundResource(2131099660)
        showEmptyState()
        binding.statusLayout.setEnableLoadMore(false)
        // Both refresh layouts reload with the current keyword and pass false for the second
        // argument; load-more is turned off on both.
        binding.statusLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.searchUsers(keyword, false)
            }

        })
        binding.statusRefresh.setEnableLoadMore(false)
        binding.statusRefresh.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter?.searchUsers(keyword, false)
            }

        })
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        // With a 1000 ms debounce, a second tap within one second of an accepted tap does nothing.
        binding.rlList.setOnClickListener(
            FinishWithResultClickListener(binding.rlList, 1000L, this)
        )

        binding.searchHeader.backButton.setOnClickListener(
            BackClickListener(binding.searchHeader.backButton, 1000L, this)
        )

        // On the search key, typed text searches with true and an empty box reloads the full list.
        // The keyboard is hidden in both cases. Returning true consumes the action, while any
        // other action falls through.
        binding.searchHeader.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (keyword.isNotEmpty()) {
                    presenter?.searchUsers(keyword, true)
                } else {
                    presenter?.searchUsers("", false)
                }
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                true
            } else false
        }

        (binding.searchHeader.searchInput as ClearEditText).setOnClearListener {
            // Clearing the box reloads the full list and hides the keyboard.
            presenter?.searchUsers("", false)

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchHeader.searchInput.windowToken, 0)
        }

        binding.searchHeader.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only an emptied box triggers a reload; typed text waits for the search key.
                if (s.isNullOrEmpty()) {
                    presenter?.searchUsers("", false)

                }
            }
        })
    }

    private fun loadSelectedFromIntent() {
        // Keeps only preset entries whose id appears in the loaded pool, and stores the loaded
        // instance for each. If the extra is missing, the selection is left as it is.
        intent?.getParcelableArrayListExtra<InterviewerBean>("selectedInterviewers")?.let { preset ->
            selectedInterviewers.clear()
            preset.forEach { user ->
                allInterviewers.find { it.id == user.id }?.let { selectedInterviewers.add(it) }
            }
            refreshSelectedAdapter()
            // Posted so that the checks run after the current message, once the adapter has
            // handled updateItems from showUsers.
            binding.rvList.post { checkAllSelected() }
            updateConfirmButton()
        }
    }

    /**
     * 添加已选择
     */
    private fun onSelect(interviewer: InterviewerBean) {
        // An interviewer whose id is not in the loaded pool is ignored.
        val existing = allInterviewers.find { it.id == interviewer.id }
        if (existing != null) {
            // Clearing first enforces single selection, even when the preset had several entries.
            selectedInterviewers.clear()
            selectedInterviewers.add(existing)
            refreshSelectedAdapter()
            // syncContactCheckState unchecks every other loaded row, which also clears stale ticks
            // left by a multi-entry preset.
            binding.rvList.post { syncContactCheckState(existing) }
        }
    }

    /**
     * 删除已选择
     */
    private fun onDeselect(interviewer: InterviewerBean) {
        // Unknown ids do nothing, so the second deselect during a row switch has no effect.
        val existing = selectedInterviewers.find { it.id == interviewer.id }
        if (existing != null) {
            selectedInterviewers.remove(existing)
            refreshSelectedAdapter()
            binding.rvList.post { uncheckContact(existing) }
        }
    }

    private fun syncContactCheckState(selected: InterviewerBean) {
        allInterviewers.forEach { contact ->
            if (contact.id != selected.id) {
                interviewerAdapter.setInterviewerSelected(contact, false)
            }
        }
        interviewerAdapter.setInterviewerSelected(selected, true)
    }

    private fun uncheckContact(interviewer: InterviewerBean) {
        interviewerAdapter.setInterviewerSelected(interviewer, false)
    }

    private fun checkAllSelected() {
        selectedInterviewers.forEach { interviewerAdapter.setInterviewerSelected(it, true) }
    }

    private fun restoreSelection() {
        if (selectedInterviewers.isNotEmpty()) {
            // Re-checks the kept selection in the freshly loaded rows. The confirm button is
            // re-evaluated even when nothing is selected.
            binding.rvList.post { checkPreselected() }
        }
        updateConfirmButton()
    }

    private fun checkPreselected() {
        selectedInterviewers.forEach { interviewerAdapter.setInterviewerSelected(it, true) }
    }

    private fun refreshSelectedAdapter() {
        // Every change to the selection goes through here, so the confirm button stays in step
        // with the list.
        selectedAdapter.updateItems(selectedInterviewers)
        updateConfirmButton()
    }

    private val keyword: String
        get() = binding.searchHeader.searchInput.text?.toString().orEmpty()

    /**
     * After initViews, this is the only place that toggles the confirm button. It is enabled
     * exactly when the selection is non-empty.
     */
    private fun updateConfirmButton() {
        val enabled = selectedInterviewers.isNotEmpty()
        if (enabled) {
            binding.rlList.setBackgroundResource(2131099744)
            binding.rlList.isEnabled = true
        } else {
            binding.rlList.setBackgroundResource(2131099660)
            binding.rlList.isEnabled = false
        }
    }

    private fun showEmptyState() {
        // Swaps llFormOne out for llFormTwo, whose empty-state text and image are set here. It is
        // shown from initViews until the first non-empty load, and again after errors.
        binding.emptyState.emptyText.text = "搜索无数据"
        binding.emptyState.emptyImage.setImageResource(2131689548)
        binding.llFormTwo.visibility = View.VISIBLE
        binding.llFormOne.visibility = View.GONE
    }

    private fun hideEmptyState() {
        // Reverses showEmptyState. It is called only when a load returns data.
        binding.llFormOne.visibility = View.VISIBLE
        binding.llFormTwo.visibility = View.GONE
    }
}
