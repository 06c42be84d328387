/*
 * Lists law-firm addresses with one checkbox each and keeps checked state in a map keyed by firm
 * id, apart from the item list. A row tap flips that state, reports the firm and new state to the
 * constructor callback and redraws the row; updateSelection lets the host push a set of checked
 * ids in, redrawing only rows whose state changed.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.bean.LawFirmInfo
import com.cyvevo.talents.databinding.ItemWorkLocationSelectBinding

class WorkLocationAdapter(private val onItemClick: (LawFirmInfo, Boolean) -> Unit) :
    RecyclerView.Adapter<WorkLocationAdapter.ViewHolder>() {

    private val items = mutableListOf<LawFirmInfo>()
    /**
     * Keyed by id rather than position, so a firm's state survives list replacement and
     * reordering.
     */
    private val selectedStates = mutableMapOf<Int, Boolean>()

    inner class ViewHolder(val binding: ItemWorkLocationSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(lawFirm: LawFirmInfo) {
            binding.apply {
                titleView.text = lawFirm.lawFirmAddress ?: ""

                // Ids missing from the map read as unchecked.
                val isChecked = selectedStates[lawFirm.id] ?: false
                checkBox.isChecked = isChecked

                // contentView is hidden on the last row only: with 3 items only position 2 hides
                // it.
                contentView.visibility = if (adapterPosition == itemCount - 1) View.GONE else View.VISIBLE

                // 添加点击事件
                root.setOnClickListener {
                    // isChecked was captured at bind time; it stays current because
                    // notifyItemChanged below rebinds the row after each toggle.
                    val newState = !isChecked
                    selectedStates[lawFirm.id] = newState
                    onItemClick?.invoke(lawFirm, newState)
                    notifyItemChanged(adapterPosition) // 刷新当前item
                }
                // The checkbox ignores direct touches so every toggle goes through the row
                // listener and the map.
                checkBox.isClickable = false
                checkBox.isFocusable = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWorkLocationSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    // 更新列表数据
    fun updateList(newList: List<LawFirmInfo>) {
        items.clear()
        items.addAll(newList)

        // 初始化选择状态
        newList.forEach { lawFirm ->
            if (!selectedStates.containsKey(lawFirm.id)) {
                selectedStates[lawFirm.id] = false
            }
        }

        // A full refresh is needed because the last-row position and every row's content may have
        // changed.
        notifyDataSetChanged()
    }

    // 外部更新选择状态
    fun updateSelection(selectedIds: Set<Int>) {
        // Ids in the list but absent from selectedIds become unchecked; ids in selectedIds that
        // are not in the list are ignored.
        items.forEachIndexed { index, lawFirm ->
            val shouldBeChecked = selectedIds.contains(lawFirm.id)
            if ((selectedStates[lawFirm.id] ?: false) != shouldBeChecked) {
                selectedStates[lawFirm.id] = shouldBeChecked
                notifyItemChanged(index)
            }
        }
    }
}
