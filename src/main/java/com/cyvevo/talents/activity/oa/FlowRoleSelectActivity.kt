/*
 * Lets the user pick flow approvers by drilling from role groups into their roles and ticking
 * users, then returns the chosen ids and user objects to the caller. The presenter loads the
 * groups, which are turned into a two-level tree; a breadcrumb path tracks the drill-down, and
 * tapping a role or a breadcrumb changes the role list and asks the presenter for that role's
 * users. Selections are kept in two collections that survive role switches, and syncSelectedUsers
 * merges the adapter's current-page ticks into them. The intent must be read before the views are
 * built, because the user adapter takes the selection limit when it is created.
 */
package com.cyvevo.talents.activity.oa

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.cyvevo.talents.adapter.oa.FlowRoleSelectionAdapter
import com.cyvevo.talents.adapter.oa.FlowRoleUserAdapter
import com.cyvevo.talents.bean.FlowRoleGroupVo
import com.cyvevo.talents.bean.FlowRoleUserListResponse
import com.cyvevo.talents.bean.RoleInfo
import com.cyvevo.talents.bean.RolePathItem
import com.cyvevo.talents.bean.SysFlowRoleUserVo
import com.cyvevo.talents.databinding.ActivityFlowDeptUserSelectBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity

import click.ClickThrottle

import app.interview.view.FlowRoleView

import presenter.FlowRoleSelectPresenter

/**
 * 流程角色选择页面
 * 支持多层级角色路径显示和选择
 *
 * 用户选择策略：
 * - 每次loadUsersForRole只加载当前层级选中角色的用户
 * - 子层级用户需要用户手动点击角色后才能查看
 */
class FlowRoleSelectActivity : BaseMvpActivity<FlowRoleSelectPresenter>(), FlowRoleView {

    private lateinit var binding: ActivityFlowDeptUserSelectBinding
    private lateinit var roleAdapter: FlowRoleSelectionAdapter
    private lateinit var userAdapter: FlowRoleUserAdapter
    private lateinit var pathContainer: LinearLayout
    private lateinit var pathItemsContainer: LinearLayout
    private lateinit var horizontalScrollView: HorizontalScrollView

    /**
     * Groups as delivered, the tree built from them, and the roles and users currently on screen;
     * roleUsers holds only the users of the last role loaded.
     */
    private var roleGroupData: List<FlowRoleGroupVo> = emptyList()
    private var roleTree: List<RoleInfo> = emptyList()
    /**
     * Set to the tapped role's id; -1 means nothing has been tapped.
     */
    private var selectedRoleId: Long = -1L
    private var currentRoles: List<RoleInfo> = emptyList()
    private var roleUsers: List<SysFlowRoleUserVo> = emptyList()

    // 存储已选中的用户ID列表（跨角色选择时保留）
    private val selectedUserIds = mutableSetOf<String>()
    // 存储已选中的用户对象（用于返回给调用页面）
    private val selectedUsers = mutableListOf<SysFlowRoleUserVo>()

    /**
     * Upper limit on selected users; 1 switches the screen into single-select behaviour in the
     * click handler, the sync and the confirm check.
     */
    private var maxSelectCount: Int = 20

    // 角色路径：存储从TopTree到当前节点的完整路径
    private val rolePath = mutableListOf<RolePathItem>()

    /**
     * maxSelectCount and the incoming selection are read before initViews, so the user adapter and
     * the first counter text use the caller's values rather than the defaults.
     */
    override fun init() {
        setupStatusBar()
        maxSelectCount = intent.getIntExtra("maxSelectCount", 20)
        readSelectionFromIntent()
        initViews()
        bindClickListeners()
        initView()
    }

    override fun initView() {
        presenter?.loadRoleGroups()
    }

    override fun createPresenter(): FlowRoleSelectPresenter {
        return FlowRoleSelectPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityFlowDeptUserSelectBinding.inflate(layoutInflater)
        return binding
    }

