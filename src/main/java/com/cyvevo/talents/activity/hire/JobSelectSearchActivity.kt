/*
 * A job search screen that reads a starting keyword from the launching intent and requests pages
 * of jobs from JobListPresenter, sending the keyword and four filter sets each time. The presenter
 * answers through showJobList, showJobListError, showJobCategories and showJobCategoriesError.
 * showJobList replaces jobList on page 1 and appends on later pages, then turns load-more on or
 * off by comparing the list size with the total. Filters are edited in a bottom PopupWindow that
 * is built anew for each filter type 1–4. Option clicks change the selected sets at once, and the
 * OK button, pull-to-refresh and a refresh event all run initView to fetch page 1 again.
 */
package com.cyvevo.talents.activity.hire

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.hire.HireJobAdapter
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.JobCategoryVo
import com.cyvevo.talents.bean.JobListItem
import com.cyvevo.talents.databinding.ActivityJobSelectSearchBinding
import com.cyvevo.talents.event.RefreshJobListEvent
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.interview.view.PageListView
import click.getResColor
import click.lastClickTime
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.JobListPresenter
import app.files.KeywordHighlighter
import utils.KeyboardUtils

/**
 * Acts as the presenter's PageListView, as the refresh layout's refresh and load-more listener,
 * and as the search field's editor-action listener.
 */
