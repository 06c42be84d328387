/*
 * Runs an interview search screen where a header keyword, an interview-type filter, a status
 * filter and an area picker all feed one paged request through the presenter's searchInterviews,
 * with answers arriving in showInterviewResults or onInterviewSearchFailed. Every path that
 * changes the query (Enter, a filter or area pick, pull-to-refresh, resume) sets currentPageNo to
 * 1 before calling the presenter, while load-more raises it. Page-1 results replace currentRecords
 * and later pages are appended. The filter-bar listeners of this package style the bar through
 * binding and then call showAreaPopup or showFilterPopup, and each popup's dismiss listener undoes
 * that styling.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvevo.lawyer.adapter.home.AddressLeftAdapter
import com.cyvevo.lawyer.adapter.home.AddressRightAdapter
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.adapter.hire.HireInterviewSearchAdapter
import com.cyvevo.talents.bean.AddressBean
import com.cyvevo.talents.bean.ChildItem
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.InterviewRecord
import com.cyvevo.talents.bean.InterviewSearchResponse
import com.cyvevo.talents.databinding.ActivityInterviewSearchBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.base.net.encryption.JsonUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.interview.view.InterviewSearchView
import click.ClickThrottle
import utils.KeyboardUtils
import presenter.InterviewSearchPresenter
import app.files.AssetUtils
import app.files.KeywordHighlighter
import app.files.UserSession

/**
 * 面试搜索页面
 */
