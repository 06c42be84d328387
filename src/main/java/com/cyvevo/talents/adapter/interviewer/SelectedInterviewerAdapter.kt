/*
 * Shows the chosen interviewers as name-based avatar badges, and taps are turned into remove
 * requests. updateItems swaps in a new list and redraws everything. The adapter keeps no selection
 * state of its own, so a removal only shows after the caller passes a shorter list to updateItems.
 * The row and its image each pass taps through a per-view time gate kept in ClickThrottle.
 */
package com.cyvevo.talents.adapter.interviewer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.RecyclerView
import app.files.GradientColors as NameAvatarHelper
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ItemSelectedInterviewerSelectBinding
import click.ClickThrottle

/**
 * 已选择面试官适配器
 */
class SelectedInterviewerAdapter(
    private val onRemoveClick: (InterviewerBean) -> Unit
) : RecyclerView.Adapter<SelectedInterviewerAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by updateItems; no method here removes a single entry.
     */
    private val items = mutableListOf<InterviewerBean>()

    fun updateItems(newItems: List<InterviewerBean>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectedInterviewerSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemSelectedInterviewerSelectBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(interviewer: InterviewerBean) {
            binding.label.background =
                NameAvatarHelper.createDrawableFromName(interviewer.name)

            binding.label.text = NameAvatarHelper.abbreviateName(interviewer.name)

            // 1000 毫秒内的重复点击被忽略
            val root = binding.root
            root.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The time is recorded only when a tap passes: with a last accepted tap at 4500
                // ms, a tap at 5000 ms (gap 500) is dropped and one at 5600 ms (gap 1100) goes
                // through; a Checkable view is never held back.
                if (currentTimeMillis - ClickThrottle.getLastClickTime(root) > 1000L || root is Checkable) {
                    ClickThrottle.setLastClickTime(root, currentTimeMillis)
                    onRemoveClick(interviewer)
                }
            }

            val image = binding.image
            // Tapping the image does the same thing as tapping the row: it requests removal of
            // this interviewer.
            image.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ClickThrottle.getLastClickTime(image) > 1000L || image is Checkable) {
                    ClickThrottle.setLastClickTime(image, currentTimeMillis)
                    onRemoveClick(interviewer)
                }
            }
        }
    }
}
