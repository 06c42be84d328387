/*
 * Lets the user type a keyword, opens a result page for it, and keeps up to five recent keywords
 * as tappable tags. History is stored in shared preferences under "search_record" as one
 * comma-joined string. loadHistory parses that string into searchHistory, saveHistory writes it
 * back, and the clear dialog blanks it. The list is reloaded in onResume and whenever the result
 * page returns RESULT_OK, so changes made there show up here. Each path that changes the list also
 * passes it to the adapter and sets the history section's visibility.
 */
package com.cyvevo.talents.activity.home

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
import listener.DialogActionListener
import click.ClickThrottle as ClickUtils
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.home.SearchHistoryAdapter
import com.cyvevo.talents.databinding.ActivitySearchBinding
import com.cyvevo.talents.views.AutoLineLayoutManager
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog as ConfirmDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import contract.SearchResultView
import presenter.SearchPresenter
import util.DensityUtils
import util.AppInfoUtil as DeviceUtils
import utils.KeyboardUtils
import util.PreferenceHelper as SpUtils
import util.StringUtils

/**
 * 搜索页Activity。
 *
 * 基于BaseMvpActivity+SearchResultView，通过ViewBinding绑定activity_search布局。
 * 顶部搜索框支持回车触发搜索，搜索后跳转搜索结果页，
 * 并通过ActivityResultLauncher监听结果刷新搜索历史。
 * 搜索内容保存至SP并展示在历史标签列表中，
 * 点历史标签打开搜索结果，点清空按钮清空历史记录。
 */
