/*
 * Shows candidate search results: it reads the keyword from the launching intent, asks
 * CandidateSearchPresenter for pages of candidates and shows them through
 * CandidatsSelectSearchResultAdapter, passing it the keyword via setKeyword. The search state
 * lives in activity fields: keyword, interview stage, source and page number. Keyboard search,
 * refresh, resume and the area, stage and source popups all reset pageNum to 1 and query again,
 * while load-more increments it. Results return through onSearchSuccess or onSearchFailed, which
 * merge pages into candidateRecords, update the total count and turn load-more on or off. Nested
 * throttled click listener classes open the popups or finish the activity.
 */
package com.cyvevo.talents.activity.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import model.FilterOption

import utils.KeyboardUtils
import util.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.lawyer.adapter.home.AddressLeftAdapter
import com.cyvevo.lawyer.adapter.home.AddressRightAdapter
import com.cyvevo.talents.adapter.home.CandidatsSelectSearchResultAdapter
import com.cyvevo.talents.bean.AddressBean
import com.cyvevo.talents.bean.CandidateSearchBean
import com.cyvevo.talents.bean.CandidateSearchRecord
import com.cyvevo.talents.bean.ChildItem
import com.cyvevo.talents.databinding.ActivityCandidatesSelectSearchResultActiviyBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.ArrayList

import contract.CandidateSearchView

import presenter.CandidateSearchPresenter

import util.AssetFileUtils
import util.HighlightTextUtils

import click.ClickThrottle as ClickUtils

import json.JsonUtils

/**
 * Receives results as a CandidateSearchView and also handles its own refresh, load-more and
 * editor-action callbacks, all attached in bindListeners.
 */