    private fun initViews() {
        binding.searchHeader.titleView.text = "请选择角色"
        // Hides the header's separate title text, leaving only titleView with the prompt.
        binding.searchHeader.root.findViewById<View>(com.cyvevo.talents.R.id.titleText)?.visibility = View.GONE

        pathContainer = binding.llFormTwo
        pathItemsContainer = binding.llFormThree
        horizontalScrollView = binding.horizontalScroll

        // 添加根路径项
        addRootPathItem()

        roleAdapter = FlowRoleSelectionAdapter { role ->
            selectRole(role)
        }
        binding.rvDept.layoutManager = LinearLayoutManager(binding.rvDept.context)
        binding.rvDept.adapter = roleAdapter

        // getTotalSelectedCount counts the ticks on this page plus stored ids from other roles;
        // with stored {a,b,c} and page ticks {c,d}, it returns 2 + 2 = 4, so c is not counted
        // twice.
        userAdapter = FlowRoleUserAdapter(
            maxSelectCount = maxSelectCount,
            onItemClick = { user, isChecked ->
                if (maxSelectCount == 1 && isChecked) {
                    // 单选模式：清除之前的选择，只保留当前选中的用户
                    selectedUserIds.clear()
                    selectedUsers.clear()
                    // A user without sysUserId leaves both collections empty after the clear, so
                    // nothing is selected.
                    user.sysUserId?.let { 
                        selectedUserIds.add(it)
                        selectedUsers.add(user)
                    }
                } else if (maxSelectCount == 1 && !isChecked) {
                    // 单选模式下取消选择
                    selectedUserIds.clear()
                    selectedUsers.clear()
                }
                refreshSelectionState()
            },
            onSelectAllClick = {
                refreshSelectionState()
            },
            getTotalSelectedCount = {
                val currentLevelSelected = userAdapter.getSelectedUserIds()
                val otherLevelCount = selectedUserIds.count { it !in currentLevelSelected }
                currentLevelSelected.size + otherLevelCount
            }
        )
        binding.selectedList.layoutManager = LinearLayoutManager(binding.selectedList.context)
        binding.selectedList.adapter = userAdapter

        // Reflects only ids passed in through the intent, because no role users have been loaded
        // yet.
        val totalSelected = selectedUserIds.size
        binding.tvTime.text = "已选择 $totalSelected/${maxSelectCount}人"
        updateConfirmState()
    }

    /**
     * 刷新选择状态（更新持久化存储）
     */
    private fun refreshSelectionState() {
        syncSelectedUsers()
    }

