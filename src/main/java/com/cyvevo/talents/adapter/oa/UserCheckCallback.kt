/*
 * Applies a user row's new checked state to FlowRoleUserAdapter's selectedUserIds. In multi-select
 * mode it enforces the selection cap, and in single-select mode it replaces the previous pick.
 * Each instance is bound to one user and the adapter position at bind time. It rebinds that row,
 * and in multi-select mode the select-all row at position 0, before reporting through onItemClick.
 */
package com.cyvevo.talents.adapter.oa

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.bean.SysFlowRoleUserVo

import util.ToastUtil

class UserCheckCallback(
    private val vo: SysFlowRoleUserVo,
    private val adapter: FlowRoleUserAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
): (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // A user without an id is ignored entirely: no set change, no rebind and no onItemClick.
        vo.sysUserId?.let { userId ->
            if (isChecked) {
                // 检查最大选择数量
                if (adapter.maxSelectCount > 1) {
                    val currentSelectedCount = adapter.getTotalSelectedCount.invoke()
                    val currentSelectedInThisRole = adapter.selectedUserIds.size
                    val userAlreadySelectedInThisRole = adapter.selectedUserIds.contains(userId)
                    
                    // 计算选择后的总数
                    val totalAfterSelection = if (userAlreadySelectedInThisRole) {
                        currentSelectedCount
                    } else {
                        // 如果用户未选中，选中会增加计数
                        currentSelectedCount + 1
                    }
                    
                    if (!userAlreadySelectedInThisRole && totalAfterSelection > adapter.maxSelectCount) {
                        ToastUtil.show(
                            holder.itemView.context,
                            "最多只能选择${adapter.maxSelectCount}人，当前已选择${currentSelectedCount}人"
                        )
                        // 恢复复选框状态
                        adapter.notifyItemChanged(position)
                        return
                    }
                }
                
                // 如果是单选模式，先清空其他选择
                if (adapter.maxSelectCount == 1 && adapter.selectedUserIds.isNotEmpty() && !adapter.selectedUserIds.contains(userId)) {
                    adapter.selectedUserIds.clear()
                    adapter.notifyDataSetChanged()
                }
                
                adapter.selectedUserIds.add(userId)
            } else {
                adapter.selectedUserIds.remove(userId)
            }
            
            // Rebinds this row from the updated set. In multi-select mode, position 0 is also
            // rebound because the select-all state may have changed.
            adapter.notifyItemChanged(position) // 更新当前用户
            if (adapter.maxSelectCount > 1) {
                adapter.notifyItemChanged(0) // 更新"全选"状态（仅多选模式）
            }
            adapter.onItemClick(vo, isChecked)
        }
    }
}