class CandidatesSelectSearchResultActiviy : BaseMvpActivity<CandidateSearchPresenter>(),
    CandidateSearchView, OnRefreshListener, OnLoadMoreListener,
    TextView.OnEditorActionListener {
    private lateinit var binding: ActivityCandidatesSelectSearchResultActiviyBinding
    /**
     * Area tree parsed from the address.txt asset in init; showAddressPopup reads it with a
     * non-null assertion, so init must run before that popup opens.
     */
    private var addresses: List<AddressBean>? = null
    /**
     * A value of 0 means no area has been picked yet; showAddressPopup then preselects area id 1.
     */
    private var parentId = 0
    /**
     * Stays -1 until a right-column area is picked; it is handed to AddressRightAdapter to mark
     * the selected child.
     */
    private var areaId = -1
    private var searchContent = ""
    /**
     * Typed Any because it holds the empty string for "no filter" or an Int position after a pick;
     * every comparison goes through toString.
     */
    private var sourceDictValue: Any = ""
    /**
     * Uses the same String-or-Int scheme as sourceDictValue: "1" is the first stage, and a pick at
     * position p stores p + 1.
     */
    private var interviewState: Any = "1"
    private var positionName = ""
    private var popupWindow: PopupWindow? = null
    /**
     * One-based page index; onLoadMore raises it before the request and onSearchFailed lowers it
     * again, so a retry asks for the same page.
     */
    private var pageNum = 1
    private var pageSize = 10
    private var candidateAdapter: CandidatsSelectSearchResultAdapter? = null
    private val candidateRecords = ArrayList<CandidateSearchRecord>()
    private var loading = false

    /**
     * Order matters: showScreen maps list position p to the stored stage value p + 1.
     */
    private val interviewStateOptions =
        listOf("简历初筛", "一面", "二面", "三面", "总部offer审批", "接受offer", "已入职", "已终止")
    /**
     * Position 0 means no source filter (empty value); position p > 0 is stored as p.
     */
    private val sourceOptions = listOf("全部", "Boss直聘", "智联招聘", "猎聘", "内推", "其他")

    override fun createPresenter(): CandidateSearchPresenter {
        return CandidateSearchPresenter(context, this)
    }

    override fun createViewBinding(): ViewBinding {
        binding =
            ActivityCandidatesSelectSearchResultActiviyBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Address data and the keyword are set before initCandidateList so the adapter receives the
     * initial keyword; listeners are bound last.
     */
    override fun init() {
        addresses = JsonUtils.parseList(
            AssetFileUtils.readAsset(context, "address.txt"),
            AddressBean::class.java
        )
        initStatusBar()
        val extras = intent.extras
        searchContent = extras?.getString("search_content") ?: ""
        binding.o.b.setText(searchContent)
        binding.o.f.text = "候选人"
        initCandidateList()
        bindListeners()
    }

    /**
     * Restarts from page 1 with the current filters; onRefresh and onResume both come here, so
     * returning from the detail screen runs the search again.
     */
    override fun loadData() {
        pageNum = 1
        candidateAdapter?.setKeyword(searchContent)
        binding.l.setEnableLoadMore(true)
        binding.l.resetNoMoreData()
        presenter?.searchCandidates(
            presenter.buildSearchParams(
                pageNum,
                pageSize,
                searchContent,
                interviewState,
                sourceDictValue
            ), true
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * Requests the next page with unchanged filters; onSearchSuccess appends it because pageNum is
     * then above 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        presenter?.searchCandidates(
            presenter.buildSearchParams(
                pageNum,
                pageSize,
                searchContent,
                interviewState,
                sourceDictValue
            ), false
        )
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reacts only to the Enter key (keyCode 66 is KEYCODE_ENTER) on its down action (0 is
        // ACTION_DOWN); a null event or any other action returns false so default handling
        // continues.
        if (event != null && event.keyCode == 66 && event.action == 0) {
            searchContent = v?.text.toString().trim()
            candidateAdapter?.setKeyword(searchContent)
            pageNum = 1
            // Empties the shown list at once so stale rows disappear before the new first page
            // arrives.
            candidateRecords.clear()
            candidateAdapter?.notifyDataSetChanged()
            binding.l.setEnableLoadMore(true)
            binding.l.resetNoMoreData()
            presenter?.searchCandidates(
                presenter.buildSearchParams(
                    pageNum,
                    pageSize,
                    searchContent,
                    interviewState,
                    sourceDictValue
                ), false
            )
            KeyboardUtils.hideKeyboard(this)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // binding is lateinit; the check keeps loadData from touching it before createViewBinding
        // has assigned it.
        if (::binding.isInitialized) {
            loadData()
        }
    }

    private fun initCandidateList() {
        binding.n.setLayoutManager(LinearLayoutManager(context))
        candidateAdapter =
            CandidatsSelectSearchResultAdapter(com.cyvevo.talents.R.layout.item_candidates_select_search_result)
        binding.n.setAdapter(candidateAdapter)
        candidateAdapter?.setNewData(candidateRecords)
        candidateAdapter?.setKeyword(searchContent)
        // Each row opens CandidateDetailActivity with the candidate id plus the current stage,
        // source and keyword as string extras; a null record at that position skips navigation.
        candidateAdapter?.setOnItemClickListener { adapter, view, position ->
            val record =
                candidateAdapter?.data?.get(position) as CandidateSearchRecord?
            record?.let { record ->
                val intent = Intent(
                    context,
                    CandidateDetailActivity::class.java
                )
                val bundle = Bundle()
                bundle.putLong("candidateId", record.id)
                bundle.putString("interviewState", interviewState.toString())
                bundle.putString("sourceDictValue", sourceDictValue.toString())
                bundle.putString("searchData", searchContent)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Starts in the empty state (binding.h shown, binding.g hidden) until onSearchSuccess
        // reports a non-zero total.
        showEmptyState()
    }

    private fun bindListeners() {
        val appCompatImageView = binding.o.c
        // All five click listeners share the same 1000 ms throttle delay.
        appCompatImageView.setOnClickListener(BackClickListener(appCompatImageView, 1000, this))
        binding.o.b.setOnEditorActionListener(this)
        val textView = binding.o.e
        textView.setOnClickListener(CancelClickListener(textView, 1000, this))
        binding.l.setEnableRefresh(true)
        binding.l.setEnableLoadMore(true)
        binding.l.setOnRefreshListener(this)
        binding.l.setOnLoadMoreListener(this)
        binding.l.setEnableLoadMoreWhenContentNotFull(false)
        val linearLayout = binding.j
        linearLayout.setOnClickListener(AddressFilterClickListener(linearLayout, 1000, this))
        val linearLayout2 = binding.f
        linearLayout2.setOnClickListener(
            InterviewStateClickListener(
                linearLayout2,
                1000,
                this
            )
        )
        val linearLayout3 = binding.i
        linearLayout3.setOnClickListener(SourceFilterClickListener(linearLayout3, 1000, this))
    }

    /**
     * Finishes the activity, throttled: a click counts only when more than delay ms have passed
     * since the last click time ClickUtils holds for this view, or when the view is Checkable.
     * With delay 1000, an accepted click at 5000 ms blocks a second one at 5600 ms.
     */
    class BackClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: CandidatesSelectSearchResultActiviy
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - ClickUtils.getLastClickTime(view) > delay || view is Checkable) {
                ClickUtils.setLastClickTime(view, current)
                (view as AppCompatImageView)
                activity.finish()
            }
        }
    }

    /**
     * Same throttled finish as BackClickListener, attached to binding.o.e.
     */
    class CancelClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: CandidatesSelectSearchResultActiviy
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - ClickUtils.getLastClickTime(view) > delay || view is Checkable) {
                ClickUtils.setLastClickTime(view, current)
                (view as TextView)
                activity.finish()
            }
        }
    }

    /**
     * Switches binding.d to the up icon and binding.s to colorBlue, then opens the area popup,
     * whose dismiss listener restores both.
     */
    class AddressFilterClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: CandidatesSelectSearchResultActiviy
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - ClickUtils.getLastClickTime(view) > delay || view is Checkable) {
                ClickUtils.setLastClickTime(view, current)
                (view as LinearLayout)
                activity.binding.d.setImageResource(com.cyvevo.talents.R.mipmap.screen_ic_up)
                activity.binding.s
                    .setTextColor(ClickUtils.getColor(activity.context, com.cyvevo.talents.R.color.colorBlue))
                activity.showAddressPopup()
            }
        }
    }

    /**
     * Same pattern for the stage filter: binding.b and binding.p are highlighted before
     * showScreen(1, ...) opens.
     */
    class InterviewStateClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: CandidatesSelectSearchResultActiviy
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - ClickUtils.getLastClickTime(view) > delay || view is Checkable) {
                ClickUtils.setLastClickTime(view, current)
                (view as LinearLayout)
                activity.binding.b.setImageResource(com.cyvevo.talents.R.mipmap.screen_ic_up)
                activity.binding.p
                    .setTextColor(ClickUtils.getColor(activity.context, com.cyvevo.talents.R.color.colorBlue))
                activity.showScreen(1, activity.interviewStateOptions)
            }
        }
    }

    /**
     * Same pattern for the source filter: binding.c and binding.r are highlighted before
     * showScreen(2, ...) opens.
     */
    class SourceFilterClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: CandidatesSelectSearchResultActiviy
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val current = System.currentTimeMillis()
            if (current - ClickUtils.getLastClickTime(view) > delay || view is Checkable) {
                ClickUtils.setLastClickTime(view, current)
                (view as LinearLayout)
                activity.binding.c.setImageResource(com.cyvevo.talents.R.mipmap.screen_ic_up)
                activity.binding.r
                    .setTextColor(ClickUtils.getColor(activity.context, com.cyvevo.talents.R.color.colorBlue))
                activity.showScreen(2, activity.sourceOptions)
            }
        }
    }

    private fun showEmptyState() {
        binding.e.d.text = "搜索无数据"
        binding.e.b.setImageResource(com.cyvevo.talents.R.mipmap.nodata)
        binding.h.visibility = View.VISIBLE
        binding.g.visibility = View.GONE
    }

    /**
     * Two-column area picker: the left column lists top-level areas and the right column lists the
     * children of the highlighted one. Picking a child stores its ids, resets paging and searches
     * again.
     */
    private fun showAddressPopup() {
        val popupView = LayoutInflater.from(this).inflate(
            com.cyvevo.talents.R.layout.popup_address_select, null
        )
        val rvLeft = popupView.findViewById<RecyclerView>(com.cyvevo.talents.R.id.rv_address_left)
        val rvRight = popupView.findViewById<RecyclerView>(com.cyvevo.talents.R.id.rv_address_right)
        rvLeft.setLayoutManager(LinearLayoutManager(context))
        rvRight.setLayoutManager(LinearLayoutManager(context))
        val leftAdapter = AddressLeftAdapter()
        val rightAdapter = AddressRightAdapter()
        rvLeft.setAdapter(leftAdapter)
        rvRight.setAdapter(rightAdapter)
        // Falls back to area id 1 when nothing has been picked yet, so the left column always has
        // a highlighted entry.
        var areaIdTemp = parentId
        if (areaIdTemp == 0) {
            areaIdTemp = 1
        }
        leftAdapter.setSelectedAreaId(areaIdTemp)
        leftAdapter.setNewData(addresses)
        rightAdapter.setSelectedArea(areaIdTemp, areaId)
        val list = addresses
        // Finds the highlighted top-level area to scroll it into view and fill the right column
        // with its children; if no area matches, the right column stays empty.
        for (index in list!!.indices) {
            if (areaIdTemp == list.get(index).areaId) {
                rvLeft.smoothScrollToPosition(index)
                rightAdapter.setNewData(list.get(index).child)
                break
            }
        }
        // Left taps only change the highlight and the right column; no search runs until a child
        // is picked.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            val addressBean = leftAdapter.data.get(position) as AddressBean?
            val childItems = addressBean?.child
            leftAdapter.selectArea(addressBean!!.areaId)
            rightAdapter.setNewData(childItems)
        }
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            val childItem = rightAdapter.data.get(position) as ChildItem
            parentId = childItem.parentId
            areaId = childItem.areaId
            binding.s.text = childItem.name
            // Back to page 1 with an emptied list, so onSearchSuccess replaces rows rather than
            // appending them.
            pageNum = 1
            candidateRecords.clear()
            candidateAdapter?.setNewData(emptyList())
            candidateAdapter?.setKeyword(searchContent)
            binding.l.setEnableLoadMore(true)
            binding.l.resetNoMoreData()
            presenter?.searchCandidates(
                presenter.buildSearchParams(pageNum, pageSize, searchContent, interviewState, sourceDictValue),
                true
            )
            // Picking an area also resets the text of binding.p and clears positionName.
            binding.p.text = "全部职位"
            positionName = ""
            popupWindow?.dismiss()
        }
        // Tapping the popup's own root view, outside its lists, dismisses it.
        popupView.setOnClickListener { popupWindow?.dismiss() }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; each call builds a fresh
        // window and replaces the popupWindow reference.
        popupWindow = PopupWindow(popupView, -1, -2)
        popupWindow?.setOnDismissListener {
            binding.d.setImageResource(com.cyvevo.talents.R.mipmap.screen_ic_down)
            binding.s.setTextColor(
                ClickUtils.getColor(
                    context,
                    com.cyvevo.talents.R.color.primary_text_title
                )
            )
        }
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.setFocusable(true)
        // Gravity 80 is Gravity.BOTTOM, so the popup is placed at the bottom of the window that
        // binding.k belongs to.
        popupWindow?.showAtLocation(binding.k, 80, 0, 0)
    }

    /**
     * Single-choice filter popup: type 1 edits interviewState from interviewStateOptions, type 2
     * edits sourceDictValue from sourceOptions, and any other type gets no title and nothing
     * checked.
     */
    private fun showScreen(type: Int, titles: List<String>?) {
        val popupView = LayoutInflater.from(this).inflate(
            com.cyvevo.talents.R.layout.popup_filter_select, null
        )
        val tvTitle = popupView.findViewById<TextView>(com.cyvevo.talents.R.id.tv_title)
        when (type) {
            1 -> tvTitle.text = "招聘阶段"
            2 -> tvTitle.text = "投递来源"
        }
        val filterOptions = ArrayList<FilterOption>()
        titles?.forEachIndexed { index, title ->
            val i2 = index + 1
            // Marks the option that matches the current value. For stages, index 0 is checked when
            // the state is empty or "1", and index k when it equals k + 1, so state 3 checks index
            // 2. For sources, index 0 is checked when the value is empty or "0", and index k when
            // it equals k.
            val isChecked =
                if (type == 1) {
                    val stateStr = interviewState.toString()
                    if (index != 0) stateStr == i2.toString() else StringUtils.isEmpty(
                        stateStr
                    ) || stateStr == "1"
                } else if (type != 2) false else (if (index != 0) sourceDictValue.toString() == index.toString() else StringUtils.isEmpty(
                    sourceDictValue.toString()
                ) || sourceDictValue.toString() == "0")
            // Value stored on each FilterOption: stage index k gives k + 1 as text ("1" at index
            // 0), source index k gives k, and source index 0 gives "".
            val s: String = if (type == 1) {
                if (index == 0) "1" else i2.toString()
            } else if (type == 2 && index != 0) index.toString() else ""
            filterOptions.add(FilterOption(title, s, isChecked))
        }
        val rvList = popupView.findViewById<RecyclerView>(com.cyvevo.talents.R.id.rv_list)
        rvList.setLayoutManager(LinearLayoutManager(context))
        val mAdapter: BaseQuickAdapter<*, *> = object : BaseQuickAdapter<FilterOption?, BaseViewHolder?>(
            com.cyvevo.talents.R.layout.item_filter_option, filterOptions
        ) {
            public override fun convert(helper: BaseViewHolder?, item: FilterOption?) {
                helper?.setText(com.cyvevo.talents.R.id.tv_content, item?.title)
                helper?.setVisible(com.cyvevo.talents.R.id.iv_check, item?.isSelected == true)
            }
        }
        rvList.setAdapter(mAdapter)
        // Moves the single check mark to the tapped row, writes the new filter value and label,
        // then restarts the search from page 1.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            filterOptions.forEachIndexed { index, option ->
                option.isSelected = index == position
            }
            if (type == 1) {
                if (position == 0) {
                    interviewState = "1"
                    binding.p.text = "简历初筛"
                } else {
                    // Stored as an Int, so position 3 gives 4; the check test in the next popup
                    // compares through toString, so "4" matches.
                    interviewState = position + 1
                    binding.p.text = titles?.get(position) ?: "简历初筛"
                }
            } else if (type == 2) {
                if (position == 0) {
                    sourceDictValue = ""
                    binding.r.text = "全部"
                } else {
                    sourceDictValue = position
                    binding.r.text = titles?.get(position) ?: "投递来源"
                }
            }
            mAdapter.notifyDataSetChanged()
            pageNum = 1
            candidateRecords.clear()
            candidateAdapter?.setNewData(emptyList())
            candidateAdapter?.setKeyword(searchContent)
            binding.l.setEnableLoadMore(true)
            binding.l.resetNoMoreData()
            presenter?.searchCandidates(
                presenter.buildSearchParams(pageNum, pageSize, searchContent, interviewState, sourceDictValue),
                false
            )
            popupWindow?.dismiss()
        }
        popupView.setOnClickListener { popupWindow?.dismiss() }
        popupWindow = PopupWindow(popupView, -1, -2)
        popupWindow?.setOnDismissListener {
            when (type) {
                1 -> {
                    binding.b.setImageResource(com.cyvevo.talents.R.mipmap.screen_ic_down)
                    binding.p.setTextColor(
                        ClickUtils.getColor(
                            context,
                            com.cyvevo.talents.R.color.primary_text_title
                        )
                    )
                }

                2 -> {
                    binding.c.setImageResource(com.cyvevo.talents.R.mipmap.screen_ic_down)
                    binding.r.setTextColor(
                        ClickUtils.getColor(
                            context,
                            com.cyvevo.talents.R.color.primary_text_title
                        )
                    )
                }
            }
        }
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.setFocusable(true)
        popupWindow?.showAtLocation(binding.k, 80, 0, 0)
    }

    /**
     * Stops both the refresh and load-more indicators and shows the result view instead of the
     * empty view when the total is non-zero. It also writes the count text with the total
     * highlighted.
     */
    override fun onSearchSuccess(bean: CandidateSearchBean?) {
        loading = false
        binding.l.finishRefresh()
        binding.l.finishLoadMore()
        val total = bean?.total ?: 0
        if (total == 0) {
            showEmptyState()
        } else {
            binding.g.setVisibility(View.VISIBLE)
            binding.h.setVisibility(View.GONE)
        }
        binding.q.setText(
            HighlightTextUtils.highlight(
                context,
                "候选人 共" + total + "个结果",
                total.toString(),
                com.cyvevo.talents.R.color.primary_text_title
            )
        )
        val records = bean?.records ?: emptyList()
        // Page 1 replaces the list; later pages append to it.
        if (pageNum == 1) {
            candidateRecords.clear()
            candidateRecords.addAll(records)
        } else {
            candidateRecords.addAll(records)
        }
        candidateAdapter?.setNewData(candidateRecords)
        candidateAdapter?.setKeyword(searchContent)
        // Turns load-more off once every row is loaded. With total 23 and pageSize 10, the list
        // holds 10, 20, then 23 rows at pageNum 3, so load-more is disabled and the no-more-data
        // state shown. A total of 0 disables load-more at page 1 without that state.
        if (candidateRecords.size >= total) {
            binding.l.setEnableLoadMore(false)
            if (pageNum > 1) {
                binding.l.finishLoadMoreWithNoMoreData()
            }
        } else {
            binding.l.setEnableLoadMore(true)
        }
    }

    /**
     * Rolls back the page counter only for load-more failures, while page 1 stays 1; rows already
     * shown are kept.
     */
    override fun onSearchFailed() {
        if (pageNum > 1) {
            pageNum--
        }
        binding.l.finishRefresh()
        binding.l.finishLoadMore()
        showToast("搜索失败，请重试")
    }

    companion object
}
