/*
 * Lets the user pick one interviewer from a searchable list and returns the choice to the caller
 * as the activity result. The presenter runs each search and calls back showUsers or
 * showUserSearchError. showUsers replaces allInterviewers, switches between the list view and the
 * empty view, and reapplies the selection. selectedInterviewers holds the chosen beans, always
 * looked up by id in allInterviewers, and drives the selected-items adapter and whether the
 * confirm button is enabled. On the first result, a selection passed in through the intent extra
 * "selectedInterviewers" is restored, and confirming returns the list under the same key.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.interviewer.ContactAdapter
import com.cyvevo.talents.adapter.interviewer.SelectedInterviewerAdapter
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ActivityInterviewContactSelectBinding
import com.cyvevo.talents.views.edittext.ClearEditText
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import click.ClickThrottle
import presenter.UserSelectorPresenter
import util.ToastUtil
import app.interview.view.DepartmentView

class InterviewContactSelectActivity : BaseMvpActivity<UserSelectorPresenter>(), DepartmentView {
    private lateinit var binding: ActivityInterviewContactSelectBinding
    override fun createPresenter(): UserSelectorPresenter {
        return UserSelectorPresenter(appContext, this)
    }
    
    private val allInterviewers = mutableListOf<InterviewerBean>()
    private val selectedInterviewers = mutableListOf<InterviewerBean>()
    /**
     * Set on the first showUsers call, so the intent's preselection is applied at most once; later
     * results only re-highlight the existing selection.
     */
    private var selectionRestoredFromIntent = false
    private lateinit var interviewerAdapter: ContactAdapter
    private lateinit var selectedAdapter: SelectedInterviewerAdapter

    override fun createViewBinding(): ViewBinding? {
        binding = ActivityInterviewContactSelectBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters: adapters and listeners are created before initView starts the first search,
     * because showUsers uses the lateinit adapters.
     */
    override fun init() {
        setupStatusBar()
        initViews()
        initListeners()
        initView()
    }

    
    private fun initViews() {
        // 设置头部标题
        binding.searchHeaderBinding.titleView.text = "选择联系人"
        // 设置搜索框提示文本
        binding.searchHeaderBinding.searchInput.hint = "搜索面试官姓名"
        
        // 初始化已选面试官适配器
        selectedAdapter = SelectedInterviewerAdapter { bean ->
            removeSelectedInterviewer(bean)
        }
        
        // 初始化联系人适配器
        interviewerAdapter = ContactAdapter { bean, isSelected ->
            if (isSelected) {
                // 如果已有选中的面试官，则先取消
                if (selectedInterviewers.isNotEmpty()) {
                    // Keeps the choice to a single interviewer: the current pick is dropped before
                    // the new one is added, so tapping B while A is chosen leaves only B.
                    removeSelectedInterviewer(selectedInterviewers.first())
                }
                addSelectedInterviewer(bean)
            } else {
                removeSelectedInterviewer(bean)
            }
        }
        
        // 设置联系人RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = interviewerAdapter
        }

        // 初始化确认按钮为禁用状态
        binding.roundLayout.isEnabled = false
        // The button starts disabled with the inactive background; updateConfirmButton switches
        // both once something is selected.
        binding.roundLayout.setBackgroundResource(R.drawable.selctor_btn_bg01)
        
        // 初始显示空状态
        showEmptyState()

        //无上拉加载更多
        binding.refreshLayoutTwo.setEnableLoadMore(false)
        // Both refresh layouts rerun the search for the current keyword with the flag false, and
        // showUsers or showUserSearchError ends the refresh on both.
        binding.refreshLayoutTwo.setOnRefreshListener {
            // 搜索刷新
            presenter?.searchUsers(getSearchKeyword(), false)
        }
        //无上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // 搜索刷新
            presenter?.searchUsers(getSearchKeyword(), false)
        }
    }
    
    private fun initListeners() {
        // 确认按钮点击事件
        val confirmButton = binding.roundLayout
        confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 1000ms 内的重复点击忽略
            if (currentTimeMillis - ClickThrottle.getLastClickTime(confirmButton) > 1000L || confirmButton is Checkable) {
                ClickThrottle.setLastClickTime(confirmButton, currentTimeMillis)
                val intent = Intent().apply {
                    // Copied into an ArrayList for the parcelable extra; the button is enabled
                    // only while this list is non-empty.
                    putParcelableArrayListExtra("selectedInterviewers", ArrayList(selectedInterviewers))
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        
        // 返回按钮点击事件
        val backButton = binding.searchHeaderBinding.backButton
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 1000ms 内的重复点击忽略
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 1000L || backButton is Checkable) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
        
        // 搜索输入框回车
        binding.searchHeaderBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = getSearchKeyword()
                // A non-empty keyword searches with the flag true, while an empty one reloads the
                // full list with false, as on first load. The keyword is not trimmed, so a run of
                // spaces counts as non-empty.
                if (keyword.isNotEmpty()) {
                    presenter?.searchUsers(keyword, true)
                } else {
                    presenter?.searchUsers("", false)
                }
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }
        
        // 清除按钮点击事件
        (binding.searchHeaderBinding.searchInput as ClearEditText).setOnClearListener {
            presenter?.searchUsers("", false)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchHeaderBinding.searchInput.windowToken, 0)
        }
        
        // 搜索输入框文本变化监听
        binding.searchHeaderBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                // 当搜索框为空时，显示所有面试官
                if (s.isNullOrEmpty()) {
                    // Erasing the text by hand reloads the full list without pressing search.
                    presenter?.searchUsers("", false)
                }
            }
        })
    }
    
    /**
     * 添加选中的联系人
     */
    private fun addSelectedInterviewer(bean: InterviewerBean) {
        // 在 allInterviewers 中查找对应的实例
        val targetBean = allInterviewers.find { it.id == bean.id }
        // A bean whose id is not in the current results is ignored, so the selection only takes
        // items from the shown list.
        if (targetBean != null) {
            // Clearing here keeps the selection to one item even when the caller did not remove
            // the previous pick first.
            selectedInterviewers.clear()
            selectedInterviewers.add(targetBean)
            refreshSelectedAdapter()
            
            // 更新 RecyclerView 中对应项的选中状态
            binding.recyclerView.post {
                // 先取消其他项的选中状态
                allInterviewers.forEach {
                    // Every other item is cleared, not only the previous pick, so a highlight left
                    // from the intent restore does not stay on. The block is posted, so it runs
                    // after the current click or layout pass rather than inside it.
                    if (it.id != targetBean.id) {
                        interviewerAdapter.setInterviewerSelected(it, false)
                    }
                }
                // 设置当前Bean为选中状态
                interviewerAdapter.setInterviewerSelected(targetBean, true)
            }
        }
    }
    
    /**
     * 移除选中的联系人
     */
    private fun removeSelectedInterviewer(bean: InterviewerBean) {
        // 通过 ID 查找已选列表中的对应对象
        val targetBean = selectedInterviewers.find { it.id == bean.id }
        // The lookup is by id, so a bean from the adapter matches the stored instance even when
        // they are different objects. A bean that is not selected is a no-op.
        if (targetBean != null) {
            selectedInterviewers.remove(targetBean)
            refreshSelectedAdapter()
            
            // 更新 RecyclerView 中对应项的选中状态
            binding.recyclerView.post {
                interviewerAdapter.setInterviewerSelected(targetBean, false)
            }
        }
    }
    
    /**
     * Exactly one of layoutOne (list) and layoutTwo (empty view) is visible after this or
     * showEmptyState.
     */
    private fun showContent() {
        // 显示内容，隐藏空状态
            binding.layoutOne.visibility = View.VISIBLE
        binding.layoutTwo.visibility = View.GONE
    }
    
    private fun showEmptyState() {
        // The same message is used for an empty result and for a failed search.
        binding.emptyBinding.emptyText.text = "搜索无数据"
        binding.emptyBinding.emptyImage.setImageResource(R.drawable.ic_empty)

        // 显示空状态，隐藏内容
        binding.layoutTwo.visibility = View.VISIBLE
        binding.layoutOne.visibility = View.GONE
    }
    
    /**
     * Called after every change to selectedInterviewers, so the selected-items adapter and the
     * confirm button stay in step with it.
     */
    private fun refreshSelectedAdapter() {
        selectedAdapter.updateItems(selectedInterviewers)
        updateConfirmButton()
    }
    
    private fun updateConfirmButton() {
        if (selectedInterviewers.isNotEmpty()) {
            binding.roundLayout.setBackgroundResource(R.drawable.selctor_btn_bg)
            binding.roundLayout.isEnabled = true
        } else {
            binding.roundLayout.setBackgroundResource(R.drawable.selctor_btn_bg01)
            binding.roundLayout.isEnabled = false
        }
    }

    override fun initView() {
        // 首次加载数据
        presenter?.searchUsers("", false)
    }

    /**
     * 获取搜索关键词
     */
    private fun getSearchKeyword(): String {
        // Null text gives an empty string, which the callers treat as a request for the full list.
        return binding.searchHeaderBinding.searchInput.text?.toString() ?: ""
    }

    override fun showUsers(data: MutableList<InterviewerBean>) {
        // The previous list is replaced, not merged, because add and restore look up beans here by
        // id.
        allInterviewers.clear()
        allInterviewers.addAll(data)
        
        interviewerAdapter.updateItems(data)
        
        if (data.isEmpty()) {
            showEmptyState()
        } else {
            showContent()
        }
        
        // 首次加载且当前没有选中项时，从Intent恢复选择
        if (selectedInterviewers.isEmpty() && !selectionRestoredFromIntent) {
            selectionRestoredFromIntent = true
            restoreSelectionFromIntent()
        } else {
            // 否则只需更新RecyclerView中的选中状态
            restoreSelectionHighlights()
        }

        // 完成刷新
        binding.refreshLayoutTwo.finishRefresh()
        // Both layouts are finished, since either one may have started the refresh.
        binding.refreshLayout.finishRefresh()
    }
    
    /**
     * 从Intent恢复选择
     */
    private fun restoreSelectionFromIntent() {
        val intent = intent
        if (intent != null) {
            // If the extra is absent, the selection is left untouched.
            val preSelectedInterviewers = intent.getParcelableArrayListExtra<InterviewerBean>("selectedInterviewers")
            if (preSelectedInterviewers != null) {
                selectedInterviewers.clear()
                
                // 将传入的预选项与当前列表中的实例匹配
                preSelectedInterviewers.forEach { preSelected ->
                    val existingBean = allInterviewers.find { it.id == preSelected.id }
                    // Preselected ids missing from the first result are dropped: intent ids 3 and
                    // 7 with only 3 in the list leave a selection of just 3. Unlike a tap, this
                    // keeps several matches if the intent carries several.
                    if (existingBean != null) {
                        selectedInterviewers.add(existingBean)
                    }
                }
                refreshSelectedAdapter()
                
                // 在更新RecyclerView中的选中状态前先确保有数据
                binding.recyclerView.post {
                    // Posted so the highlights apply after the adapter has taken the items given
                    // to updateItems.
                    selectedInterviewers.forEach { bean ->
                        interviewerAdapter.setInterviewerSelected(bean, true)
                    }
                }
                updateConfirmButton()
            }
        }
    }
    
    /**
     * 恢复选中状态的高亮显示
     */
    private fun restoreSelectionHighlights() {
        // 更新RecyclerView中的选中状态
        if (selectedInterviewers.isNotEmpty()) {
            // Selected beans stay selected across searches even when the new result does not
            // contain them; they are only re-marked in the adapter.
            binding.recyclerView.post {
                selectedInterviewers.forEach { bean ->
                    interviewerAdapter.setInterviewerSelected(bean, true)
                }
            }
        }
        updateConfirmButton()
    }

    override fun showUserSearchError(message: String) {
        // The current selection is kept; only the list area switches to the empty view, and both
        // refresh spinners stop.
        ToastUtil.showToast(appContext, message)
        showEmptyState()
        // 完成刷新
        binding.refreshLayoutTwo.finishRefresh()
        binding.refreshLayout.finishRefresh()
    }


}