    private fun bindClickListeners() {
        // 1秒内的重复点击会被忽略
        val backButton = binding.searchHeader.backButton
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 1000 ms of the last accepted click on the same view are ignored,
            // unless the view is Checkable.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 1000L || backButton is Checkable) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        val clearButton = binding.rlEmp
        clearButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(clearButton) > 1000L || clearButton is Checkable) {
                ClickThrottle.setLastClickTime(clearButton, currentTimeMillis)
                clearSelection()
            }
        }

        val confirmButton = binding.rlCheck
        confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(confirmButton) > 1000L || confirmButton is Checkable) {
                ClickThrottle.setLastClickTime(confirmButton, currentTimeMillis)
                confirmSelection()
            }
        }
    }

    private fun readSelectionFromIntent() {
        // Reads the same keys that confirmSelection writes, so a caller can pass an earlier result
        // back in to restore it.
        val selected = intent?.getStringArrayListExtra("selectedUserIds")
        if (selected != null) {
            selectedUserIds.clear()
            selectedUserIds.addAll(selected)
        }
        val selectedUsersList = intent?.getParcelableArrayListExtra<SysFlowRoleUserVo>("selectedUsers")
        if (selectedUsersList != null) {
            selectedUsers.clear()
            selectedUsers.addAll(selectedUsersList)
        }
    }

    private fun clearSelection() {
        selectedUserIds.clear()
        selectedUsers.clear()
        // The adapter's ticks must be cleared as well, or syncSelectedUsers would add the current
        // page's ticks straight back.
        userAdapter.clearSelection()
        syncSelectedUsers()
    }

    private fun confirmSelection() {
        // Same merge as the multi-select branch of syncSelectedUsers: this role's users are first
        // removed from both collections, then re-added from the adapter's ticks; users from other
        // roles are kept.
        val currentLevelSelected = userAdapter.getSelectedUserIds()
        roleUsers.forEach { user ->
            val userId = user.sysUserId ?: return@forEach
            selectedUserIds.remove(userId)
            selectedUsers.removeAll { it.sysUserId == userId }
        }
        selectedUserIds.addAll(currentLevelSelected)
        roleUsers.forEach { user ->
            val userId = user.sysUserId ?: return@forEach
            if (currentLevelSelected.contains(userId)) {
                selectedUsers.removeAll { it.sysUserId == userId }
                // The stored object is replaced by the one from this role's list, so the result
                // never holds the same id twice.
                selectedUsers.add(user)
            }
        }
        setResult(Activity.RESULT_OK, Intent().apply {
            putStringArrayListExtra("selectedUserIds", ArrayList(selectedUserIds))
            putParcelableArrayListExtra("selectedUsers", ArrayList(selectedUsers))
        })
        finish()
    }

    override fun showRoleGroups(roleGroups: List<FlowRoleGroupVo>?) {
        roleGroupData = roleGroups ?: emptyList()
        roleTree = buildRoleTree(roleGroupData)
        // Only top-level nodes, the groups, are shown first; buildRoleTree gives every group
        // parentId 0.
        currentRoles = roleTree.filter { it.parentId == 0L }
        roleAdapter.updateRoles(currentRoles)
    }

    override fun showRoleUsersError(msg: String?) {
        Log.e("FlowRoleSelect", "onGetFlowRoleUserListFail called, error: $msg")
        Toast.makeText(this, msg ?: "获取用户列表失败", Toast.LENGTH_SHORT).show()
        roleUsers = emptyList()
        userAdapter.updateUserList(emptyList())
    }

    override fun showRoleUserList(response: FlowRoleUserListResponse?) {
        Log.d("FlowRoleSelect", "onGetFlowRoleUserListSuccess called, data size: ${response?.rows?.size}")
        roleUsers = response?.rows ?: emptyList()
        userAdapter.updateUserList(roleUsers)
        // Re-ticks the users of this role that were already selected, for example from the intent
        // or from an earlier visit to this role, so switching roles does not lose their checked
        // state.
        val checkedIds = roleUsers.filter { it.sysUserId != null && selectedUserIds.contains(it.sysUserId) }
            .mapNotNull { it.sysUserId }.toSet()
        userAdapter.updateSelectedUserIds(checkedIds)
        // Also refreshes the counter and the confirm button for the new page.
        syncSelectedUsers()
    }

    override fun showRoleGroupsError(msg: String?) {
        Toast.makeText(this, msg ?: "获取角色组列表失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 选择角色
     * 只加载当前层级选中角色的用户，不包括子层级
     */
    private fun selectRole(role: RoleInfo) {
        selectedRoleId = role.roleId

        // 路径末项不是该角色的父级且不是根占位项时，视为同层切换，替换末项
        val isSiblingSelection = rolePath.isNotEmpty() && rolePath.lastOrNull()?.roleId != role.parentId &&
                               rolePath.lastOrNull()?.roleName != "当前选择"

        if (isSiblingSelection) {
            val lastIndex = rolePath.size - 1
            rolePath[lastIndex] = RolePathItem(
                roleId = role.roleId,
                roleName = role.roleName,
                level = lastIndex
            )
        } else {
            // The placeholder is removed once a real role is chosen, so levels count from 0 for
            // the first real item.
            if (rolePath.isNotEmpty() && rolePath.last().roleName == "当前选择") {
                rolePath.removeAt(rolePath.size - 1)
            }

            val pathItem = RolePathItem(
                roleId = role.roleId,
                roleName = role.roleName,
                level = rolePath.size
            )
            rolePath.add(pathItem)
        }

        rebuildPathViews()
        roleAdapter.updateSelectedRoleId(role.roleId)
        loadUsersForRole(role.roleId)

        // Only group nodes have children, so tapping a role keeps its sibling list on screen,
        // while tapping a group moves down to its roles.
        if (role.children.isNotEmpty()) {
            currentRoles = role.children
            roleAdapter.updateRoles(currentRoles)
        }
    }

    /**
     * 导航到指定层级
     */
    private fun navigateToPathLevel(targetLevel: Int) {
        if (targetLevel < rolePath.size) {
            // Example: path [G, R] and a tap on index 0 gives 2 - 1 = 1 removal, leaving [G]; a
            // tap on index 1 removes nothing.
            val removeCount = rolePath.size - (targetLevel + 1)
            repeat(removeCount) {
                rolePath.removeAt(rolePath.size - 1)
            }
            rebuildPathViews()
        }

        var currentTree = roleTree.filter { it.parentId == 0L }
        if (targetLevel == 0) {
            currentTree = roleTree.filter { it.parentId == 0L }
        } else {
            for (i in 0 until targetLevel) {
                // Walks only through levels before targetLevel, so the list shown is the one
                // holding the target item; for [G, R] and target 1 it steps into G's children.
                if (i >= rolePath.size) break
                val pathItem = rolePath[i]
                if (pathItem.roleName == "当前选择") continue

                val selectedRole = currentTree.find { it.roleId == pathItem.roleId }
                if (selectedRole != null && selectedRole.children.isNotEmpty()) {
                    currentTree = selectedRole.children
                } else {
                    // If a path item cannot be found in the current list, or has no children, the
                    // top-level groups are shown instead.
                    currentTree = roleTree.filter { it.parentId == 0L }
                    break
                }
            }
        }

        currentRoles = currentTree
        roleAdapter.updateRoles(currentRoles)

        if (rolePath.isNotEmpty() && targetLevel < rolePath.size) {
            val targetPath = rolePath[targetLevel]
            // Tapping the placeholder clears the role highlight and the user list instead of
            // loading users for its id of -1.
            if (targetPath.roleName != "当前选择") {
                roleAdapter.updateSelectedRoleId(targetPath.roleId)
                loadUsersForRole(targetPath.roleId)
            } else {
                roleAdapter.updateSelectedRoleId(-1L)
                roleUsers = emptyList()
                userAdapter.updateUserList(emptyList())
            }
        } else {
            roleAdapter.updateSelectedRoleId(-1L)
            roleUsers = emptyList()
            userAdapter.updateUserList(emptyList())
        }
    }

    /**
     * 重新构建路径视图
     */
    private fun rebuildPathViews() {
        // Every path view is rebuilt, so each click listener captures an index that matches the
        // current path.
        pathItemsContainer.removeAllViews()

        if (rolePath.isEmpty()) {
            pathContainer.visibility = View.GONE
            return
        }

        pathContainer.visibility = View.VISIBLE

        rolePath.forEachIndexed { index, pathItem ->
            val itemView = createPathView(pathItem, index)
            pathItemsContainer.addView(itemView)
        }

        scrollPathToEnd()
    }

    /**
     * 创建路径视图项
     */
    private fun createPathView(pathItem: RolePathItem, index: Int): View {
        // Inflated with no parent, so the view is attached only by addView in rebuildPathViews.
        val view = LayoutInflater.from(appContext).inflate(com.cyvevo.talents.R.layout.item_flow_role_select_path, null)
        val label = view.findViewById<TextView>(com.cyvevo.talents.R.id.title)!!
        val line = view.findViewById<View>(com.cyvevo.talents.R.id.line)!!

        label.text = pathItem.roleName

        // Only the last real item is highlighted; the placeholder is never active, even when it is
        // the only item.
        val isActive = index == rolePath.size - 1 && pathItem.roleName != "当前选择"
        view.isSelected = isActive

        if (pathItem.roleName == "当前选择") {
            label.setTextColor(appContext.getColor(com.cyvevo.talents.R.color.text_secondary))
        } else if (isActive) {
            label.setTextColor(appContext.getColor(com.cyvevo.talents.R.color.primary_blue))
        } else {
            label.setTextColor(appContext.getColor(com.cyvevo.talents.R.color.text_dark))
        }

        // The separator line is hidden after the last item only.
        line.visibility = if (index == rolePath.size - 1) View.GONE else View.VISIBLE

        view.setOnClickListener {
            navigateToPathLevel(index)
        }

        return view
    }

    /**
     * 添加根路径项
     */
    private fun addRootPathItem() {
        // The placeholder is recognised everywhere by its name; its id of -1 is never sent to the
        // presenter.
        val rootItem = RolePathItem(roleId = -1L, roleName = "当前选择", level = 0)
        rolePath.add(rootItem)
        rebuildPathViews()
    }

    /**
     * 滚动到路径末尾
     */
    private fun scrollPathToEnd() {
        // Posted so the measure runs after layout; with 900 px of content in a 600 px view it
        // scrolls to x = 300, and it does not scroll when the content fits.
        horizontalScrollView.post {
            val scrollX = horizontalScrollView.getChildAt(0).width - horizontalScrollView.width
            if (scrollX > 0) {
                horizontalScrollView.smoothScrollTo(scrollX, 0)
            }
        }
    }

    /**
     * 加载当前选中角色直接包含的用户
     * 不包括子层级的用户
     *
     * @param roleId 当前选中的角色ID
     */
    private fun loadUsersForRole(roleId: Long) {
        Log.d("FlowRoleSelect", "loadUserListForRole called, roleId: $roleId")
        // Requests users for this single role only, never for its children; the result arrives in
        // showRoleUserList or showRoleUsersError.
        presenter?.loadRoleUsers(listOf(roleId))
    }

    /**
     * 同步选中用户到持久化存储
     */
    private fun syncSelectedUsers() {
        // In single-select mode, a tick on this page replaces the whole selection; with no tick,
        // the selection is cleared only if it belonged to a user of this role, so a choice made
        // under another role survives.
        if (maxSelectCount == 1) {
            val selectedId = userAdapter.getSelectedUserIds().firstOrNull()
            if (selectedId != null) {
                selectedUserIds.clear()
                selectedUsers.clear()
                selectedUserIds.add(selectedId)
                // If the ticked id is not among roleUsers, the id is stored without a matching
                // user object.
                roleUsers.find { it.sysUserId == selectedId }?.let {
                    selectedUsers.add(it)
                }
            } else if (roleUsers.any { it.sysUserId != null && selectedUserIds.contains(it.sysUserId) }) {
                selectedUserIds.clear()
                selectedUsers.clear()
            }
        } else {
            // Example: stored {a, x}, this role's users {a, b}, page ticks {b}: a is removed and b
            // is added, giving {x, b}; x, from another role, is untouched.
            val currentLevelSelected = userAdapter.getSelectedUserIds()
            roleUsers.forEach { user ->
                val userId = user.sysUserId ?: return@forEach
                if (!currentLevelSelected.contains(userId)) {
                    selectedUserIds.remove(userId)
                    selectedUsers.removeAll { it.sysUserId == userId }
                }
            }
            selectedUserIds.addAll(currentLevelSelected)
            roleUsers.forEach { user ->
                val userId = user.sysUserId ?: return@forEach
                if (currentLevelSelected.contains(userId)) {
                    selectedUsers.removeAll { it.sysUserId == userId }
                    selectedUsers.add(user)
                }
            }
        }
        val total = selectedUserIds.size
        binding.tvTime.text = "已选择 $total/${maxSelectCount}人"
        updateConfirmState()
    }

    private fun updateConfirmState() {
        val hasSelection = selectedUserIds.isNotEmpty()
        // Single-select needs exactly one id; multi-select needs between 1 and maxSelectCount, so
        // 21 selections with a limit of 20 disable confirm.
        val enabled = if (maxSelectCount == 1) selectedUserIds.size == 1
            else hasSelection && selectedUserIds.size <= maxSelectCount
        binding.rlCheck.isEnabled = enabled
        binding.tvPeriod.isEnabled = enabled
    }

    /**
     * 构建角色树结构
     * 角色组作为第一层，组内角色作为其子节点
     */
    private fun buildRoleTree(roleGroups: List<FlowRoleGroupVo>): List<RoleInfo> {
        // Builds two levels: each group becomes a top node whose roleId is the group id, and its
        // roles become leaves with parentId set to that id; null names become empty strings.
        return roleGroups.map { group ->
            RoleInfo(
                roleId = group.id,
                roleName = group.groupName ?: "",
                roleGroupId = group.id,
                parentId = 0L,
                children = group.roles?.map { role ->
                    RoleInfo(
                        roleId = role.id,
                        roleName = role.name ?: "",
                        roleGroupId = role.roleGroupId,
                        parentId = group.id,
                        children = emptyList()
                    )
                } ?: emptyList()
            )
        }
    }
}