class JobSelectSearchActivity : BaseMvpActivity<JobListPresenter>(), PageListView,
    OnRefreshListener, OnLoadMoreListener, TextView.OnEditorActionListener {

    private lateinit var binding: ActivityJobSelectSearchBinding
    private var popupWindow: PopupWindow? = null
    private var adapter: HireJobAdapter? = null

    /**
     * Set only by onLoadMore, so it also tells showJobListError that the failed request was a
     * load-more.
     */
    private var loading = false
    /**
     * Tracks which filter popup is open: 0 means none, and 1–4 are category, recruit type,
     * employment type and status, the same codes toggleFilter and the popup builders use.
     */
    private var filterType = 0
    /**
     * One-based page index; showJobList relies on it to decide between replacing and appending.
     */
    private var pageNum = 1
    private var pageSize = 10
    private var jobList: MutableList<JobListItem> = mutableListOf()
    private var keyword = ""

    /**
     * Holds categoryId strings, not the category names the popup shows; the other three sets hold
     * the option text itself.
     */
    private val selectedCategoryIds: MutableSet<String> = mutableSetOf()
    private val selectedRecruitTypes: MutableSet<String> = mutableSetOf()
    private val selectedEmploymentTypes: MutableSet<String> = mutableSetOf()
    private val selectedStatuses: MutableSet<String> = mutableSetOf()
    private var categories: List<JobCategoryVo> = emptyList()


    /**
     * These strings are both the popup labels and the values stored in the selected sets.
     */
    private val recruitTypeOptions = listOf("社招", "校招")
    private val employmentOptions =
        listOf("全职", "社招实习", "外包", "劳务", "顾问", "正式", "校招实习", "试用")
    private val statusOptions = listOf("招聘中", "已关闭")

    override fun useEventBus(): Boolean = true


    override fun initView() {
        // Categories are requested only while none are held; showJobCategoriesError empties them so the
        // next refresh tries again.
        if (categories.isEmpty()) {
            presenter?.loadJobCategories()
        }
        // Resetting to page 1 before the request makes showJobList replace the list rather than
        // append to it.
        pageNum = 1
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.resetNoMoreData()
        presenter?.fetchJobList(
            pageNum,
            pageSize,
            keyword,
            selectedCategoryIds,
            selectedRecruitTypes,
            selectedEmploymentTypes,
            selectedStatuses,
            true
        )
    }

    override fun showJobCategories(list: List<*>?) {
        // A null list leaves any previously loaded categories in place.
        @Suppress("UNCHECKED_CAST") val data = list as List<JobCategoryVo>?
        data?.let { categories = it }

    }

    override fun showJobList(list: List<*>?, total: Int) {
        @Suppress("UNCHECKED_CAST") val data = list as List<JobListItem>?
        // Clearing the guard here and in showJobListError lets the next onLoadMore run; any
        // path that sets it must end in one of these.
        loading = false
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        // The empty view depends only on total, not on how many items came back.
        if (total == 0) {
            showEmptyView()
        } else {
            binding.llContent.visibility = View.VISIBLE
            binding.flEmpty.visibility = View.GONE
        }
        // Highlights the first match of the count text, for example total 12 gives "职位 共 12 个结果"
        // with "12" coloured.
        binding.tvResultCount.text = KeywordHighlighter.highlightFirstMatch(
            appContext,
            "职位 共 $total 个结果",
            "$total",
            R.color.color4c94de
        )
        val items = data ?: emptyList()
        if (pageNum == 1) {
            jobList.clear()
            jobList.addAll(items)
        } else {
            jobList.addAll(items)
        }
        adapter?.setJobs(jobList)
        // With total 25 and pageSize 10, pages 1 and 2 leave 10 and 20 < 25 and keep load-more on;
        // page 3 reaches 25, so load-more turns off and the no-more footer shows. If page 1
        // already holds everything, load-more is only disabled.
        if (jobList.size < total) {
            binding.smartRefresh.setEnableLoadMore(true)
        } else {
            binding.smartRefresh.setEnableLoadMore(false)
            if (pageNum > 1) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun showJobListError(msg: String?) {
        // A failed load-more gives back the page it raised, so the next attempt asks for it again.
        if (loading && pageNum > 1) pageNum--
        loading = false
        binding.smartRefresh.finishRefresh()
        binding.smartRefresh.finishLoadMore()
        showToast(msg ?: "获取数据失败")
    }

    override fun showJobCategoriesError(msg: String?) {
        categories = emptyList()
    }


    override fun createPresenter(): JobListPresenter {
        // The presenter gets the application context and this activity as its view.
        return JobListPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        // Assigns the lateinit binding, so every other method that touches the views must run
        // after this one.
        binding = ActivityJobSelectSearchBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        // Missing extras or a missing "search_content" key give an empty keyword.
        keyword = intent.extras?.getString("search_content") ?: ""
        binding.searchBar.searchInput.setText(keyword)
        binding.searchBar.searchInput.setHint("通过职位、编号、负责人、协助人搜索")
        binding.searchBar.titleView.text = "职位"

        initRecyclerView()
        bindClickListeners()
    }

    private fun initRecyclerView() {
        binding.rvJob.layoutManager = LinearLayoutManager(appContext)
        adapter = HireJobAdapter(true)
        binding.rvJob.adapter = adapter
        // Only JobItem rows open the detail screen. A null id becomes 0 and shows a toast, and a
        // null isHaveEditRole is passed as 1.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            if (item is HireJobAdapter.JobItem) {
                val jobId = item.job.id ?: 0L
                val isHaveEditRole = item.job.isHaveEditRole ?: 1
                if (jobId > 0L) {
                    JobDetailActivity.start(this, jobId, isHaveEditRole)
                } else {
                    showToast("职位ID缺失")
                }
            }
        }
        showEmptyView()
    }

    private fun bindClickListeners() {
        // Clicks within 1000 ms of the previous one are ignored
        binding.searchBar.backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is stored per view, so each button is throttled on its own, and
            // Checkable views always pass.
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                finish()
            }
        }
        binding.searchBar.searchInput.setOnEditorActionListener(this)
        binding.searchBar.cancelView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                finish()
            }
        }
        binding.smartRefresh.setEnableRefresh(true)
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.setOnRefreshListener(this)
        binding.smartRefresh.setOnLoadMoreListener(this)
        // Load-more stays off while the list does not fill the screen.
        binding.smartRefresh.setEnableLoadMoreWhenContentNotFull(false)

        binding.llCategory.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // Category options are the names of the loaded categories, so the popup has no
                // rows until categories arrive.
                toggleFilter(1, categories.map { category -> category.name })
            }
        }
        binding.llRecruitType.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                toggleFilter(2, recruitTypeOptions)
            }
        }
        binding.llEmploymentType.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                toggleFilter(3, employmentOptions)
            }
        }
        binding.llStatus.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                toggleFilter(4, statusOptions)
            }
        }
    }

    private fun showEmptyView() {
        binding.emptyView.emptyText.text = "暂无数据"
        binding.emptyView.emptyImage.setImageResource(R.mipmap.img_empty_page)
        binding.flEmpty.visibility = View.VISIBLE
        binding.llContent.visibility = View.GONE
    }

    /**
     * Tapping the open tab closes its popup; tapping another tab closes the current popup and
     * collapses its tab before opening the new one.
     */
    private fun toggleFilter(type: Int, options: List<String>) {
        if (filterType == type) {
            popupWindow?.dismiss()
            filterType = 0
            setFilterExpanded(type, false)
        } else {
            if (filterType != 0) {
                popupWindow?.dismiss()
                setFilterExpanded(filterType, false)
            }
            showFilterPopup(type, options)
            filterType = type
            setFilterExpanded(type, true)
        }
    }

    /**
     * Runs from the popup's dismiss listener, so every way of closing the popup (close icon,
     * outside area, OK, touch outside) resets filterType and the tab arrow.
     */
    private fun onFilterPopupDismissed(type: Int) {
        filterType = 0
        setFilterExpanded(type, false)
    }

    /**
     * Each call inflates a fresh popup. Row state comes from the current selected sets, and the
     * handlers capture type and options for this popup only.
     */
    private fun showFilterPopup(type: Int, options: List<String>) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_filter_popup, null)
        val title = popupView.findViewById<TextView>(R.id.tv_title)!!
        title.text = when (type) {
            1 -> "选择职位类型"
            2 -> "选择招聘类型"
            3 -> "选择雇佣类型"
            4 -> "选择职位状态"
            else -> ""
        }

        popupView.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                popupWindow?.dismiss()
            }
        }

        // Reset clears only this type's set and redraws the rows unselected; no request is made
        // until OK is pressed.
        popupView.findViewById<View>(R.id.tv_reset)!!.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                when (type) {
                    1 -> selectedCategoryIds.clear()
                    2 -> selectedRecruitTypes.clear()
                    3 -> selectedEmploymentTypes.clear()
                    4 -> selectedStatuses.clear()
                }
                refreshPopupOptions(popupView, type, options)
                updateFilterLabel(type)
            }
        }


        // The label is updated before dismissing, and initView then fetches page 1 with the
        // current sets.
        popupView.findViewById<View>(R.id.tv_ok)!!.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                updateFilterLabel(type)
                popupWindow?.dismiss()
                initView()
            }
        }

        val filterItems = options.map {
            val value = when (type) {
                // For categories, the row value is the matching categoryId as a string; if no
                // category has that name, the name itself is used.
                1 -> categories.firstOrNull { c -> c.name == it }?.categoryId?.toString() ?: it
                else -> it
            }
            FilterOption(
                name = it, value = value, isSelected = when (type) {
                    // Selection is checked by categoryId string; a name with no matching category
                    // looks up null, so the row shows unselected.
                    1 -> selectedCategoryIds.contains(categories.firstOrNull { c -> c.name == it }?.categoryId?.toString())
                    2 -> selectedRecruitTypes.contains(it)
                    3 -> selectedEmploymentTypes.contains(it)
                    4 -> selectedStatuses.contains(it)
                    else -> false
                }
            )
        }

        val rvFilterList = popupView.findViewById<RecyclerView>(R.id.rv_filter)!!
        rvFilterList.layoutManager = LinearLayoutManager(appContext)

        val popupAdapter =
            object : BaseQuickAdapter<FilterOption, BaseViewHolder>(
                R.layout.item_popup_filter, filterItems
            ) {
                override fun convert(helper: BaseViewHolder, item: FilterOption) {
                    helper.setText(R.id.tv_name, item.name)
                    val ivCheck = helper.getView<AppCompatImageView>(R.id.iv_select)
                    if (item.isSelected) {
                        ivCheck.setImageResource(R.mipmap.ic_check)
                    } else {
                        ivCheck.setImageResource(R.mipmap.ic_uncheck)
                    }
                    // Hides the divider on the last row.
                    helper.setVisible(
                        R.id.line,
                        helper.adapterPosition != data.size - 1
                    )
                }
            }

        rvFilterList.adapter = popupAdapter
        val layoutParams = rvFilterList.layoutParams
        // Lists of more than 7 options are capped at 400 dp, for example 1200 px at density 3; the
        // eight employment options hit this cap.
        if (filterItems.size > 7) {
            layoutParams.height = (400 * resources.displayMetrics.density).toInt()
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        rvFilterList.layoutParams = layoutParams
        popupAdapter.setOnItemClickListener { adapter, view, position ->
            onFilterOptionClick(type, adapter, view, position)
        }


        popupView.findViewById<View>(R.id.ll_outside)!!.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                popupWindow?.dismiss()
            }
        }
        // Swallows clicks on the content area
        popupView.findViewById<View>(R.id.ll_content)!!.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
            }
        }

        // Full width with wrapped height, anchored to the bottom of llRoot; with focusable and
        // outside-touchable set, a touch outside closes it.
        popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setOnDismissListener { onFilterPopupDismissed(type) }
            isOutsideTouchable = true
            isFocusable = true
        }
        popupWindow?.showAtLocation(binding.llRoot, Gravity.BOTTOM, 0, 0)
    }

    private fun onFilterOptionClick(
        type: Int,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Flips the flag on the row object itself, so the rebind from notifyItemChanged shows the
        // new state without rebuilding the list.
        val item = adapter.data[position] as FilterOption
        item.isSelected = !item.isSelected
        when (type) {
            1 -> {
                // Category rows store their value string (id or name fallback) in the set, with
                // null becoming ""; the other types store the row name.
                val v = item.value?.toString() ?: ""
                if (item.isSelected) selectedCategoryIds.add(v) else selectedCategoryIds.remove(v)
            }

            2 -> if (item.isSelected) selectedRecruitTypes.add(item.name)
            else selectedRecruitTypes.remove(item.name)

            3 -> if (item.isSelected) selectedEmploymentTypes.add(item.name)
            else selectedEmploymentTypes.remove(item.name)

            4 -> if (item.isSelected) selectedStatuses.add(item.name)
            else selectedStatuses.remove(item.name)
        }
        adapter.notifyItemChanged(position)
    }

    private fun refreshPopupOptions(popupView: View, type: Int, options: List<String>) {
        val rv = popupView.findViewById<RecyclerView>(R.id.rv_filter)!!
        // Returns without change if the list has no FilterOption adapter.
        val ad = rv.adapter as? BaseQuickAdapter<FilterOption, *> ?: return
        ad.setNewData(options.map {
            val value = when (type) {
                1 -> categories.firstOrNull { c -> c.name == it }?.categoryId?.toString() ?: it
                else -> it
            }
            // Every rebuilt row starts unselected, which matches the set just cleared by reset.
            FilterOption(name = it, value = value, isSelected = false)
        })
    }

    private fun updateFilterLabel(type: Int) {
        when (type) {
            1 -> {
                val s = selectedCategoryIds.size
                // The label shows the count, for example two chosen categories give "职位・2", and
                // zero restores the default text.
                binding.tvCategory.text = if (s > 0) "职位・$s" else "职位类别"
            }

            2 -> {
                val s = selectedRecruitTypes.size
                binding.tvRecruitType.text = if (s > 0) "招聘・$s" else "招聘类型"
            }

            3 -> {
                val s = selectedEmploymentTypes.size
                binding.tvEmploymentType.text = if (s > 0) "雇佣・$s" else "雇佣类型"
            }

            4 -> {
                val s = selectedStatuses.size
                binding.tvStatus.text = if (s > 0) "状态・$s" else "职位状态"
            }
        }
    }

    private fun setFilterExpanded(type: Int, expanded: Boolean) {
        // Any type outside 1–4, including 0, returns without touching the views.
        val (text, icon) = when (type) {
            1 -> binding.tvCategory to binding.ivCategory
            2 -> binding.tvRecruitType to binding.ivRecruitType
            3 -> binding.tvEmploymentType to binding.ivEmploymentType
            4 -> binding.tvStatus to binding.ivStatus

            else -> return
        }
        // The open tab gets dark text and an up arrow; the closed tab gets blue text and a down
        // arrow.
        if (expanded) {
            text.setTextColor(appContext.getResColor(R.color.color333333))
            icon.setImageResource(R.mipmap.ic_arrow_up_24dp)
        } else {
            text.setTextColor(appContext.getResColor(R.color.color4c94de))
            icon.setImageResource(R.mipmap.ic_arrow_down_24dp)
        }
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only a key-down ENTER event triggers a search; editor actions that arrive with a null
        // event return false and are left to the default handling.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            keyword = v?.text.toString().trim()
            pageNum = 1
            // The list is cleared before the request so that page 1 results replace it.
            jobList.clear()
            binding.smartRefresh.setEnableLoadMore(true)
            binding.smartRefresh.resetNoMoreData()
            presenter?.fetchJobList(
                pageNum,
                pageSize,
                keyword,
                selectedCategoryIds,
                selectedRecruitTypes,
                selectedEmploymentTypes,
                selectedStatuses,
                false
            )
            KeyboardUtils.hideKeyboard(this)
            // Returning true consumes the ENTER event.
            return true
        }
        return false
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Drops a load-more request while another one is still pending.
        if (loading) return
        loading = true
        // pageNum is raised before the request so showJobList sees a value above 1 and appends
        // instead of replacing.
        pageNum++
        presenter?.fetchJobList(
            pageNum,
            pageSize,
            keyword,
            selectedCategoryIds,
            selectedRecruitTypes,
            selectedEmploymentTypes,
            selectedStatuses,
            false
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh takes the same page-1 path as the filter OK button.
        initView()
    }

    /**
     * Sticky, main-thread delivery means an event posted before this screen subscribed still
     * triggers one page-1 reload. A null event or needRefresh false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshJobList(msgEvent: RefreshJobListEvent?) {
        if (msgEvent != null && msgEvent.needRefresh)
            initView()

    }

    companion object {

    }

}
