/*
 * Shows a list of workbench entries, each an icon and a title taken from a WorkbenchItem, and
 * passes the tapped item to onItemClick. setItems swaps the whole list and redraws every row.
 */
package com.cyvevo.talents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import model.WorkbenchItem

class WorkbenchIconAdapter(
    private var items: List<WorkbenchItem>,
    private val onItemClick: (WorkbenchItem) -> Unit // 点击事件回调
) : RecyclerView.Adapter<WorkbenchIconAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once, when the holder is created, and are reused on every bind.
         */
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)!!
        val titleView: TextView = itemView.findViewById(R.id.tv_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_workbench_icon, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position with no item returns early and leaves the holder as it was last bound.
        val item = items.getOrNull(position) ?: return
        holder.iconView.setImageResource(item.icon)
        holder.titleView.setText(item.title)

        // 点击事件
        holder.itemView.setOnClickListener {
            // The listener captures the item itself, so a tap reports the entry that was bound to
            // this row.
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Redraws every row, since no change details are worked out.
     */
    fun setItems(newItems: List<WorkbenchItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }
}
