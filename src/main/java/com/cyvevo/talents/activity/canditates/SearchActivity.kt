/*
 * Shows locally stored search history as a wrapping list and opens SearchResultActivity for a
 * typed or tapped keyword. The history is kept in searchHistory and saved under the
 * "search_record" preference as one comma-joined string. loadSearchHistory rebuilds it from that
 * string during init, on every resume and when the result page returns RESULT_OK. A typed search
 * opens the result page and saves the keyword, while tapping a history item only opens the page.
 * Clearing goes through a confirm dialog that wipes both the preference and the in-memory list.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.interview.view.SearchView
import listener.TwoButtonDialogListener as DialogCallback
import click.ClickThrottle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvevo.talents.bean.SearchBean
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.home.SearchHistoryAdapter
import com.cyvevo.talents.databinding.ActivitySearchBinding
import com.cyvevo.talents.views.AutoLineLayoutManager
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog as ConfirmDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import presenter.SearchPresenter
import util.AppInfoUtil
import util.DensityUtils
import utils.KeyboardUtils
import util.PreferenceHelper
import util.StringUtils

class SearchActivity:BaseMvpActivity<SearchPresenter>(), SearchView, TextView.OnEditorActionListener {

    lateinit var binding: ActivitySearchBinding
    /**
     * Newest first and capped at 5 entries by saveKeyword; loadSearchHistory may replace this list
     * with a new instance, so no other reference to it should be kept.
     */
    var searchHistory: MutableList<String> = ArrayList()
    private var historyAdapter: SearchHistoryAdapter? = null

    /*启动 SearchResultActivity 的result*/
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->

        if (result != null) {
            // Only RESULT_OK reloads the history; a cancelled or null result leaves the list as it
            // is.
            if (result.resultCode == RESULT_OK) {
                // 重新加载搜索历史记录
                loadSearchHistory()
            }
        }
    }
    class ThrottledTextClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: SearchActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - ClickThrottle.lastClickTime(target) <= interval && target !is Checkable) {
                return
            }
            ClickThrottle.markClick(target, now)
            activity.finish()
        }
    }

    /**
     * Throttled like the other listeners, but instead of finishing it opens the clear-history
     * confirmation.
     */
    class ThrottledClearClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: SearchActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - ClickThrottle.lastClickTime(target) <= interval && target !is Checkable) {
                return
            }
            ClickThrottle.markClick(target, now)
            activity.onClearHistoryClick()
        }
    }

    class ThrottledFinishClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: SearchActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - ClickThrottle.lastClickTime(target) <= interval && target !is Checkable) {
                return
            }
            ClickThrottle.markClick(target, now)
            activity.finish()
        }
    }

    override fun initView() {
    }

    /**
     * Order matters. History is loaded while historyAdapter is still null, so that setNewData call
     * does nothing. initRecyclerView then gives the loaded list to the new adapter, and
     * bindListeners must come after it or the item click listener would be attached to null.
     */
    override fun init() {
        // Set status bar
        setupStatusBar()

        // restore search history from local storage
        restoreHistory()

        // init history list RecyclerView
        initRecyclerView()

        // bind click event listeners
        bindListeners()
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(appContext,this)
    }

    /**
     * restore search history from local storage
     */
    private fun restoreHistory() {
        // restore search history from local storage
        loadSearchHistory()
    }

    /**
     * init history list RecyclerView
     */
    private fun initRecyclerView() {
        // set layout type，use custom adaptive line LayoutManager
        binding.recyclerView.layoutManager = AutoLineLayoutManager(appContext)
        // disable nested scrolling
        binding.recyclerView.isNestedScrollingEnabled = false
        // create history list adapter
        historyAdapter = SearchHistoryAdapter(R.layout.item_history_search)
        // The adapter is handed searchHistory itself, so in-place edits and later setNewData calls
        // refresh the same list.
        binding.recyclerView.adapter = historyAdapter
        // 设置初始数据
        historyAdapter?.setNewData(searchHistory)
    }

    /**
     * bind click event listeners
     */
    private fun bindListeners() {
        binding.searchHeader.cancelView.let { it.setOnClickListener(ThrottledTextClickListener(it, 1000, this)) }
        binding.imageView.let { it.setOnClickListener(ThrottledClearClickListener(it, 1000, this)) }
        // A tapped item opens the result page but is not saved again, so the history order does
        // not change.
        historyAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            openSearchResult(
                adapter.data[position].toString()
            )
        }
        // listen to keyboard event
        binding.searchHeader.searchInput.setOnEditorActionListener(this)
        // 点击关闭页面
        binding.searchHeader.backButton.let { it.setOnClickListener(ThrottledFinishClickListener(it, 1000, this)) }
    }

    /**
     * save search keyword to local storage
     */
    private fun saveKeyword(keyword: String) {
        // 空字符串不保存
        if (StringUtils.isEmpty(keyword)) {
            // Empty keywords are not stored, although onEditorAction has already opened the result
            // page with them.
            return
        }

        // 如果 searchHistory 中不包含 keyword，则保存到首位，并删除超过 5 个的历史关键字
        // 逻辑要求：
        // 1.最多保存 5 个结果
        // 2.检测到历史结果，无论是否是第一条都不作处理
        if (!searchHistory.contains(keyword)) {
            // 保留 5 条
            if (searchHistory.size > 4) {
                // Five entries are already stored, so the oldest (last) is dropped before
                // inserting: [a,b,c,d,e] plus f gives [f,a,b,c,d]. A keyword that is already
                // present leaves the order unchanged.
                searchHistory.removeAt(searchHistory.size - 1)
            }
            searchHistory.add(0, keyword)
        }

        // show search history area
        binding.container.visibility = View.VISIBLE

        // notify adapter to refresh data
        historyAdapter?.setNewData(searchHistory)

        // store search history as a comma separated string
        PreferenceHelper.put("search_record", StringUtils.join(searchHistory, ","))
    }

    /**
     * load search history from local storage
     */
    private fun loadSearchHistory() {
        // 如果搜索历史为空，则不显示搜索历史
        val history = PreferenceHelper.get("search_record", "")
        // An empty preference hides the history area and clears the list in place; otherwise the
        // list is rebuilt by splitting the stored string on commas.
        if (StringUtils.isEmpty(history)) {
            binding.container.visibility = View.GONE
            searchHistory.clear()
        } else {
            // 展示搜索历史
            searchHistory = StringUtils.StringToList(history, ",")
            binding.container.visibility = View.VISIBLE
        }
        // 刷新历史列表
        historyAdapter?.setNewData(searchHistory)
    }

    /**
     * Handles only a non-null Enter key-down event; an editor action that arrives without a
     * KeyEvent returns false and is left to default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // finish search when click enter key
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            val key = v?.text.toString().trim()
            // open search result page
            openSearchResult(key)
            // save search history
            saveKeyword(key)
            // hide keyboard
            KeyboardUtils.hideKeyboard(this)
            // Returning true consumes the Enter press after the page is opened, the keyword is
            // saved and the keyboard is hidden.
            return true
        }
        return false
    }

    /**
     * open search result page
     * @param keyword
     */
    private fun openSearchResult(keyword: String) {
        // 打开结果页
        val intent = Intent(this, SearchResultActivity::class.java)
        val bundle = Bundle()
        // The result page receives the keyword under the "search_content" extra.
        bundle.putString("search_content", keyword)
        intent.putExtras(bundle)
        // Launched through resultLauncher so that a RESULT_OK return reloads the history.
        resultLauncher.launch(intent)
    }

    /**
     * Reloading on every resume keeps the list in step with the stored preference after returning
     * from other screens.
     */
    override fun onResume() {
        super.onResume()
        // 每次可见都重新加载搜索历史记录
        loadSearchHistory()
    }

    /**
     * clear history when click clear button
     */
    private fun onClearHistoryClick() {
        // show confirm dialog
        val dialog = ConfirmDialog(appContext as FragmentActivity)
        (dialog.setTitle(getString(R.string.common_prompt))
            .setMessage(getString(R.string.search_clear_history_message))
            .setRightButtonText(getString(R.string.common_clear))
            .setWidth(
                if (AppInfoUtil.isTablet(appContext)) DensityUtils.dp(300f)
                else (DensityUtils.screenWidth(appContext) * 0.8).toInt()
            ) as ConfirmDialog)
            .setListener(object : DialogCallback {
                override fun onConfirm(dialog: BaseDialog) {
                    // clear local search history
                    PreferenceHelper.put("search_record", "")
                    // The preference and the in-memory list are cleared together, so the next
                    // loadSearchHistory also finds nothing.
                    searchHistory.clear()
                    // refresh history list and ui
                    binding.container.visibility = View.GONE
                    historyAdapter?.setNewData(searchHistory)
                }

                override fun onCancel(dialog: BaseDialog) {

                }
            })
            .show()
    }

    override fun showSearchResults(result: SearchBean?) {
    }

    override fun onSearchFailed() {
    }
}