class InterviewSearchActivity : BaseMvpActivity<InterviewSearchPresenter>(),
    InterviewSearchView, OnRefreshListener, OnLoadMoreListener, TextView.OnEditorActionListener {

    internal lateinit var binding: ActivityInterviewSearchBinding
    /**
     * Parent areas with their child lists, parsed from the address.txt asset in init;
     * showAreaPopup reads it with !! and expects it to be set.
     */
    private var addresses: List<AddressBean>? = null
    /**
     * 0 means no area has been picked yet, which showAreaPopup treats as parent 1; areaId starts
     * at -1 until a child is picked.
     */
    private var parentAreaId = 0
    private var areaId = -1
    private var searchKeyword = ""

    /**
     * Values sent to searchInterviews: by showFilterPopup's mapping, type 1 is the first option
     * and 2 the second, while status 2 is the first and 1 the second, so the defaults select 我的面试
     * and 未开始.
     */
    private var interviewStatusFilter = 1
    private var interviewTypeFilter = 2
    private var jobFilter = ""

    /**
     * Shared by the area popup and both filter popups; each show assigns it, so it points at the
     * popup created last, which the item and background click handlers dismiss.
     */
    private var popupWindow: PopupWindow? = null

    // 分页参数
    private var currentPageNo = 1
    private val pageSize = 10
    private var searchAdapter: HireInterviewSearchAdapter? = null
    /**
     * Every record loaded since the last page-1 response, rebuilt into adapter items on each
     * response.
     */
    private val currentRecords = mutableListOf<InterviewRecord>()
    private var isLoading = false

    // 面试类型选项
    internal val interviewTypeOptions = listOf("全部面试", "我的面试")

    // 面试状态选项
    internal val interviewStatusOptions = listOf("已开始", "未开始")

    // 供同包的监听器和适配器使用基类的 context
    internal val pageContext: Context
        get() = appContext

    override fun createPresenter(): InterviewSearchPresenter = InterviewSearchPresenter(appContext, this)

    /**
     * Assigns binding as a side effect, so binding can only be read after this has run.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityInterviewSearchBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Loads the address data, fills the search box from the search_content extra (empty when
     * absent) and wires the list and listeners; it starts no search itself.
     */
    override fun init() {
        val addressTxt = AssetUtils.readAssetAsString(appContext, "address.txt")
        addresses =
            JsonUtil.getObjectList(addressTxt, AddressBean::class.java)
        setupStatusBar()
        searchKeyword = intent.extras?.getString("search_content") ?: ""
        binding.searchHeaderBinding.searchInput.setText(searchKeyword)
        // 设置面试搜索的提示文字和布局
        binding.searchHeaderBinding.searchInput.hint = "请输入候选人"
        binding.searchHeaderBinding.titleView.text = "我的面试"

        initList()
        initListeners()
    }

    private fun initList() {
        // 初始化 RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(appContext)
        searchAdapter = HireInterviewSearchAdapter()
        binding.recyclerView.adapter = searchAdapter

        // 设置点击监听：已登录时提示，未登录时跳转登录页
        searchAdapter?.setClickListener {
            if (UserSession.isLoggedIn()) showToast("跳转到面试列表页面")
            else startActivity(Intent(appContext, LoginActivity::class.java))
        }
        // Time of the last accepted row tap, captured by the listener below so the 1 s debounce is
        // shared by all rows of this adapter.
        var lastClickTime = 0L
        searchAdapter?.setOnItemClickListener { adapter, view, position ->
            // 防抖处理：1秒内的重复点击不处理
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 1000L) {
                lastClickTime = currentTime

                val item = adapter.data[position]
                // Only interview rows open the detail page and other item types are ignored; a
                // missing jobCandidateId is sent as 0.
                if (item is HireInterviewSearchAdapter.InterviewItem) {
                    val interview = item.interview
                    val intent = Intent(appContext, CandidateDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLong("candidateId", interview.jobCandidateId ?: 0L)
                    bundle.putLong("orgin", 4L)
                    bundle.putBoolean("fromInterview", true)
                    bundle.putString("searchData", searchKeyword)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        // 显示初始空状态
        showEmptyView()
    }

    private fun initListeners() {
        // 设置返回按钮防抖监听器
        val backButton = binding.searchHeaderBinding.backButton
        backButton.setOnClickListener(BackClickListener(backButton, 1000L, this))

        // 设置回车搜索监听器
        binding.searchHeaderBinding.searchInput.setOnEditorActionListener(this)

        // 取消按钮点击事件 - 添加防抖动
        val cancelButton = binding.searchHeaderBinding.cancelView
        cancelButton.setOnClickListener(CloseClickListener(cancelButton, 1000L, this))

        // 刷新和加载更多监听
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        // 筛选栏点击事件（防抖）
        binding.layoutFive.setOnClickListener(AreaClickListener(binding.layoutFive, 1000L, this))
        binding.layoutOne.setOnClickListener(TypeClickListener(binding.layoutOne, 1000L, this))
        binding.layoutFour.setOnClickListener(StatusClickListener(binding.layoutFour, 1000L, this))
    }

    /**
     * 显示空状态视图
     */
    private fun showEmptyView() {
        // Used both before any search and when a response reports a total of 0; it hides the
        // refresh layout and shows layoutThree.
        binding.emptyBinding.emptyText.text = "暂无数据"
        binding.emptyBinding.emptyImage.setImageResource(R.mipmap.empty)
        binding.layoutThree.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only a key-down of Enter with a non-null event starts a search and returns true to
        // consume it; any other action returns false and the default handling applies.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            // The trimmed input becomes the keyword used by every later page, refresh and filter
            // search.
            searchKeyword = v?.text.toString().trim()
            searchAdapter?.setKeyword(searchKeyword)
            currentPageNo = 1
            // Clearing records and restoring load-more before the page-1 request keeps an earlier
            // no-more-data state from blocking paging of the new results.
            currentRecords.clear()
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            presenter?.searchInterviews(
                currentPageNo, pageSize,
                interviewTypeFilter, interviewStatusFilter, searchKeyword
            )
            KeyboardUtils.hideSoftInput(this)
            return true
        }
        return false
    }

    /**
     * Builds and shows a two-column area picker, with the parent addresses on the left and the
     * children of the highlighted parent on the right.
     */
    internal fun showAreaPopup() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_address_view, null)
        val recyclerViewLeft = view.findViewById<RecyclerView>(R.id.recycler_view_left)!!
        val recyclerViewRight = view.findViewById<RecyclerView>(R.id.recycler_view_right)!!
        recyclerViewLeft.layoutManager = LinearLayoutManager(appContext)
        recyclerViewRight.layoutManager = LinearLayoutManager(appContext)
        val leftAdapter = AddressLeftAdapter()
        val rightAdapter = AddressRightAdapter()
        recyclerViewLeft.adapter = leftAdapter
        recyclerViewRight.adapter = rightAdapter
        // With nothing picked yet (parentAreaId 0) the picker opens on parent id 1; after a pick
        // it opens on that child's parentId and marks areaId.
        var id = parentAreaId
        if (id == 0) {
            id = 1
        }
        leftAdapter.setSelectedAreaId(id)
        leftAdapter.setNewData(addresses)
        rightAdapter.setSelectedArea(id, areaId)
        // Scrolls to the first parent whose areaId matches and shows its children; if none
        // matches, the right list stays empty.
        for (i in
        addresses!!.indices) {
            if (id == addresses!![i].areaId) {
                recyclerViewLeft.smoothScrollToPosition(i)
                val childItems =
                    addresses!![i].child
                rightAdapter.setNewData(childItems)
                break
            }
        }
        // Tapping a parent only changes the highlight and the child list, and parentAreaId is left
        // alone until a child is picked.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            val addressBean = leftAdapter.data[position] as AddressBean
            val childItems = addressBean.child
            val areaIdValue = addressBean.areaId
            leftAdapter.setSelectedAreaId(areaIdValue)
            rightAdapter.setNewData(childItems)
        }
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            val childItem = rightAdapter.data[position] as ChildItem
            // Picking a child commits both ids, shows its name in the bar, clears the current list
            // and reruns page 1 of the search.
            parentAreaId = childItem.parentId
            areaId = childItem.areaId
            binding.textFour.text = childItem.name

            // 重置分页并重新搜索
            currentPageNo = 1
            currentRecords.clear()
            searchAdapter?.setNewData(emptyList())
            searchAdapter?.setKeyword(searchKeyword)
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            presenter?.searchInterviews(
                currentPageNo, pageSize,
                interviewTypeFilter, interviewStatusFilter, searchKeyword
            )
            binding.textOne.text = "全部职位"
            jobFilter = ""
            popupWindow?.dismiss()
        }

        // 点击外部关闭弹窗
        view.setOnClickListener { popupWindow?.dismiss() }
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 弹窗消失时恢复箭头图标和文字颜色
        popupWindow?.setOnDismissListener {
            binding.imageThree.setImageResource(R.mipmap.pull_down)
            binding.textFour.setTextColor(ClickThrottle.resolveColor(appContext, R.color.color_222))
        }

        // Outside touches do not dismiss it, so it closes through the item or background click
        // handlers above.
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true

        // 在底部位置显示弹窗
        popupWindow?.showAtLocation(binding.layoutSix, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Shows the type (1) or status (2) option list; options is the matching list from the
     * activity, and a null list gives an empty popup.
     */
    internal fun showFilterPopup(type: Int, options: List<String>?) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_filter_list, null)
        val titleTextView = view.findViewById<TextView>(R.id.popup_title)!!

        when (type) {
            1 -> titleTextView.text = "面试类型"
            2 -> titleTextView.text = "面试时间"
        }

        val filterOptions = ArrayList<FilterOption>()
        // Marks the option that matches the current filter value, e.g. for type 2 with the default
        // status 1, index 0 needs status 2 and stays unselected while index 1 needs status 1 and
        // is selected.
        options?.forEachIndexed { index, name ->
            var selected = false
            when (type) {
                1 -> {
                    selected = if (index == 0) interviewTypeFilter == 1 else interviewTypeFilter == 2
                }
                2 -> {
                    selected = if (index == 0) interviewStatusFilter == 2 else interviewStatusFilter == 1
                }
            }
            // 根据类型设置ViewType
            val viewType = when (type) {
                // The first option gets view type 1 and the rest 2, and any type other than 1 or 2
                // gets 0.
                1 -> if (index == 0) 1 else 2
                2 -> if (index == 0) 1 else 2
                else -> 0
            }
            filterOptions.add(FilterOption(name, viewType, selected))
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.popup_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        val rcAdapter = FilterOptionAdapter(filterOptions, this)
        recyclerView.adapter = rcAdapter

        // 设置选项点击监听
        rcAdapter.setOnItemClickListener { adapter, view, position ->
            // 更新选中状态
            filterOptions.forEachIndexed { index, option ->
                option.isSelected = index == position
            }

            // 根据类型更新筛选器
            when (type) {
                // For type 1, position 0 sets 1 and any other sets 2; status is the reverse, with
                // position 0 setting 2 and any other 1, matching the selection rule used when the
                // list was built.
                1 -> {
                    if (position == 0) {
                        interviewTypeFilter = 1
                        binding.textOne.text = "全部面试"
                    } else {
                        interviewTypeFilter = 2
                        binding.textOne.text = "我的面试"
                    }
                }
                2 -> {
                    if (position == 0) {
                        interviewStatusFilter = 2
                        binding.textThree.text = "已开始"
                    } else {
                        interviewStatusFilter = 1
                        binding.textThree.text = "未开始"
                    }
                }
            }

            // 刷新列表显示并触发搜索
            rcAdapter.notifyDataSetChanged()
            // Same reset as an area pick: page 1, empty records and list, load-more re-enabled,
            // then the search, with the popup dismissed last.
            currentPageNo = 1
            currentRecords.clear()
            searchAdapter?.setNewData(emptyList())
            searchAdapter?.setKeyword(searchKeyword)
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            presenter?.searchInterviews(
                currentPageNo, pageSize,
                interviewTypeFilter, interviewStatusFilter, searchKeyword
            )
            popupWindow?.dismiss()
        }

        // 点击外部关闭弹窗
        view.setOnClickListener { popupWindow?.dismiss() }
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 弹窗消失时恢复箭头图标和文字颜色
        popupWindow?.setOnDismissListener {
            // Restores the arrow and label of the bar cell that TypeClickListener or
            // StatusClickListener styled for this type.
            when (type) {
                1 -> {
                    binding.imageOne.setImageResource(R.mipmap.pull_down)
                    binding.textOne.setTextColor(ClickThrottle.resolveColor(appContext, R.color.color_222))
                }
                2 -> {
                    binding.imageTwo.setImageResource(R.mipmap.pull_down)
                    binding.textThree.setTextColor(ClickThrottle.resolveColor(appContext, R.color.color_222))
                }
            }
        }

        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true

        // 在底部位置显示弹窗
        popupWindow?.showAtLocation(binding.layoutSix, Gravity.BOTTOM, 0, 0)
    }

    override fun onInterviewSearchFailed() {
        // A failed load-more gives its page back so the next attempt requests it again.
        if (currentPageNo > 1) {
            // E.g. if loading page 3 fails, currentPageNo goes back to 2 and the next load-more
            // asks for 3 again; page 1 stays 1.
            currentPageNo--
        }
        // Both are finished because the failure may end either a pull-to-refresh or a load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast("搜索失败，请重试")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so that showInterviewResults sees a page above 1 and appends
        // instead of replacing.
        currentPageNo++
        presenter?.searchInterviews(
            currentPageNo, pageSize,
            interviewTypeFilter, interviewStatusFilter, searchKeyword
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initView()
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时刷新数据
        if (::binding.isInitialized) {
            // Each return to the foreground reruns page 1 with the current keyword and filters;
            // the isInitialized check avoids reading binding before createViewBinding has assigned
            // it.
            initView()
        }
    }

    /**
     * Requests page 1 without clearing currentRecords; the old rows stay on screen until
     * showInterviewResults replaces them for page 1.
     */
    override fun initView() {
        currentPageNo = 1
        searchAdapter?.setKeyword(searchKeyword)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.searchInterviews(
            currentPageNo, pageSize,
            interviewTypeFilter, interviewStatusFilter, searchKeyword
        )
    }

    override fun showInterviewResults(data: InterviewSearchResponse?) {
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null response counts as 0 results and shows the empty view.
        val totalCount = data?.total ?: 0

        // 处理空结果状态
        if (totalCount == 0) {
            showEmptyView()
        } else {
            binding.layoutTwo.visibility = View.VISIBLE
            binding.layoutThree.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }

        // 设置搜索结果文本
        val countStr = totalCount.toString()
        val resultText = "面试共 ${countStr} 个结果"
        // The count digits are the match handed to KeywordHighlighter; the text before them has no
        // digits, so the count itself is the first match.
        binding.textTwo.text = KeywordHighlighter.highlightFirstMatch(
            appContext,
            resultText,
            countStr,
            R.color.color_222
        )

        val newItems = data?.records ?: emptyList()

        // Page 1 replaces the accumulated records and any later page is appended; the adapter then
        // gets the whole list rebuilt as InterviewItems.
        if (currentPageNo == 1) {
            currentRecords.clear()
            currentRecords.addAll(newItems)
        } else {
            currentRecords.addAll(newItems)
        }

        val interviewItems = currentRecords.map { interview ->
            HireInterviewSearchAdapter.InterviewItem(interview)
        }

        searchAdapter?.setNewData(interviewItems)
        // 设置关键词用于高亮显示
        searchAdapter?.setKeyword(searchKeyword)

        // 处理刷新控件状态
        if (currentRecords.size >= totalCount) {
            // Load-more stops once the loaded count reaches the total. E.g. with a total of 23 and
            // pageSize 10, pages 1 and 2 hold 10 and 20 and keep it on, and page 3 brings 23,
            // turning it off and showing the no-more-data footer; a total of 8 on page 1 only
            // turns it off.
            binding.refreshLayout.setEnableLoadMore(false)
            if (currentPageNo > 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    companion object
}
