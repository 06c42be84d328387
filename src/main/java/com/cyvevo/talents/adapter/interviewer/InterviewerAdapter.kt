/*
 * Binds InterviewerBean rows to the interviewer selection layout: the status view carries the
 * name-based avatar and initials, with the name and department beside it and a read-only checkbox.
 * The selection state lives on the beans themselves. A row tap only reports the requested state to
 * onItemClick, and setInterviewerSelected finds the bean by id, sets isSelected and redraws that
 * single row.
 */
package com.cyvevo.talents.adapter.interviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.GradientColors as NameAvatarHelper
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ItemInterviewerSelectBinding

class InterviewerAdapter(
    private val onItemClick: (InterviewerBean, Boolean) -> Unit
) : RecyclerView.Adapter<InterviewerAdapter.ViewHolder>() {

    /**
     * Stores references to the caller's beans, so a flag written here is also seen by the bean
     * captured in that row's click listener.
     */
    private val items = mutableListOf<InterviewerBean>()

    fun updateItems(newItems: List<InterviewerBean>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setInterviewerSelected(interviewer: InterviewerBean, isSelected: Boolean) {
        // A miss returns -1 and the update is skipped; with duplicate ids, only the first match is
        // changed.
        val position = items.indexOfFirst { it.id == interviewer.id }
        if (position != -1) {
            items[position].isSelected = isSelected
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInterviewerSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemInterviewerSelectBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(interviewer: InterviewerBean) {
            binding.statusText.background =
                NameAvatarHelper.createDrawableFromName(interviewer.name)

            binding.statusText.text = NameAvatarHelper.abbreviateName(interviewer.name)
            binding.nameText.text = interviewer.name
            binding.subtitleText.text = interviewer.department

            binding.checkBox.isChecked = interviewer.isSelected

            // 最后一项隐藏分割线
            val isLast = adapterPosition == itemCount - 1
            binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

            binding.root.setOnClickListener {
                // The value is computed from the bean at tap time, so two taps before the caller
                // writes the state back both request the same value.
                val newSelectedState = !interviewer.isSelected
                onItemClick(interviewer, newSelectedState)
            }

            // 确保 CheckBox 不处理点击事件
            binding.checkBox.isClickable = false
            binding.checkBox.isFocusable = false
        }
    }
}
