/*
 * Shows paged candidate search results for a keyword taken from the launching intent, with popup
 * filters for region, hiring stage and application source. Every search goes through the
 * presenter's buildSearchParams and searchCandidates with the current pageNum, pageSize,
 * searchKeyword, interviewState and sourceDict, and the answer comes back through
 * showCandidateResults or onCandidateSearchFailed. The records list is the shared page buffer. A
 * new keyword, a filter choice, a pull-to-refresh or onResume restarts at page 1, while load-more
 * raises pageNum and appends. Filter headers open through throttled click listeners that switch to
 * an up arrow and a highlight colour, and each popup's dismiss listener switches them back.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.lawyer.adapter.home.AddressLeftAdapter
import com.cyvevo.lawyer.adapter.home.AddressRightAdapter
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.home.CandidatsSelectSearchResultAdapter
import com.cyvevo.talents.bean.AddressBean
import com.cyvevo.talents.bean.CandidateSearchBean
import com.cyvevo.talents.bean.CandidateSearchRecord
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.databinding.ActivityCandidatesSelectSearchResultActiviyBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.base.net.encryption.JsonUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import click.ClickThrottle
import app.files.AssetUtils
import app.files.KeywordHighlighter
import presenter.CandidateSearchPresenter
import utils.KeyboardUtils
import util.StringUtils
import app.interview.view.CandidateSearchView

class CandidatesSelectSearchResultActiviy :
    BaseMvpActivity<CandidateSearchPresenter>(),
    CandidateSearchView,
    OnRefreshListener,
    OnLoadMoreListener,
    TextView.OnEditorActionListener {

    /**
     * Assigned in createViewBinding; onResume checks isInitialized before touching it.
     */
    private lateinit var binding: ActivityCandidatesSelectSearchResultActiviyBinding
    /**
     * Parsed from the address.txt asset in init; each parent entry carries a child list, and the
     * two lists feed the left and right columns of the region popup.
     */
    private var addressList: List<AddressBean>? = null
    /**
     * 0 means no region has been picked yet, and showAddressPopup then highlights parent 1; areaId
     * -1 likewise means no child area is selected.
     */
    private var parentId: Int = 0
    private var areaId: Int = -1
    private var searchKeyword: String = ""
    /**
     * Holds "" for all sources or an Int list position set by the source popup; it is only ever
     * compared through toString, so both forms work, e.g. position 3 is stored as 3 and matches
     * "3".
     */
    private var sourceDict: Any = ""
    /**
     * Holds the String "1" for the first stage or an Int of position + 1 for the others, so
     * toString always yields a value from "1" to "8".
     */
    private var interviewState: Any = "1"
    private var jobTitle: String = ""
    private var popupWindow: PopupWindow? = null
    /**
     * Page numbers start at 1. onLoadMore raises pageNum, a failed search rolls it back, and every
     * new search resets it to 1.
     */
    private var pageNum = 1
    private val pageSize = 10
    private var adapter: CandidatsSelectSearchResultAdapter? = null
    /**
     * Accumulates results across pages; a page-1 response replaces its contents and later pages
     * append to it.
     */
    private val records = mutableListOf<CandidateSearchRecord>()
    private var loading = false

    /**
     * Stage list position i is sent as interviewState i + 1, and source list position i is sent as
     * sourceDict i, with position 0 sent as "" (all sources).
     */
    private val stageOptions = listOf("简历初筛", "一面", "二面", "三面", "总部offer审批", "接受offer", "已入职", "已终止")
    private val sourceOptions = listOf("全部", "Boss直聘", "智联招聘", "猎聘", "内推", "其他")

    override fun createPresenter(): CandidateSearchPresenter {
        return CandidateSearchPresenter(appContext, this)
    }

    /**
     * Ends both refresh and load-more animations, then toggles the empty/filter layouts by total,
     * merges the page into records and decides whether more pages can be loaded.
     */
    override fun showCandidateResults(data: CandidateSearchBean?) {
        loading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        val total = data?.total ?: 0

        // A total of 0, including a null response, shows the empty layout; otherwise the filter
        // bar replaces the sort bar.
        if (total == 0) {
            showEmptyView()
        } else {
            binding.filterLayout.visibility = View.VISIBLE
            binding.sortLayout.visibility = View.GONE
        }

        binding.countText.text = KeywordHighlighter.highlightFirstMatch(
            appContext, "候选人 共 $total 个结果", total.toString(), R.color.color_333333
        )

        val newRecords = data?.records ?: emptyList()
        // Page 1 replaces the list, so a refresh that kept the old rows on screen swaps them only
        // once the new data arrives.
        if (pageNum == 1) {
            records.clear()
            records.addAll(newRecords)
        } else {
            records.addAll(newRecords)
        }
        adapter?.setNewData(records)
        adapter?.keyword = searchKeyword

        // With total 23 and pageSize 10, pages 1 and 2 leave 10 and 20 rows and keep load-more on,
        // and page 3 brings 23 rows and turns it off.
        if (records.size >= total) {
            binding.refreshLayout.setEnableLoadMore(false)
            // The no-more-data footer is shown only after paging; a result that fits on page 1
            // just disables load-more.
            if (pageNum > 1) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Steps the page back so the next load-more asks for the same page again, e.g. a failed page 3
     * leaves pageNum at 2 and the next onLoadMore requests 3 once more.
     */
    override fun onCandidateSearchFailed() {
        if (pageNum > 1) {
            pageNum--
        }
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast("搜索失败，请重试")
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityCandidatesSelectSearchResultActiviyBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * The address list and searchKeyword must be set before initRecyclerView, which hands the
     * keyword to the adapter.
     */
    override fun init() {
        val raw = AssetUtils.readAssetAsString(appContext, "address.txt")
        addressList = JsonUtil.getObjectList(raw, AddressBean::class.java)
        setupStatusBar()
        val bundle = intent.extras
        searchKeyword = bundle?.getString("search_content") ?: ""
        binding.searchHeader.searchInput.setText(searchKeyword)
        binding.searchHeader.titleView.text = "候选人"

        initRecyclerView()
        bindClickListeners()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(appContext)
        adapter = CandidatsSelectSearchResultAdapter(R.layout.candidate_serach_select_item)
        binding.recyclerView.adapter = adapter
        adapter?.setNewData(records)
        adapter?.keyword = searchKeyword
        // Opens the detail screen with the candidate id plus the current stage, source and keyword
        // as strings, e.g. interviewState "3" and sourceDictValue "" for all sources.
        adapter?.setOnItemClickListener { _, _, position ->
            val record = adapter?.data?.get(position) ?: return@setOnItemClickListener
            val intent = Intent(appContext, CandidateDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("candidateId", record.id)
            bundle.putString("interviewState", interviewState.toString())
            bundle.putString("sourceDictValue", sourceDict.toString())
            bundle.putString("searchData", searchKeyword)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The screen starts in the empty layout until the first response arrives.
        showEmptyView()
    }

    private fun bindClickListeners() {
        val backButton = binding.searchHeader.backButton
        // Back and cancel both close the screen, each ignoring repeat taps within 1000 ms.
        backButton.setOnClickListener(BackClickListener(backButton, 1000L, this))
        binding.searchHeader.searchInput.setOnEditorActionListener(this)
        val cancelButton = binding.searchHeader.cancelView
        cancelButton.setOnClickListener(CancelClickListener(cancelButton, 1000L, this))

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Load-more does not fire while the list is too short to fill the view.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        val areaLayout = binding.areaLayout
        areaLayout.setOnClickListener(AddressFilterClickListener(areaLayout, 1000L, this))

        val resultContainer = binding.resultContainer
        resultContainer.setOnClickListener(StageFilterClickListener(resultContainer, 1000L, this))

        val priceLayout = binding.priceLayout
        priceLayout.setOnClickListener(SourceFilterClickListener(priceLayout, 1000L, this))
    }

    /**
     * Shows the sort bar and hides the filter bar; showCandidateResults does the opposite when
     * results exist.
     */
    private fun showEmptyView() {
        binding.emptyView.emptyText.text = "暂无数据"
        binding.emptyView.emptyImage.setImageResource(R.mipmap.empty_data)
        binding.sortLayout.visibility = View.VISIBLE
        binding.filterLayout.visibility = View.GONE
    }

    /**
     * Builds a fresh two-column region picker each time it opens; the left column lists parents
     * and the right column lists the children of the highlighted parent.
     */
    private fun showAddressPopup() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_address_window, null)
        val leftRecyclerView = view.findViewById<RecyclerView>(R.id.leftRecyclerView)!!
        val rightRecyclerView = view.findViewById<RecyclerView>(R.id.rightRecyclerView)!!
        leftRecyclerView.layoutManager = LinearLayoutManager(appContext)
        rightRecyclerView.layoutManager = LinearLayoutManager(appContext)
        val leftAdapter = AddressLeftAdapter()
        val rightAdapter = AddressRightAdapter()
        leftRecyclerView.adapter = leftAdapter
        rightRecyclerView.adapter = rightAdapter
        // With parentId still 0 the picker opens on parent 1; after a child with parentId 5 is
        // chosen, it reopens on parent 5 with that child's areaId marked.
        val currentParentId = if (parentId == 0) 1 else parentId
        leftAdapter.setSelectedAreaId(currentParentId)
        leftAdapter.setNewData(addressList)
        rightAdapter.setSelectedArea(currentParentId, areaId)
        // Scrolls the left column to the matching parent and loads its children on the right; if
        // no parent matches, the right column stays empty.
        for (i in addressList!!.indices) {
            if (currentParentId == addressList!![i].areaId) {
                leftRecyclerView.smoothScrollToPosition(i)
                rightAdapter.setNewData(addressList!![i].child)
                break
            }
        }
        // Tapping a parent only highlights it and previews its children; the search filters stay
        // unchanged until a child is picked.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = leftAdapter.data[position]
            val child = bean?.child
            leftAdapter.setSelectedAreaId(bean!!.areaId)
            rightAdapter.setNewData(child)
        }
        // Picking a child commits the region, shows its name on the header, clears the list,
        // reruns the search from page 1, resets the title label and jobTitle, and closes the
        // popup.
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            val childItem = rightAdapter.data[position]!!
            parentId = childItem.parentId
            areaId = childItem.areaId
            binding.confirmText.text = childItem.name
            pageNum = 1
            records.clear()
            this@CandidatesSelectSearchResultActiviy.adapter?.setNewData(emptyList())
            this@CandidatesSelectSearchResultActiviy.adapter?.keyword = searchKeyword
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            presenter?.let { it.searchCandidates(it.buildSearchParams(pageNum, pageSize, searchKeyword, interviewState, sourceDict), true) }
            binding.titleText.text = "全部职位"
            jobTitle = ""
            popupWindow?.dismiss()
        }
        // Tapping the popup's root view outside the list rows closes it.
        view.setOnClickListener { popupWindow?.dismiss() }
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Reverts the up arrow and highlight colour that AddressFilterClickListener set when the
        // popup opened.
        popupWindow?.setOnDismissListener {
            binding.filterIcon.setImageResource(R.mipmap.filter_arror_down)
            binding.confirmText.setTextColor(ClickThrottle.getColor(appContext, R.color.color_333333))
        }
        // A focusable popup takes key input, so the back key closes it; outside touches are not
        // used to dismiss it.
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true
        popupWindow?.showAtLocation(binding.tagLayout, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Type 1 builds the stage picker and type 2 the source picker, marking the entry that matches
     * the current filter value with a tick.
     */
    private fun showScreen(type: Int, options: List<String>?) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_filter_window, null)
        val titleText = view.findViewById<TextView>(R.id.titleText)!!
        when (type) {
            1 -> titleText.text = "招聘阶段"
            2 -> titleText.text = "投递来源"
        }
        // Stage values are the index plus one; source values are the index, with "" for the first entry
        val filterOptions = ArrayList<FilterOption>()
        options?.forEachIndexed { index, optionName ->
            val isSelected = when (type) {
                // For stages, position 0 is ticked when the state is empty or "1", and position 2
                // is ticked when the state's text is "3". For sources, position 0 is ticked for ""
                // or "0".
                1 -> if (index == 0) StringUtils.isEmpty(interviewState.toString()) || interviewState.toString() == "1" else interviewState.toString() == (index + 1).toString()
                2 -> if (index == 0) StringUtils.isEmpty(sourceDict.toString()) || sourceDict.toString() == "0" else sourceDict.toString() == index.toString()
                else -> false
            }
            val stageValue = when (type) {
                1 -> if (index == 0) "1" else (index + 1).toString()
                2 -> if (index == 0) "" else index.toString()
                else -> ""
            }
            filterOptions.add(FilterOption(optionName, stageValue, isSelected))
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.filterRecyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        val mAdapter = object : BaseQuickAdapter<FilterOption, BaseViewHolder>(R.layout.item_filter_view, filterOptions) {
            override fun convert(helper: BaseViewHolder?, item: FilterOption?) {
                helper?.setText(R.id.name, item?.name)
                helper?.setVisible(R.id.selectedIcon, item?.isSelected == true)
                // Compares the holder's position with the last index to drop the divider and add
                // bottom padding on the final row only.
                val isLastItem = helper?.adapterPosition == data.size - 1
                helper?.setVisible(R.id.bottomLine, !isLastItem)
                val itemView = helper?.itemView
                if (isLastItem) {
                    itemView?.setPadding(
                        itemView.paddingLeft,
                        itemView.paddingTop,
                        itemView.paddingRight,
                        this@CandidatesSelectSearchResultActiviy.appContext.resources.getDimensionPixelSize(R.dimen.dp_15)
                    )
                } else {
                    // The padding is cleared explicitly because a recycled holder may still carry
                    // the last-row padding.
                    itemView?.setPadding(
                        itemView.paddingLeft,
                        itemView.paddingTop,
                        itemView.paddingRight,
                        0
                    )
                }
            }
        }
        recyclerView.adapter = mAdapter
        // Keeps exactly one option ticked, stores the new filter value and header label, then
        // restarts the search from page 1.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            filterOptions.forEachIndexed { index, filterOption ->
                filterOption.isSelected = index == position
            }
            when (type) {
                1 -> {
                    if (position == 0) {
                        interviewState = "1"
                        binding.titleText.text = "简历初筛"
                    } else {
                        // Stored as an Int, e.g. position 2 gives 3, which later matches "3"
                        // through toString.
                        interviewState = position + 1
                        binding.titleText.text = options?.get(position) ?: "简历初筛"
                    }
                }
                2 -> {
                    if (position == 0) {
                        sourceDict = ""
                        binding.emptyText.text = "全部"
                    } else {
                        // Stored as the list position itself, e.g. position 4 gives 4.
                        sourceDict = position
                        binding.emptyText.text = options?.get(position) ?: "投递来源"
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
            // Clears the current rows at once and re-enables load-more so that the new filter
            // starts from an empty first page.
            pageNum = 1
            records.clear()
            this@CandidatesSelectSearchResultActiviy.adapter?.setNewData(emptyList())
            this@CandidatesSelectSearchResultActiviy.adapter?.keyword = searchKeyword
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            presenter?.let { it.searchCandidates(it.buildSearchParams(pageNum, pageSize, searchKeyword, interviewState, sourceDict), false) }
            popupWindow?.dismiss()
        }
        view.setOnClickListener { popupWindow?.dismiss() }
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Reverts the arrow and colour on whichever header opened this popup, mirroring the click
        // listener for that type.
        popupWindow?.setOnDismissListener {
            when (type) {
                1 -> {
                    binding.searchIcon.setImageResource(R.mipmap.filter_arror_down)
                    binding.titleText.setTextColor(ClickThrottle.getColor(appContext, R.color.color_333333))
                }
                2 -> {
                    binding.clearIcon.setImageResource(R.mipmap.filter_arror_down)
                    binding.emptyText.setTextColor(ClickThrottle.getColor(appContext, R.color.color_333333))
                }
            }
        }
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true
        popupWindow?.showAtLocation(binding.tagLayout, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Runs a new search only on an Enter key-down; a null event or any other key returns false,
     * which leaves the action to the default handling.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            // The text is trimmed, and an empty keyword is still searched.
            searchKeyword = view?.text.toString().trim()
            adapter?.keyword = searchKeyword
            pageNum = 1
            records.clear()
            adapter?.setNewData(emptyList())
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.resetNoMoreData()
            presenter?.let { it.searchCandidates(it.buildSearchParams(pageNum, pageSize, searchKeyword, interviewState, sourceDict), false) }
            KeyboardUtils.hideKeyboard(this)
            return true
        }
        return false
    }

    /**
     * Requests the next page with the current filters; showCandidateResults appends it, or
     * onCandidateSearchFailed rolls pageNum back.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        presenter?.let { it.searchCandidates(it.buildSearchParams(pageNum, pageSize, searchKeyword, interviewState, sourceDict), false) }
    }

    /**
     * Pull-to-refresh reuses initView, so it keeps the current keyword and filters.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The guard skips a reload if onResume runs before createViewBinding has assigned binding.
        if (::binding.isInitialized) {
            initView()
        }
    }

    /**
     * Resets paging and reruns the search without clearing records, so the old rows stay visible
     * until showCandidateResults replaces them for page 1.
     */
    override fun initView() {
        pageNum = 1
        adapter?.keyword = searchKeyword
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.let { it.searchCandidates(it.buildSearchParams(pageNum, pageSize, searchKeyword, interviewState, sourceDict), true) }
    }

    // Ignores clicks that follow the previous one on the same view within delayMillis
    private class BackClickListener(private val target: View, private val delayMillis: Long, private val activity: CandidatesSelectSearchResultActiviy) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            // Views that implement Checkable skip the time check and act on every click.
            if (currentTime - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                activity.finish()
            }
        }
    }

    /**
     * Closes the screen just like the back button, with the same 1000 ms throttle.
     */
    private class CancelClickListener(private val target: View, private val delayMillis: Long, private val activity: CandidatesSelectSearchResultActiviy) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                activity.finish()
            }
        }
    }

    /**
     * Switches the region header to the up arrow and highlight colour before opening the picker;
     * the popup's dismiss listener reverts both.
     */
    private class AddressFilterClickListener(private val target: View, private val delayMillis: Long, private val activity: CandidatesSelectSearchResultActiviy) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                activity.binding.filterIcon.setImageResource(R.mipmap.filter_arror_up)
                activity.binding.confirmText.setTextColor(ClickThrottle.getColor(activity.appContext, R.color.color_2979FF))
                activity.showAddressPopup()
            }
        }
    }

    /**
     * Opens the stage picker as type 1 and highlights its header until the popup is dismissed.
     */
    private class StageFilterClickListener(private val target: View, private val delayMillis: Long, private val activity: CandidatesSelectSearchResultActiviy) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                activity.binding.searchIcon.setImageResource(R.mipmap.filter_arror_up)
                activity.binding.titleText.setTextColor(ClickThrottle.getColor(activity.appContext, R.color.color_2979FF))
                activity.showScreen(1, activity.stageOptions)
            }
        }
    }

    /**
     * Opens the source picker as type 2 and highlights its header until the popup is dismissed.
     */
    private class SourceFilterClickListener(private val target: View, private val delayMillis: Long, private val activity: CandidatesSelectSearchResultActiviy) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                activity.binding.clearIcon.setImageResource(R.mipmap.filter_arror_up)
                activity.binding.emptyText.setTextColor(ClickThrottle.getColor(activity.appContext, R.color.color_2979FF))
                activity.showScreen(2, activity.sourceOptions)
            }
        }
    }

    companion object
}
