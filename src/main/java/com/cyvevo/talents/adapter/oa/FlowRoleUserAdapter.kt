/*
 * Shows the users of one role as checkable rows, with a leading select-all row only when
 * maxSelectCount is not 1, so user positions shift by one in multi-select mode. Selection lives in
 * selectedUserIds. UserCheckCallback edits it directly for single rows, while the select-all
 * handlers here add or remove this list's ids in bulk. getTotalSelectedCount supplies a count from
 * outside the adapter, so limits can include selections beyond this list. A tap first flips the
 * row's CheckBox; if the change is rejected, the row is rebound to restore it, and accepted
 * changes are reported through onItemClick or onSelectAllClick.
 */
package com.cyvevo.talents.adapter.oa

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.SysFlowRoleUserVo

import util.ToastUtil

/**
 * 角色下用户列表适配器
 */
class FlowRoleUserAdapter(
    internal val maxSelectCount: Int,
    internal val onItemClick: (SysFlowRoleUserVo, Boolean) -> Unit,
    private val onSelectAllClick: (Boolean) -> Unit,
    internal val getTotalSelectedCount: () -> Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        /**
         * Returned by getItemViewType and mapped to holder classes in onCreateViewHolder.
         */
        private const val VIEW_TYPE_SELECT_ALL = 0
        private const val VIEW_TYPE_USER = 1
    }
    
    private var userList = listOf<SysFlowRoleUserVo>()
    /**
     * Internal so UserCheckCallback can mutate it. Holds ids only, so users with a null sysUserId
     * can never count as selected.
     */
    internal val selectedUserIds = mutableSetOf<String>()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SELECT_ALL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.flow_role_user_item, parent, false)
                SelectAllViewHolder(view)
            }
            VIEW_TYPE_USER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.flow_role_user_item, parent, false)
                UserViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("FlowRoleUserAdapter", "onBindViewHolder called, position: $position, userList size: ${userList.size}, getItemCount: $itemCount")
        
        when (holder) {
            is SelectAllViewHolder -> {
                Log.d("FlowRoleUserAdapter", "Binding SelectAllViewHolder")
                holder.bind(isAllSelected()) { isChecked ->
                    if (isChecked) {
                        // 如果全选，需要检查是否超过最大选择数量
                        val currentSelectedCount = getTotalSelectedCount.invoke()
                        val currentSelectedInThisRole = selectedUserIds.size
                        val unselectedInThisRole = userList.count { it.sysUserId == null || !selectedUserIds.contains(it.sysUserId) }
                        val otherSelectedCount = currentSelectedCount - currentSelectedInThisRole
                        val thisRoleAvailableSlots = userList.size
                        val totalAfterSelection = otherSelectedCount + thisRoleAvailableSlots
                        
                        if (totalAfterSelection > maxSelectCount) {
                            ToastUtil.show(
                                holder.itemView.context,
                                "最多只能选择${maxSelectCount}人，当前已选择${currentSelectedCount}人"
                            )
                            // 恢复复选框状态
                            notifyItemChanged(0)
                            return@bind
                        }
                        selectAllUsers()
                    } else {
                        deselectAll()
                    }
                }
            }
            is UserViewHolder -> {
                // 如果没有"全选"条目，position直接对应userList的索引
                // 如果有"全选"条目，position需要减1
                val userIndex = if (maxSelectCount == 1) position else position - 1
                Log.d("FlowRoleUserAdapter", "Binding UserViewHolder, position: $position, userIndex: $userIndex")
                
                if (userIndex >= 0 && userIndex < userList.size) {
                    val user = userList[userIndex]
                    val isSelected = user.sysUserId != null && selectedUserIds.contains(user.sysUserId)
                    Log.d("FlowRoleUserAdapter", "Binding user: sysUserId=${user.sysUserId}, nickName=${user.nickName}, isSelected=$isSelected")
                    // The callback keeps this adapter position to rebind the same row after the
                    // selection changes.
                    holder.bind(user, isSelected, UserCheckCallback(user, this@FlowRoleUserAdapter, holder, position))
                } else {
                    Log.e("FlowRoleUserAdapter", "Invalid userIndex: $userIndex, userList size: ${userList.size}")
                }
            }
        }
    }
    
    override fun getItemCount(): Int {
        // An empty list shows no rows at all, including no select-all row.
        if (userList.isEmpty()) return 0
        // 如果是单选，不显示"全选"条目
        return if (maxSelectCount == 1) {
            userList.size
        } else {
            userList.size + 1 // 用户列表 + 全选条目
        }
    }
    
    override fun getItemViewType(position: Int): Int {
        // 如果是单选，所有条目都是用户条目
        if (maxSelectCount == 1) {
            return VIEW_TYPE_USER
        }
        // 多选时，第一条是"全选"，其他是用户
        return if (position == 0) VIEW_TYPE_SELECT_ALL else VIEW_TYPE_USER
    }
    
    /**
     * 更新用户列表
     */
    fun updateUserList(newList: List<SysFlowRoleUserVo>) {
        Log.d("FlowRoleUserAdapter", "updateUserList called, newList size: ${newList.size}")
        userList = newList
        // Rebinds every row. selectedUserIds is kept, so ids also present in the new list stay
        // checked.
        notifyDataSetChanged()
    }
    /**
     * 更新选中的用户IDs
     */
    fun updateSelectedUserIds(ids: Set<String>) {
        Log.d("FlowRoleUserAdapter", "setSelectedUserIds called, ids: $ids")
        // No notify here, so the new ids appear on screen only after the next bind, such as an
        // updateUserList call.
        selectedUserIds.clear()
        selectedUserIds.addAll(ids)
    }
    
    
    /**
     * 检查是否全选
     */
    private fun isAllSelected(): Boolean {
        if (userList.isEmpty()) return false
        // True only if every user has an id and it is selected. One user with a null id keeps the
        // select-all box unchecked.
        return userList.all { it.sysUserId != null && selectedUserIds.contains(it.sysUserId) }
    }
    
    /**
     * 全选所有用户
     */
    fun selectAllUsers() {
        // Adds only ids from this list; null ids are skipped and the set ignores duplicates. It
        // applies no limit check itself.
        userList.forEach { user ->
            user.sysUserId?.let {
                selectedUserIds.add(it)
            }
        }
        notifyDataSetChanged()
        onSelectAllClick(true)
    }
    
    /**
     * 取消全选
     */
    fun deselectAll() {
        // Removes only this list's ids, so ids selected elsewhere remain in the set.
        userList.forEach { user ->
            user.sysUserId?.let {
                selectedUserIds.remove(it)
            }
        }
        notifyDataSetChanged()
        onSelectAllClick(false)
    }
    
    /**
     * 清空所有选择
     */
    fun clearSelection() {
        // Unlike deselectAll, it clears ids from any list and does not call onSelectAllClick.
        selectedUserIds.clear()
        notifyDataSetChanged()
    }
    
    /**
     * 获取当前选中的用户IDs的副本
     */
    fun getSelectedUserIds(): Set<String> = selectedUserIds.toSet()
    
    inner class SelectAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)!!
        private val titleView = itemView.findViewById<TextView>(R.id.title)!!
        private val countView = itemView.findViewById<TextView>(R.id.count)!!
        
        fun bind(isAllSelected: Boolean, onCheckedChange: (Boolean) -> Unit) {
            titleView.text = "全选"
            countView.visibility = View.GONE
            
            checkBox.isChecked = isAllSelected
            
            itemView.setOnClickListener {
                // Flips the box first, then reports the new state so the handler can accept it or
                // revert it by rebinding.
                checkBox.isChecked = !checkBox.isChecked
                onCheckedChange(checkBox.isChecked)
            }
        }
    }
    
    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)!!
        private val titleView = itemView.findViewById<TextView>(R.id.title)!!
        private val countView = itemView.findViewById<TextView>(R.id.count)!!
        
        fun bind(user: SysFlowRoleUserVo, isSelected: Boolean, onCheckedChange: (Boolean) -> Unit) {
            titleView.text = user.nickName ?: ""
            
            // 显示手机号（脱敏）
            val phone = user.phonenumber ?: ""
            // Keeps the first 3 and last 4 characters. Example: "12345678901" becomes
            // "123****8901" and a 7-character value "1234567" becomes "123****4567". Shorter
            // values are shown unmasked.
            val maskedPhone = if (phone.length >= 7) {
                phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
            } else {
                phone
            }
            countView.text = maskedPhone
            countView.visibility = View.VISIBLE
            
            checkBox.isChecked = isSelected
            
            itemView.setOnClickListener {
                // isSelected is captured at bind time. For an unselected user with an id, the tap
                // is refused when the total already reaches the cap. Example: max 3, total 3 shows
                // the toast and leaves the box unchanged.
                if (!isSelected) {
                    val currentSelectedCount = getTotalSelectedCount.invoke()
                    
                    if (user.sysUserId != null && !selectedUserIds.contains(user.sysUserId) && currentSelectedCount >= maxSelectCount) {
                        ToastUtil.show(
                            itemView.context,
                            "最多只能选择${maxSelectCount}人，当前已选择${currentSelectedCount}人"
                        )
                        return@setOnClickListener
                    }
                }
                
                checkBox.isChecked = !checkBox.isChecked
                onCheckedChange(checkBox.isChecked)
            }
        }
    }
}
