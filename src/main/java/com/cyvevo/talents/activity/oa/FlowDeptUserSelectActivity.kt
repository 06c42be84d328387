/*
 * Lets the user pick people from a department hierarchy and hands the picks back to the caller as
 * this screen's result. init reads the limit, the role flag and any earlier selection from the
 * launching Intent, builds the views and listeners, then asks the presenter for departments. The
 * show callbacks fill the department adapter, and picking a department or breadcrumb item loads
 * that department's users page by page into the user adapter. Picks are kept across departments in
 * selectedUserIds and selectedUsers and reconciled with the adapter's per-page checks, so leaving
 * a department keeps what was ticked there. confirmSelection reconciles one last time and puts
 * both lists into the result Intent under the same keys it read them from.
 */
package com.cyvevo.talents.activity.oa

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.DeptSelectionAdapter
import com.cyvevo.talents.adapter.oa.FlowDeptUserAdapter
import com.cyvevo.talents.bean.DeptInfo
import com.cyvevo.talents.bean.DeptPathItem
import com.cyvevo.talents.bean.DeptTreeInfo
import com.cyvevo.talents.bean.FlowDeptUserListResponse
import com.cyvevo.talents.bean.SysFlowDeptUserVo
import com.cyvevo.talents.bean.SysUserVo
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.UserListResponse
import com.cyvevo.talents.bean.buildDeptTreeFromFlatList
import com.cyvevo.talents.databinding.ActivityFlowDeptUserSelectBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.interview.view.FlowUserView
import click.ClickThrottle
import presenter.FlowDeptUserSelectPresenter

/**
 * Acts as the presenter's view and as the refresh layout's refresh and load-more listener, so
 * presenter results and paging gestures all arrive as calls on this instance.
 */