class SearchActivity : BaseMvpActivity<SearchPresenter>(), SearchResultView,
    TextView.OnEditorActionListener {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Null until setupRecyclerView runs, so loads before then skip the adapter through the safe
     * call.
     */
    private var historyAdapter: SearchHistoryAdapter? = null
    /**
     * Replaced by a new list on each non-empty load, and changed in place by saveHistory and by
     * clearing.
     */
    private var searchHistory: MutableList<String> = mutableListOf()

    /**
     * 创建Presenter实例。
     */
    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(context, this)
    }

    /**
     * 返回ActivitySearchBinding视图绑定实例。
     */
    override fun getViewBinding(): ViewBinding {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * 初始化方法。
     *
     * 从SP加载搜索历史，初始化RecyclerView和Adapter，
     * 绑定监听器（关闭、返回、清空按钮、历史项点击、软键盘搜索操作）。
     */
    override fun init() {
        // initHistory runs before setupRecyclerView, so the first load fills only the list and the
        // visibility. setupRecyclerView then hands that list to the adapter.
        initWindow()
        initHistory()
        setupRecyclerView()
        setupListeners()
    }

    /**
     * 页面恢复时刷新搜索历史数据。
     */
    override fun onResume() {
        super.onResume()
        loadHistory()
    }

    private fun initHistory() {
        // Only delegates to loadHistory.
        loadHistory()
    }

    /**
     * 从SharedPreferences加载搜索历史记录并刷新列表。
     *
     * 将以逗号分隔的历史字符串解析为列表，有历史时显示历史区域，
     * 无历史时隐藏历史区域。
     */
    private fun loadHistory() {
        // An empty saved string means no history: the section is hidden and the list emptied in
        // place.
        val saved = SpUtils.getString("search_record", "")

        if (StringUtils.isEmpty(saved)) {
            binding.layoutHistory.visibility = View.GONE
            searchHistory.clear()
        } else {
            // Parsed with the same "," separator that saveHistory joins with, so entries come back
            // in their saved order.
            searchHistory = StringUtils.StringToList(saved, ",")
            binding.layoutHistory.visibility = View.VISIBLE
        }

        // 刷新RecyclerView展示最新历史
        historyAdapter?.setNewData(searchHistory)
    }

    /**
     * 初始化RecyclerView布局和Adapter。
     *
     * 使用AutoLineLayoutManager实现自动换行流式布局，
     * 通过constant_search_history布局展示历史搜索标签。
     */
    private fun setupRecyclerView() {
        binding.historyRecycler.layoutManager = AutoLineLayoutManager(context)
        binding.historyRecycler.isNestedScrollingEnabled = false
        historyAdapter = SearchHistoryAdapter(R.layout.constant_search_history)
        binding.historyRecycler.adapter = historyAdapter
        // Passes the list that initHistory has already loaded.
        historyAdapter?.setNewData(searchHistory)
    }

    /**
     * 绑定各控件的点击事件监听。
     *
     * 关闭和返回按钮关闭页面；清空按钮弹出确认删除对话框（1000毫秒内重复点击无效）；
     * 历史项点击打开搜索结果页；软键盘搜索操作执行搜索。
     */
    private fun setupListeners() {
        // 顶部关闭按钮点击事件，关闭当前页面
        val closeView = binding.header.tvClose
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Closes only if more than 1000 ms have passed since this view's stored click time,
            // e.g. taps at 0 ms and 700 ms close once. Checkable views are never throttled.
            if (currentTimeMillis - ClickUtils.getLastClickTime(closeView) > 1000L || closeView is Checkable) {
                ClickUtils.setLastClickTime(closeView, currentTimeMillis)
                finish()
            }
        }

        // 顶部返回按钮点击事件，关闭当前页面
        val backView = binding.header.ivBack
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickUtils.getLastClickTime(backView) > 1000L || backView is Checkable) {
                ClickUtils.setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }

        // 清空按钮点击触发弹窗
        val deleteView = binding.ivHistoryDelete
        deleteView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The same 1000 ms throttle applies here, so a quick second tap opens no second
            // dialog.
            if (currentTimeMillis - ClickUtils.getLastClickTime(deleteView) > 1000L || deleteView is Checkable) {
                ClickUtils.setLastClickTime(deleteView, currentTimeMillis)
                showClearHistoryDialog()
            }
        }
        // 历史标签项点击，跳转搜索结果页
        historyAdapter?.setOnItemClickListener { adapter, _, position ->
            openSearchResult(adapter.data[position].toString())
        }

        // 监听软键盘回车搜索操作
        binding.header.etSearch.setOnEditorActionListener(this)
    }

    /**
     * 处理软键盘回车搜索事件。
     *
     * 当用户在搜索输入框按下回车键（ACTION_DOWN + KEYCODE_ENTER）时，
     * 触发搜索操作：
     * 1. 从输入框获取输入内容并去除首尾空白
     * 2. 调用openSearchResult跳转
     * 3. 调用saveHistory保存搜索历史
     * 4. 隐藏软键盘
     *
     * @param v 触发事件的EditText
     * @param actionId 键盘动作类型
     * @param event 按键事件对象
     * @return true表示已消费事件，false表示未处理
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only an Enter key-down event triggers a search. An IME action sent without a KeyEvent
        // arrives with event null and returns false, as does the key-up of the same press.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            val content = v?.text.toString().trim()
            // The result page opens even for blank input. saveHistory returns early when
            // StringUtils.isEmpty holds, so trimmed blank text is not stored.
            openSearchResult(content)
            saveHistory(content)
            KeyboardUtils.hideKeyboard(this@SearchActivity)
            return true
        } else {
            return false
        }
    }

    /**
     * 显示清空搜索历史确认弹窗。
     *
     * 用户点确定后清空SP中的历史记录并隐藏历史区域，
     * 用户点取消时不做处理。
     */
    private fun showClearHistoryDialog() {
        // The width is a fixed 300 dp on tablets and 80% of the screen width elsewhere, e.g. a
        // 1080 px wide screen gives 864 px.
        ConfirmDialog(context as FragmentActivity)
            .setTitle(getString(R.string.dialog_deviceHead))
            .setMessage(getString(R.string.change_device_confirm_1))
            .setRightButtonText(getString(R.string.change_device_confirm_1_Confrim))
            .setWidth(
                if (DeviceUtils.isTablet(context))
                    DensityUtils.dp2px(300f)
                else
                    (DensityUtils.getScreenWidth(context) * 0.8).toInt()
            )
            .setListener(object : DialogActionListener {
                override fun onCancel(dialog: BaseDialog) {}

                override fun onConfirm(dialog: BaseDialog) {
                    // Confirm blanks the stored string, which loadHistory treats as no history,
                    // then clears the in-memory list and hides the section. Cancel does nothing.
                    SpUtils.putString("search_record", "")
                    searchHistory.clear()
                    binding.layoutHistory.visibility = View.GONE
                    historyAdapter?.setNewData(searchHistory)
                }
            })
            .show()
    }

    /**
     * The keyword is passed under the "search_content" extra. Launching through resultLauncher
     * rather than startActivity is what lets a RESULT_OK return reload the history.
     */
    fun openSearchResult(searchContent: String) {
        // 跳转到搜索结果页，传入搜索关键字
        val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("search_content", searchContent)
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, which meets the AndroidX rule that
     * registerForActivityResult be called before the activity is started. Any result code other
     * than RESULT_OK leaves the list as it is until the next onResume reload.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode == RESULT_OK) {
                // 刷新列表
                loadHistory()
            }
        }

    /**
     * 搜索内容保存至SP，并展示在历史标签列表中，
     * 历史记录最多保留5项。
     *
     * @param searchContent 搜索关键字
     */
    private fun saveHistory(searchContent: String) {
        if (StringUtils.isEmpty(searchContent)) {
            return
        }
        // A keyword already in the list keeps its position and is not moved to the front, but the
        // list is still written back.
        if (!searchHistory.contains(searchContent)) {
            // 已有5项及以上时移除最后一项
            if (searchHistory.size > 4) {
                // With five entries, a sixth drops the oldest one at the end: [e,d,c,b,a] plus f
                // gives [f,e,d,c,b].
                searchHistory.removeAt(searchHistory.size - 1)
            }
            searchHistory.add(0, searchContent)
        }
        // Shows the section again even if a clear had hidden it.
        binding.layoutHistory.visibility = View.VISIBLE
        historyAdapter?.setNewData(searchHistory)
        // Persists the whole list joined with commas, newest first, so loadHistory reads back the
        // same order.
        SpUtils.putString("search_record", StringUtils.ListToString(searchHistory, ","))
    }

    /**
     * Left empty, because history is loaded in init and onResume.
     */
    override fun initData() {}
}
