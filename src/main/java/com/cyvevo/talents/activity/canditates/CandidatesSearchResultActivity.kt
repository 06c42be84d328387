/*
 * Shows paged candidate search results for a keyword passed in the launching intent, in a list
 * with pull-to-refresh, load-more and bottom popups for area and list filters. init reads the
 * address tree from an asset, the keyword and the saved history, then sets up the adapter and
 * listeners. initView (run from onResume, onRefresh, the Enter key and popup picks) asks the
 * presenter for page 1, and onLoadMore asks for the next page. The presenter answers through
 * showSearchResults or onSearchFailed, and the shared pageNum decides whether a page replaces the
 * list or is appended to it. The popups share the single popupWindow field, are anchored at the
 * bottom of popupAnchor, and restore their header label's icon and colour when dismissed.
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
import com.cyvevo.talents.adapter.home.SearchResultCandidatesListAdapter
import com.cyvevo.talents.bean.AddressBean
import com.cyvevo.talents.bean.ChildItem
import com.cyvevo.talents.bean.JobCandidateVo
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.databinding.ActivityCandidatesSearchResultBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.base.net.encryption.JsonUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import app.interview.view.SearchView
import click.ClickThrottle
import presenter.SearchPresenter
import app.files.AssetUtils
import app.files.KeywordHighlighter
import utils.KeyboardUtils as KeyboardUtil
import util.PreferenceHelper as LocalStorage
import util.StringUtils as StringUtil

import java.util.ArrayList

class CandidatesSearchResultActivity : BaseMvpActivity<SearchPresenter>(), SearchView, OnRefreshListener, OnLoadMoreListener, TextView.OnEditorActionListener {
    private lateinit var binding: ActivityCandidatesSearchResultBinding
    /**
     * Two-level area tree parsed from the "address.txt" asset in init; showAddressPopup fills its
     * left list from the top level and its right list from an entry's child list.
     */
    private var addressList: MutableList<AddressBean>? = null
    /**
     * Area parent chosen in the address popup; 0 means none, and the popup then opens on the
     * top-level entry whose areaId is 1.
     */
    private var selectedParentId = 0
    /**
     * Area chosen in the address popup's right list; -1 means none. resetFilters returns it to -1.
     */
    private var selectedAreaId = -1
    /**
     * Read from the intent extra key "orgin", spelled as written, and defaults to 0 when absent.
     */
    private var origin = 0
    private var searchText: String? = ""
    private var jobTitle: String? = ""
    private var popupWindow: PopupWindow? = null
    private var adapter: SearchResultCandidatesListAdapter? = null
    /**
     * 1-based page of the next or latest request. initView resets it to 1, onLoadMore increments
     * it and onSearchFailed steps it back, and showSearchResults replaces the list only when it is
     * 1.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * The one list handed to the adapter on every result; page 1 clears and refills it, and later
     * pages append to it.
     */
    private val candidates: MutableList<JobCandidateVo> = ArrayList<JobCandidateVo>()
    /**
     * Recent keywords, newest first, stored comma-joined under "search_record" and kept to at most
     * five entries by saveSearchHistory.
     */
    private var searchHistory: MutableList<String?> = ArrayList<String?>()
    private var loading = false
    private var stageList: Nothing? = null
    private var sourceList: Nothing? = null

    /**
     * Sets the lateinit binding, which onResume checks with isInitialized before using it.
     */
    public override fun createViewBinding(): ViewBinding {
        binding = ActivityCandidatesSearchResultBinding.inflate(getLayoutInflater())
        return binding
    }

    public override fun createPresenter(): SearchPresenter {
        return SearchPresenter(appContext, this)
    }

    /**
     * initRecyclerView runs before initListeners and ends in showEmptyState, so the empty state
     * shows until the first result arrives.
     */
    public override fun init() {
        addressList = JsonUtil.getObjectList<AddressBean>(
            AssetUtils.readAssetAsString(
                appContext,
                "address.txt"
            ), AddressBean::class.java
        )
        // A missing extras bundle or key gives an empty keyword, which then becomes both the
        // initial search text and the input's text.
        searchText = getIntent().getExtras()?.getString("search_content") ?: ""
        origin = getIntent().getExtras()?.getInt("orgin") ?: 0
        binding.searchHeader.searchInput.setText(searchText)

        searchHistory = StringUtil.StringToList(LocalStorage.getString("search_record", ""), ",")

        initRecyclerView()

        initListeners()
    }

    /**
     * Called from onResume, onRefresh and popup picks, so each of them restarts the list at page 1
     * with the current searchText; the request passes true here and false in onLoadMore.
     */
    public override fun initView() {
        // 从第一页重新搜索
        pageNum = 1
        presenter?.searchJobs(
            presenter.buildSearchParams(
                pageNum,
                pageSize,
                searchText ?: "",
                2
            ), true
        )
    }

    /**
     * Ignores its argument; the Enter key and popup clicks call it directly with
     * binding.mRefreshLayout to restart from page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initView()
    }

    /**
     * Increments before asking, so a failure can step back. Example: with pages 1 and 2 loaded,
     * pageNum goes from 2 to 3; if that request fails, onSearchFailed sets it back to 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        presenter?.searchJobs(
            presenter.buildSearchParams(
                pageNum,
                pageSize,
                searchText ?: "",
                2
            ), false
        )
    }

    /**
     * Only an Enter key-down event triggers a search; a call with a null event returns false and
     * leaves handling to the default editor action. The keyword is saved and given to the adapter
     * before the refresh, so the reloaded list is rendered with it.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            searchText = (v?.getText().toString()).trim()
            // 保存搜索记录
            saveSearchHistory(searchText)
            // 设置搜索关键词
            adapter?.setKeyword(searchText ?: "")
            // 重置筛选条件
            resetFilters()
            // 重新获取数据
            onRefresh(binding.mRefreshLayout)
            KeyboardUtil.hideSoftInput(this)

            return true
        }

        return false
    }

    public override fun onSearchFailed() {
        // Both indicators are stopped because a failure can come from either a refresh or a
        // load-more request. A failed load-more gives its page back, so the next attempt asks for
        // it again.
        if (pageNum > 1) {
            pageNum--
        }
        binding.mRefreshLayout.finishRefresh()
        binding.mRefreshLayout.finishLoadMore()
        showToast("搜索失败，请重试")
    }

    /**
     * Count comes from the response total, and a null bean, page or total counts as 0 and shows
     * the empty state. The header text embeds the count and passes the count string as the part to
     * highlight, e.g. total 23 gives "候选人 共 23 个结果" with "23" marked.
     */
    public override fun showSearchResults(searchBean: SearchBean?) {
        loading = false
        binding.mRefreshLayout.finishRefresh()
        binding.mRefreshLayout.finishLoadMore()
        val count: Int = searchBean?.jobCandidateVos?.total ?: 0
        if (count == 0) {
            showEmptyState()
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.tagLayout.setVisibility(View.GONE)
        }
        binding.keywordText.setText(
            KeywordHighlighter.highlightFirstMatch(
                appContext,
                "候选人 共 " + count + " 个结果",
                count.toString(),
                2131099721
            )
        )

        // Null records give an empty list, so a page with no records appends nothing.
        val list: List<JobCandidateVo> =
            searchBean?.jobCandidateVos?.records ?: emptyList()
        if (pageNum == 1) {
            candidates.clear()
            candidates.addAll(list)

        } else {
            candidates.addAll(list)
        }
        adapter?.setNewData(candidates)
        // 检查是否还有更多数据
        if (candidates.size >= count) {
            binding.mRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.mRefreshLayout.finishLoadMore()
        }

    }

    /**
     * Each click handler runs only when more than 1000 ms have passed since ClickThrottle's stored
     * time for that view, or always when the view is Checkable; the handler then records the new
     * time before acting.
     */
    private fun initListeners() {
        // 防重复点击：1秒内只响应一次
        val backButton = binding.searchHeader.backButton
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 1000L || backButton is Checkable) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        binding.searchHeader.searchInput.setOnEditorActionListener(this)

        // This view, held as searchButton, closes the activity just as the back button does.
        val searchButton = binding.searchHeader.cancelView
        searchButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(searchButton) > 1000L || searchButton is Checkable) {
                ClickThrottle.setLastClickTime(searchButton, currentTimeMillis)
                finish()
            }
        }

        // 设置SmartRefreshLayout
        binding.mRefreshLayout.setEnableRefresh(true)
        binding.mRefreshLayout.setEnableLoadMore(true)
        binding.mRefreshLayout.setOnRefreshListener(this)
        binding.mRefreshLayout.setOnLoadMoreListener(this)
        // With a first page too short to fill the list, no load-more is triggered.
        binding.mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        val resultLayout = binding.resultLayout
        // Marks the area label as active before the popup opens; the popup's dismiss listener puts
        // back the drop-down icon and colour.
        resultLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(resultLayout) > 1000L || resultLayout is Checkable) {
                ClickThrottle.setLastClickTime(resultLayout, currentTimeMillis)
                binding.filterButton.setImageResource(R.mipmap.icon_location_gray)
                binding.countText.setTextColor(ClickThrottle.getColor(appContext, 2131099654))
                showAddressPopup()
            }
        }

        val filterLayout = binding.filterLayout
        // Restyles stageArrow and sortText, which showScreen's dismiss listener restores for type
        // 1.
        filterLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(filterLayout) > 1000L || filterLayout is Checkable) {
                ClickThrottle.setLastClickTime(filterLayout, currentTimeMillis)
                binding.stageArrow.setImageResource(R.mipmap.icon_location_gray)
                binding.sortText.setTextColor(ClickThrottle.getColor(appContext, 2131099654))
                showScreen(1, sourceList)
            }
        }

        val sortLayout = binding.sortLayout
        // Restyles clearButton and sourceText, which showScreen's dismiss listener restores for
        // type 2.
        sortLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(sortLayout) > 1000L || sortLayout is Checkable) {
                ClickThrottle.setLastClickTime(sortLayout, currentTimeMillis)
                binding.clearButton.setImageResource(R.mipmap.icon_location_gray)
                binding.sourceText.setTextColor(ClickThrottle.getColor(appContext, 2131099654))
                showScreen(2, stageList)
            }
        }
    }

    private fun initRecyclerView() {
        binding.resultList.setLayoutManager(LinearLayoutManager(appContext))

        adapter = SearchResultCandidatesListAdapter(R.layout.item_search_list_candidate)
        binding.resultList.setAdapter(adapter)

        adapter?.setNewData(candidates)

        // Reads the tapped candidate from the adapter's own data; with no adapter or data nothing
        // opens. Otherwise it passes the candidate id and the current searchText to
        // CandidateDetailActivity.
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { obj, view, position ->
            val list: MutableList<JobCandidateVo>? = if ((adapter != null
                                && adapter!!.getData() != null)
            ) adapter!!.getData()
            else null
            val candidate: JobCandidateVo? = if ((list != null))
                list.get(position)
            else
                null
            if (candidate != null) {
                val intent: Intent = Intent(appContext, CandidateDetailActivity::class.java)
                val bundle: Bundle = Bundle()
                bundle.putLong("candidateId", candidate.id)
                bundle.putString("searchData", searchText)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        // 初始显示空状态
        showEmptyState()
    }


    /**
     * Reloads page 1 every time the activity returns to the foreground, for example after the
     * detail screen. The isInitialized check avoids touching the lateinit binding before
     * createViewBinding has set it.
     */
    override fun onResume() {
        super.onResume()
        // 只有在初始化完成后才执行
        if (this::binding.isInitialized) {
            this.initView()
        }
    }


    /**
     * Puts the three header labels back to their default text, drop-down icon and colour, and
     * returns the selection fields to their starting values 0, -1 and "".
     */
    private fun resetFilters() {
        binding.countText.setText("招聘中的职位")
        binding.filterButton.setImageResource(R.mipmap.icon_drop_down)
        binding.countText.setTextColor(ClickThrottle.getColor(appContext, 2131099721))
        binding.sortText.setText("招聘阶段")
        binding.stageArrow.setImageResource(R.mipmap.icon_drop_down)
        binding.sortText.setTextColor(ClickThrottle.getColor(appContext, 2131099721))
        binding.sourceText.setText("投递来源")
        binding.clearButton.setImageResource(R.mipmap.icon_drop_down)
        binding.sourceText.setTextColor(ClickThrottle.getColor(appContext, 2131099721))
        selectedParentId = 0
        selectedAreaId = -1
        jobTitle = ""
    }

    /**
     * A blank keyword is ignored. A new keyword goes to the front, and a full list first drops its
     * oldest entry, e.g. [a,b,c,d,e] plus f gives [f,a,b,c,d]; a keyword already present keeps its
     * place. The list is written back on every non-blank call.
     */
    private fun saveSearchHistory(keyword: String?) {
        if (StringUtil.isEmpty(keyword)) return

        if (!searchHistory.contains(keyword)) {
            if (searchHistory.size > 4) {
                searchHistory.removeAt(searchHistory.size - 1)
            }

            searchHistory.add(0, keyword)
        }

        // 保存搜索记录
        LocalStorage.putString(
            "search_record",
            StringUtil.ListToString<String>(searchHistory, ",")
        )
    }


    /**
     * Shows tagLayout and hides contentLayout; showSearchResults reverses this when the total is
     * above 0.
     */
    private fun showEmptyState() {
        binding.emptyView.emptyText.setText("搜索无数据")
        binding.emptyView.emptyImage.setImageResource(R.mipmap.icon_search_empty)
        binding.tagLayout.setVisibility(View.VISIBLE)
        binding.contentLayout.setVisibility(View.GONE)
    }


    /**
     * Two-pane area picker: the left list holds top-level areas and the right list holds the
     * children of the highlighted one.
     */
    private fun showAddressPopup() {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.popup_address, null)

        val leftRecyclerView =
            popupView.findViewById<RecyclerView>(R.id.left_recycler_view)!!
        val rightRecyclerView =
            popupView.findViewById<RecyclerView>(R.id.right_recycler_view)!!

        // 左侧列表
        leftRecyclerView.setLayoutManager(LinearLayoutManager(appContext))
        // 右侧列表
        rightRecyclerView.setLayoutManager(LinearLayoutManager(appContext))
        val leftAdapter: AddressLeftAdapter = AddressLeftAdapter()
        val rightAdapter: AddressRightAdapter = AddressRightAdapter()
        leftRecyclerView.setAdapter(leftAdapter)
        rightRecyclerView.setAdapter(rightAdapter)
        // With no parent chosen, the popup opens on areaId 1, e.g. selectedParentId 0 gives
        // scrollIndex 1.
        var scrollIndex = selectedParentId
        if (selectedParentId == 0) {
            scrollIndex = 1
        }
        leftAdapter.setSelectedAreaId(scrollIndex)
        leftAdapter.setNewData(addressList)
        rightAdapter.setSelectedArea(scrollIndex, selectedAreaId)

        // Scrolls to the first top-level entry whose areaId equals scrollIndex and shows its
        // children; if none matches, the right list stays empty.
        for (i in addressList?.indices!!) {
            if (scrollIndex == addressList!!.get(i).areaId) {
                leftRecyclerView.smoothScrollToPosition(i)
                rightAdapter.setNewData(addressList!!.get(i).child)
                break
            }
        }
        // Only changes which parent is highlighted and listed; the selection fields change only
        // when a child is tapped.
        leftAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val list: MutableList<AddressBean?> =
                leftAdapter.data as MutableList<AddressBean?>
            val rightAddressList = list.get(position)!!.child
            leftAdapter.setSelectedAreaId(list.get(position)!!.areaId)
            rightAdapter.setNewData(rightAddressList)
        })
        // Commits the child's parent and area ids and shows its name. It then reloads page 1,
        // resets the job label and jobTitle, and closes the popup, whose dismiss listener restores
        // the area label style.
        rightAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item: ChildItem =
                rightAdapter.data.get(position) as ChildItem
            selectedParentId = item.parentId
            selectedAreaId = item.areaId
            binding.countText.setText(item.name)
            onRefresh(binding.mRefreshLayout)
            binding.sortText.setText("全部职位")
            jobTitle = ""
            popupWindow?.dismiss()
        })

        // 点击弹窗背景关闭
        popupView.setOnClickListener(View.OnClickListener { v: View? -> popupWindow?.dismiss() })

        // 创建PopupWindow
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 设置关闭监听器
        popupWindow!!.setOnDismissListener {
            binding.filterButton.setImageResource(R.mipmap.icon_drop_down)
            binding.countText.setTextColor(ClickThrottle.getColor(appContext, 2131099721))
        }

        // Outside touches do not close the popup; it closes through the background and item click
        // handlers.
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.setFocusable(true)

        // 显示在底部
        popupWindow?.showAtLocation(binding.popupAnchor, Gravity.BOTTOM, 0, 0)
    }


    //1：招聘阶段 2：投递来源
    private fun showScreen(type: Int, list: MutableList<SearchBean>?) {
        // Single-list popup; type only decides which header label the dismiss listener restores.
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.popup_screen, null)

        val recyclerView =
            popupView.findViewById<RecyclerView>(2131296867)!!

        recyclerView.setLayoutManager(LinearLayoutManager(appContext))
        val mAdapter =
            object : BaseQuickAdapter<SearchBean?, BaseViewHolder?>(
                R.layout.item_pop_search_filter,
                list
            ) {
                public override fun convert(
                    helper: BaseViewHolder?,
                    item: SearchBean?
                ) {
                    // A row is last when its adapter position equals the data size minus one; a
                    // null holder counts as not last.
                    val isLast = if (helper != null) helper.adapterPosition == getData().size - 1 else false

                    // 设置默认可见，最后一项设为不可见
                    helper?.setVisible(R.id.bottom_view, !isLast)

                    // 设置间距：最后一项设置padding，其他项去掉padding
                    val view = helper?.itemView
                    if (isLast) {
                        if (view != null) {
                            view.setPadding(
                                view.paddingLeft, view.paddingTop, view.paddingRight,
                                appContext.getResources()
                                    .getDimensionPixelSize(R.dimen.dp_15)
                            )
                        }
                    } else if (view != null) {
                        // Rows other than the last get their bottom padding reset to 0 because
                        // recycled item views keep padding from an earlier bind as the last row.
                        view.setPadding(
                            view.paddingLeft, view.paddingTop, view.paddingRight, 0
                        )
                    }
                }
            }

        recyclerView.setAdapter(mAdapter)
        // A tap refreshes the rows, reloads page 1 and closes the popup.
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter.notifyDataSetChanged()
            onRefresh(binding.mRefreshLayout)
            popupWindow?.dismiss()
        })

        // 点击弹窗背景关闭
        popupView.setOnClickListener(View.OnClickListener { v: View? -> popupWindow?.dismiss() })

        // 创建PopupWindow
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 设置关闭监听器
        popupWindow!!.setOnDismissListener {
            // Type 1 restores the stage label, type 2 the source label; any other type restores
            // neither.
            if (type == 1) {
                binding.stageArrow.setImageResource(R.mipmap.icon_drop_down)
                binding.sortText.setTextColor(ClickThrottle.getColor(appContext, 2131099721))
            } else if (type == 2) {
                binding.clearButton.setImageResource(R.mipmap.icon_drop_down)
                binding.sourceText.setTextColor(ClickThrottle.getColor(appContext, 2131099721))
            }
        }

        popupWindow?.setOutsideTouchable(false)
        popupWindow?.setFocusable(true)

        // 显示在底部
        popupWindow?.showAtLocation(binding.popupAnchor, Gravity.BOTTOM, 0, 0)
    }


    companion object {
    }
}