class FlowDeptUserSelectActivity : BaseMvpActivity<FlowDeptUserSelectPresenter>(), FlowUserView,
    OnRefreshListener, OnLoadMoreListener {
    override fun createPresenter(): FlowDeptUserSelectPresenter {
        // The presenter gets appContext and this activity as the FlowUserView that receives its
        // show and error callbacks.
        return FlowDeptUserSelectPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        // The binding is stored here as a side effect, and every later use of the lateinit binding
        // relies on this having run first.
        binding = ActivityFlowDeptUserSelectBinding.inflate(layoutInflater)
        return binding
    }

    lateinit var binding: ActivityFlowDeptUserSelectBinding

    // 适配器
    lateinit var deptAdapter: DeptSelectionAdapter
    /**
     * Built in initViews with a getTotalSelectedCount lambda that counts the adapter's checked ids
     * plus earlier picks the adapter does not hold; for example adapter {a, b} and selectedUserIds
     * {a, c, d} give 2 + 2 = 4.
     */
    lateinit var userAdapter: FlowDeptUserAdapter
    /**
     * Chooses which presenter calls are made: loadDeptTree and loadUserList when true,
     * loadSysFlowDepts and loadFlowDeptUsers otherwise.
     */
    var isRecruitmentHead = false
    /**
     * Department whose users are requested; it stays 0 until a department or breadcrumb item is
     * picked.
     */
    var deptId = 0L

    // 面包屑导航相关视图
    private lateinit var pathContainer: LinearLayout
    private lateinit var pathItemsContainer: LinearLayout
    private lateinit var horizontalScrollView: HorizontalScrollView

    // 部门扁平列表
    private var flatDeptList: List<SysFlowDeptVo> = emptyList()

    // 数据
    private var deptTree: List<DeptInfo> = emptyList()
    private var selectedDeptId: Long = -1L
    private var currentDeptList: List<DeptInfo> = emptyList()
    /**
     * Users loaded so far for deptId across all fetched pages; the selection reconcilers treat
     * these ids as the ones the adapter decides for.
     */
    private var currentUsers: MutableList<SysFlowDeptUserVo> = mutableListOf()

    // 最大选择数量
    private var maxSelectCount = 20

    // 选中的用户
    private val selectedUserIds = mutableSetOf<String>()
    /**
     * selectedUserIds drives the count label and the confirm button, while selectedUsers holds the
     * objects returned to the caller; both are matched by sysUserId.
     */
    private val selectedUsers = mutableListOf<SysFlowDeptUserVo>()

    // 分页相关变量
    private var pageNum = 1
    /**
     * pageNum is reset to 1 for each new department or refresh and only onLoadMore raises it; the
     * show callbacks replace the list on page 1 and append on later pages.
     */
    private var pageSize = 20


    /**
     * 构建部门信息列表
     */
    private fun buildDeptInfoList(deptTreeList: List<DeptTreeInfo>): List<DeptInfo> {
        // 递归转换部门树节点及其子部门
        fun convertDeptTree(deptTreeInfo: DeptTreeInfo): DeptInfo {
            // The recursion copies each node's id, parentId and label and converts its children
            // the same way, so a whole subtree is converted.
            return DeptInfo(
                deptTreeInfo.id,
                deptTreeInfo.parentId,
                deptTreeInfo.label,
                deptTreeInfo.children.map { child -> convertDeptTree(child) }
            )
        }
        return deptTreeList.map { deptTreeInfo ->
            convertDeptTree(deptTreeInfo)
        }
    }

    /**
     * 读取Intent中的已选择用户数据
     */
    private fun readIntentSelection() {
        // Each extra replaces its collection only when present; a missing extra leaves that
        // collection as it was.
        intent?.let { data ->
            // 读取已选中的用户ID列表（支持ArrayList<String>）
            val selectedUserIdsList = data.getStringArrayListExtra("selectedUserIds")
            if (selectedUserIdsList != null) {
                selectedUserIds.clear()
                selectedUserIds.addAll(selectedUserIdsList)
            }
            // 读取已选中的用户详细信息（Parcelable）
            val selectedUsersList = data.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers")
            if (selectedUsersList != null) {
                selectedUsers.clear()
                selectedUsers.addAll(selectedUsersList)
            }
        }
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // 设置下拉刷新
        binding.refreshLayout.run {
            // Both gestures call back into this activity, which resets or advances pageNum and
            // reloads users.
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@FlowDeptUserSelectActivity)
            setOnLoadMoreListener(this@FlowDeptUserSelectActivity)
            setEnableLoadMoreWhenContentNotFull(false) // 内容不满一屏时不触发加载更多
        }
        // 返回（1秒内防重复点击）
        val backButton = binding.searchHeader.backButton
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Proceeds only when more than 1000 ms have passed since the last click stored for
            // this view, so a tap at 5000 after one at 4500 is ignored; Checkable views get
            // through every time. Clear and confirm use the same rule.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 1000L || backButton is Checkable) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
        // 清空
        val clearButton = binding.rlEmp
        clearButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(clearButton) > 1000L || clearButton is Checkable) {
                ClickThrottle.setLastClickTime(clearButton, currentTimeMillis)
                clearSelection()
            }
        }
        // 确认
        val confirmButton = binding.rlCheck
        confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(confirmButton) > 1000L || confirmButton is Checkable) {
                ClickThrottle.setLastClickTime(confirmButton, currentTimeMillis)
                confirmSelection()
            }
        }

    }

    /**
     * 初始化UI
     */
    private fun initViews() {
        // 设置默认标题
        binding.searchHeader.titleView.text = "请选择"
        // 隐藏搜索框
        binding.searchHeader.searchContainer.visibility = View.GONE

        // 初始化面包屑导航视图
        pathContainer = binding.llFormTwo
        // llFormTwo is the breadcrumb row shown or hidden as a whole, llFormThree holds one item
        // view per path entry, and horizontalScroll scrolls them.
        pathItemsContainer = binding.llFormThree
        horizontalScrollView = binding.horizontalScroll

        // 添加初始的根路径项
        addRootPathItem()

        // 初始化部门适配器
        deptAdapter = DeptSelectionAdapter { deptInfo ->
            selectDept(deptInfo)
        }

        // 初始化部门列表
        binding.rvDept.run {
            layoutManager = LinearLayoutManager(context)
            adapter = deptAdapter
        }


        // 初始化人员适配器
        userAdapter = FlowDeptUserAdapter(
            maxSelectCount = maxSelectCount,
            onItemClick = { user, isChecked ->
                if (maxSelectCount == 1) {
                    // 单选模式：选中时清空之前的选择，只保留当前选中的用户
                    if (isChecked) {
                        // Single mode replaces the whole selection, including picks from other
                        // departments, with just this user; multi mode leaves the collections to
                        // syncSelection.
                        selectedUserIds.clear()
                        selectedUsers.clear()
                        // A user without a sysUserId leaves the selection empty even when checked,
                        // so the confirm button stays disabled.
                        user.sysUserId?.let { userId ->
                            selectedUserIds.add(userId)
                            selectedUsers.add(user)
                        }
                    } else {
                        // 单选模式取消选中时，清空选择
                        selectedUserIds.clear()
                        selectedUsers.clear()
                    }
                }
                
                syncSelection()
            },
            onSelectAllClick = {
                syncSelection()
            },
            getTotalSelectedCount = {
                val adapterSelected = userAdapter.getSelectedUsers()
                // 跨部门统计
                adapterSelected.size + (selectedUserIds.count { it !in adapterSelected })
            }
        )

        // 初始化人员列表
        binding.selectedList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = userAdapter
        }

        // 更新已选择数量显示
        val selectedCount = selectedUserIds.size
        // Shows the count taken from the launching Intent before any users load.
        binding.tvTime.text = "已选择 $selectedCount/${maxSelectCount}人"

        // 初始化确认按钮状态
        updateConfirmButton()
    }

    // ==================== 面包屑导航相关方法 ====================

    /**
     * 添加根路径项
     */
    fun addRootPathItem() {
        // The root entry uses -1 and the label "当前选择". selectDept, createPathItemView and
        // selectPathLevel compare against that label, and the first department pick replaces this
        // entry.
        val rootItem = DeptPathItem(-1, "当前选择", 0)
        deptPath.add(rootItem)
        refreshPathViews()
    }

    // 将SysUserVo转换为SysFlowDeptUserVo
    fun convertSysUser(sysUserVo: SysUserVo): SysFlowDeptUserVo {
        // Fills a SysFlowDeptUserVo by position, passing null as the third argument and userId
        // both as is and as its string form.
        return SysFlowDeptUserVo(
            sysUserVo.userId,
            sysUserVo.deptId,
            null,
            sysUserVo.deptName,
            sysUserVo.userId.toString(),
            sysUserVo.nickName,
            sysUserVo.userName,
            sysUserVo.phonenumber,
            sysUserVo.createTime,
            sysUserVo.sysDept,
        )
    }

    /**
     * 创建路径项视图
     */
    fun createPathItemView(pathItem: DeptPathItem, index: Int): View {
        // Inflated without a parent, so layout params on the item root are not applied;
        // refreshPathViews adds the view to pathItemsContainer.
        val view = LayoutInflater.from(appContext).inflate(R.layout.item_path_text, null)
        val textView = view.findViewById<android.widget.TextView>(R.id.textView)!!
        val arrowView = view.findViewById<View>(R.id.arrowView)!!

        // 设置部门名称
        textView.text = pathItem.deptName

        // 设置选中状态（最后一个选中）
        val isSelected = (index == deptPath.size - 1) && pathItem.deptName != "当前选择"
        // Only the last entry counts as selected, and never the root placeholder, so a path
        // holding only the placeholder shows nothing selected.
        view.isSelected = isSelected

        // 设置文字颜色
        if (pathItem.deptName == "当前选择") {
            // The placeholder, the current last entry and earlier entries each get their own text
            // color.
            textView.setTextColor(appContext.getColor(R.color.color_FFCB4E))
        } else if (isSelected) {
            textView.setTextColor(appContext.getColor(R.color.color_333333))
        } else {
            textView.setTextColor(appContext.getColor(R.color.color_999999))
        }

        // 设置箭头显示（除了最后一个路径项）
        arrowView.visibility = if (index == deptPath.size - 1) View.GONE else View.VISIBLE

        // 添加点击事件
        view.setOnClickListener {
            // index is captured at creation and stays valid because refreshPathViews rebuilds
            // every item view whenever deptPath changes.
            selectPathLevel(index)
        }

        return view
    }

    /**
     * 刷新路径视图
     */
    fun refreshPathViews() {
        // All item views are rebuilt from deptPath on each call, so the arrow and highlight move
        // to the new last entry.
        pathItemsContainer.removeAllViews()

        if (deptPath.isNotEmpty()) {
            pathContainer.visibility = View.VISIBLE

                // 添加所有路径项
                deptPath.forEachIndexed { index, pathItem ->
                    val pathItemView = createPathItemView(pathItem, index)
                    pathItemsContainer.addView(pathItemView)
                }

                // 滚动到最后
                scheduleScrollPath()

        } else {
            pathContainer.visibility = View.GONE
        }
    }

    // 路径数据
    private val deptPath = mutableListOf<DeptPathItem>()

    fun scheduleScrollPath() {
        // Posted so the scroll runs after layout, when the new widths are known.
        horizontalScrollView.post {
            horizontalScrollView.apply {
                val lastChild = getChildAt(0)
                // Child 0 is the scroll view's content; scrolling to its width minus the viewport
                // width shows its end, e.g. 900 − 600 = 300, and nothing moves when the content
                // fits.
                val scrollX = lastChild.width - width
                if (scrollX > 0) {
                    smoothScrollTo(scrollX, 0)
                }
            }
        }
    }

    // ==================== 事件处理方法 ====================

    fun selectDept(deptInfo: DeptInfo) {
        // Called by the department adapter on a tap: it updates the breadcrumb, loads the first
        // page of the tapped department's users and, if it has children, shows them in place of
        // the current list.
        selectedDeptId = deptInfo.deptId

        // 添加到路径面包屑
        if (deptPath.isEmpty() || deptPath.lastOrNull()?.deptId == deptInfo.parentId || deptPath.lastOrNull()?.deptName == "当前选择") {
            // An entry is appended when the path is empty, when the tapped department is a child
            // of the last entry, or when the last entry is the root placeholder, which is dropped
            // first so the department takes index 0.
            if (deptPath.isNotEmpty() && deptPath.last().deptName == "当前选择") {
                deptPath.removeAt(deptPath.size - 1)
            }
            deptPath.add(DeptPathItem(deptInfo.deptId, deptInfo.deptName, deptPath.size))
        } else {
            // Otherwise the tap is on a sibling listed next to the last entry, which is replaced
            // in place; e.g. path [A(5)] and a tap on C whose parent is 0 gives [C] rather than
            // [A, C].
            val lastIndex = deptPath.size - 1
            deptPath[lastIndex] = DeptPathItem(deptInfo.deptId, deptInfo.deptName, lastIndex)
        }

        refreshPathViews()

        // 更新当前选择部门
        deptAdapter.setSelectedDeptId(deptInfo.deptId)
        deptId = deptInfo.deptId
        // 重置分页并加载人员数据
        pageNum = 1
        // Passes true here and in selectPathLevel, but false from the refresh and load-more
        // gestures.
        loadUsers(true)

        // 如果有子部门，显示子部门
        if (deptInfo.children.isNotEmpty()) {
            currentDeptList = deptInfo.children
            // A leaf department keeps the current list, so its siblings stay tappable and the next
            // tap replaces its breadcrumb entry.
            deptAdapter.setDepts(currentDeptList)
        }
    }

     fun loadUsers(isShow: Boolean) {
        Log.d("FlowDeptUserSelect", "loadUserListForDept called, deptId: $deptId, isRecruitmentHead: $isRecruitmentHead")
        if (isRecruitmentHead) {
            // The literal 2 is passed to the presenter unchanged.
            presenter?.loadUserList(deptId, 2, pageNum, pageSize, isShow)
        } else {
            presenter?.loadFlowDeptUsers(deptId, null, pageNum, pageSize, isShow)
        }
    }

    fun syncSelection() {
        // In single mode onItemClick has already rewritten the collections, so only the label and
        // the button are refreshed.
        if (maxSelectCount == 1) {
            // 单选模式：只更新UI，不触发复杂的同步逻辑
            val selectedCount = selectedUserIds.size
            binding.tvTime.text = "已选择 $selectedCount/${maxSelectCount}人"
            updateConfirmButton()
            return
        }
        
        // 多选模式
        val current = userAdapter.getSelectedUsers()
        // 先移除当前部门已加载用户的选择
        currentUsers.forEach { u ->
            val id = u.sysUserId ?: return@forEach
            // Ids of every loaded user in this department are dropped first, then the adapter's
            // checked ids are added back, so unticking here removes a pick while picks from other
            // departments survive; e.g. loaded {a, b, c}, selected {a, x}, checked {b} gives {x,
            // b}.
            selectedUserIds.remove(id)
            selectedUsers.removeAll { s -> s.sysUserId == id }
        }
        // 加入当前勾选
        selectedUserIds.addAll(current)
        // Objects are replaced with the loaded instances for checked ids, so selectedUsers only
        // gains users present in currentUsers.
        currentUsers.forEach { u ->
            val id = u.sysUserId ?: return@forEach
            if (id in current) {
                selectedUsers.removeAll { s -> s.sysUserId == id }
                selectedUsers.add(u)
            }
        }
        // 更新数量
        val total = selectedUserIds.size
        binding.tvTime.text = "已选择 $total/${maxSelectCount}人"
        updateConfirmButton()
    }

    fun clearSelection() {
        selectedUserIds.clear()
        selectedUsers.clear()
        userAdapter.clearSelection()
        // Recomputes from the now empty adapter selection, which leaves the label at 0 and the
        // confirm button disabled.
        syncUserSelection()
    }

    /**
     * 更新确认按钮状态
     */
    fun updateConfirmButton() {
        val selectedCount = selectedUserIds.size
        // Valid means 1 to maxSelectCount picks, or exactly one in single mode; with a limit of
        // 20, 21 picks disable the button.
        val hasSelection = selectedCount > 0
        
        // 单选时，必须选中了且只选中1个人；多选时，必须选中了且不超过最大数量
        val isValid = if (maxSelectCount == 1) {
            hasSelection && selectedCount == 1
        } else {
            hasSelection && selectedCount <= maxSelectCount
        }

        binding.rlCheck.isEnabled = isValid
        if (isValid) {
            binding.rlCheck.setBackgroundResource(R.drawable.gradient0e9eff_1affa0)
        } else {
            binding.rlCheck.setBackgroundResource(R.color.color_cccccc)
        }
    }


    /**
     * 选择路径层级
     */
    fun selectPathLevel(level: Int) {
        // 移除该层级之后的所有路径
        if (level < deptPath.size) {
            // Drops the entries after level; clicking the last entry gives an empty range and
            // keeps the path as it is.
            deptPath.subList(level + 1, deptPath.size).clear()
            refreshPathViews()
        }

        // 重新加载该层级的数据
        var users = deptTree.filter { it.parentId == 0L }

        // Walks from the roots through the children of entries 0 until level to find the list that
        // holds entry level; e.g. for path [A, B, C] and level 2 it descends into A, then B, and
        // shows B's children.
        for (i in 0 until level) {
            if (i < deptPath.size) {
                val pathItem = deptPath[i]
                // The placeholder is skipped; a missing or childless department on the way makes
                // the walk fall back to the root list.
                if (pathItem.deptName != "当前选择") {
                    val dept = users.find { it.deptId == pathItem.deptId }
                    if (dept != null && dept.children.isNotEmpty()) {
                        users = dept.children
                    } else {
                        users = deptTree.filter { it.parentId == 0L }
                        break
                    }
                }
            }
        }

        currentDeptList = users
        deptAdapter.setDepts(currentDeptList)

        // 更新选中部门用户列表
        if (deptPath.isNotEmpty() && level < deptPath.size) {
            // A real department is selected and its first page loaded; the placeholder or an
            // out-of-range level clears the user list instead and leaves the selection collections
            // untouched.
            val pathItem = deptPath[level]
            if (pathItem.deptName != "当前选择") {
                deptAdapter.setSelectedDeptId(pathItem.deptId)
                deptId = pathItem.deptId
                pageNum = 1
                loadUsers(true)
            } else {
                // 如果选择的是"当前选择"根项，也要清空用户数据
                deptAdapter.setSelectedDeptId(-1)
                currentUsers.clear()
                userAdapter.updateUserList(emptyList())
            }
        } else {
            // 如果level >= deptPath.size，也要清空用户数据
            deptAdapter.setSelectedDeptId(-1)
            currentUsers.clear()
            userAdapter.updateUserList(emptyList())
        }
    }

    /**
     * 同步用户选择状态
     */
    fun syncUserSelection() {
        // 获取当前界面选中的用户ID
        val currentSelectedUserIds = userAdapter.getSelectedUsers()

        // 更新选中用户集合
        currentUsers.forEach { user ->
            user.sysUserId?.let { sysUserId ->
                if (sysUserId !in currentSelectedUserIds) {
                    // 当前界面未选中，从总选择中移除
                    selectedUserIds.remove(sysUserId)
                }
            }
        }

        // 添加当前界面选中的用户
        selectedUserIds.addAll(currentSelectedUserIds)

        // 更新已选择数量显示
        val selectedCount = selectedUserIds.size
        // The count comes from selectedUserIds after the id-only reconciliation above, which,
        // unlike syncSelection, leaves selectedUsers untouched.
        binding.tvTime.text = "已选择 $selectedCount/${maxSelectCount}人"

        // 更新确认按钮状态
        updateConfirmButton()
    }

    /**
     * 确认选择
     */
    fun confirmSelection() {
        // 最后一次同步状态
        val current = userAdapter.getSelectedUsers()
        // 先移除当前页已加载用户的选择
        currentUsers.forEach { u ->
            val id = u.sysUserId ?: return@forEach
            // Same reconciliation as the multi mode of syncSelection, run even in single mode, so
            // the result matches what the current department shows as checked.
            selectedUserIds.remove(id)
            selectedUsers.removeAll { s -> s.sysUserId == id }
        }
        // 添加当前页已选
        selectedUserIds.addAll(current)
        currentUsers.forEach { u ->
            val id = u.sysUserId ?: return@forEach
            if (id in current) {
                selectedUsers.removeAll { s -> s.sysUserId == id }
                selectedUsers.add(u)
            }
        }

        // 返回结果
        val resultIntent = Intent().apply {
            // 已选用户ID（ArrayList<String>）
            putStringArrayListExtra("selectedUserIds", ArrayList(selectedUserIds))
            // 已选用户对象（Parcelable）
            putParcelableArrayListExtra("selectedUsers", ArrayList(selectedUsers))
        }

        // Both lists are copied into ArrayLists under the keys readIntentSelection reads, so the
        // caller can pass them straight back on the next launch.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun showFlowDeptUsers(data: FlowDeptUserListResponse?) {
        binding.refreshLayout.run {
            // Stops both indicators whatever page this was.
            finishRefresh()
            finishLoadMore()
        }
        // 处理分页数据
        if (pageNum == 1) {
            // 第一页，重置刷新状态并替换所有用户数据
            binding.refreshLayout.setNoMoreData(false)
            // Page 1 replaces the list and clears any earlier no-more-data state, later pages
            // append, and null data counts as no rows.
            currentUsers = (data?.rows ?: emptyList()).toMutableList()
        } else {
            // 加载更多，追加新的用户数据
            currentUsers.addAll(data?.rows ?: emptyList())
        }
        
        // 添加调试日志
        Log.d("FlowDeptUserSelect", "获取到人员列表，数量: ${currentUsers.size}")
        currentUsers.forEachIndexed { index, user ->
            Log.d("FlowDeptUserSelect", "人员[$index]: sysUserId=${user.sysUserId}, nickName=${user.nickName}, userName=${user.userName}")
        }
        
        // 更新适配器的已选中用户ID集合
        val currentDeptSelectedIds = currentUsers.mapNotNull { it.sysUserId }.filter { it in selectedUserIds }.toSet()
        Log.d("FlowDeptUserSelect", "当前部门已选中的用户ID: $currentDeptSelectedIds")
        
        Log.d("FlowDeptUserSelect", "调用userAdapter.updateUserList，数据量: ${currentUsers.size}")

        // 更新适配器数据
        userAdapter.setSelectedUserIds(currentDeptSelectedIds)
        userAdapter.updateUserList(currentUsers)
        Log.d("FlowDeptUserSelect", "userAdapter.getItemCount: ${userAdapter.itemCount}")
        binding.selectedList.post {
            // Posted rebind of the first row after the list update.
            if (userAdapter.itemCount > 0) userAdapter.notifyItemChanged(0)
        }
        // 保持已选择数量显示不变，不用当前页面的选中数量覆盖
        val selectedCount = selectedUserIds.size
        // The label uses the total across departments, not this page's checks.
        binding.tvTime.text = "已选择 $selectedCount/${maxSelectCount}人"

        userAdapter.getUserCount()
        // 检查是否还有更多数据
        if (data != null) {
            // Loading stops only when total equals the adapter's user count; e.g. total 45 with
            // page size 20 stops once the third page brings the count to 45.
            if (data.total.toInt() == userAdapter.getUserCount()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // 更新确认按钮状态
        updateConfirmButton()
    }

    override fun showUserList(data: UserListResponse?) {
        val list = data?.rows ?: emptyList()
        Log.d("FlowDeptUserSelect", "获取用户列表成功，数量: ${list.size}")

        // Each SysUserVo is converted so that the same adapter and reconciliation code handles
        // both user sources.
        val mapped = list.map {
            // 补齐字段以适配原事实/适配器
            convertSysUser(it)
        }
        binding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        if (pageNum == 1) {
            binding.refreshLayout.setNoMoreData(false)
            currentUsers = mapped.toMutableList()
        } else {
            currentUsers.addAll(mapped)
        }

        // 添加调试日志
        val currentDeptSelectedIds = currentUsers.mapNotNull { it.sysUserId }.filter { it in selectedUserIds }.toSet()
        Log.d("FlowDeptUserSelect", "当前部门已选中的用户ID: $currentDeptSelectedIds")

        userAdapter.setSelectedUserIds(currentDeptSelectedIds)
        userAdapter.updateUserList(currentUsers)
        binding.selectedList.post {
            if (userAdapter.itemCount > 0) userAdapter.notifyItemChanged(0)
        }

        val selectedCount = selectedUserIds.size
        binding.tvTime.text = "已选择 $selectedCount/${maxSelectCount}人"

        userAdapter.getUserCount()
        // 检查是否还有更多数据
        if (data != null) {
            if (data.total.toInt() == userAdapter.getUserCount()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // 更新确认按钮状态
        updateConfirmButton()
    }

    override fun showFlowDeptUsersError(msg: String?) {
        showToast(msg ?: "获取人员列表失败")
        binding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        // 清空当前用户数据并更新适配器
        currentUsers.clear()
        // Errors empty the visible list but keep the selection collections.
        userAdapter.updateUserList(emptyList())
    }

    override fun showFlowDeptsError(msg: String?) {
        showToast(msg ?: "获取部门列表失败")
    }

    override fun showFlowDepts(data: List<SysFlowDeptVo>?) {
        // A null list becomes empty; the flat list is turned into a tree and its top-level nodes,
        // those with parentId 0, are shown.
        flatDeptList = data ?: emptyList()
        deptTree = buildDeptTreeFromFlatList(flatDeptList)
        currentDeptList = deptTree.filter { it.parentId == 0L }
        deptAdapter.setDepts(currentDeptList)
    }

    override fun showUserListError(msg: String?) {
        showToast(msg ?: "获取人员列表失败")
        binding.refreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        // 清空当前用户数据并更新适配器
        currentUsers.clear()
        userAdapter.updateUserList(emptyList())
    }

    override fun showDeptTree(data: List<DeptTreeInfo>?) {
        val list = data ?: emptyList()
        Log.d("FlowDeptUserSelect", "获取部门树成功，数量: ${list.size}")
        // Same root filter as showFlowDepts, applied to the tree converted by buildDeptInfoList.
        deptTree = buildDeptInfoList(list)
        currentDeptList = deptTree.filter { it.parentId == 0L }
        deptAdapter.setDepts(currentDeptList)
    }

    override fun showDeptTreeError(msg: String?) {
        showToast(msg ?: "获取部门列表失败")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // pageNum is set before the request so that showFlowDeptUsers or showUserList replaces the
        // list.
        pageNum = 1
        loadUsers(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so that the response is appended.
        pageNum++
        loadUsers(false)
    }

    /**
     * Order matters: maxSelectCount must be read before initViews builds the adapter with it, and
     * the earlier selection before initViews shows its count; initView starts loading only once
     * views and listeners exist.
     */
    override fun init() {
        setupStatusBar()
        // 从Intent获取最大选择数量
        maxSelectCount = intent.getIntExtra("maxSelectCount", 20)
        
        // 从Intent获取是否为招募头
        isRecruitmentHead = intent.getBooleanExtra("isRecruitmentHead", false)

        // 读取已选择的用户数据（支持ArrayList<String>）
        readIntentSelection()
        // 初始化UI
        initViews()

        // 绑定监听器
        bindListeners()

        initView()
    }

    override fun initView() {
        // 获取部门树
        if (isRecruitmentHead) {
            // Only departments are loaded here; users wait until a department is picked.
            presenter?.loadDeptTree()
        } else {
            presenter?.loadSysFlowDepts()
        }
    }

}
