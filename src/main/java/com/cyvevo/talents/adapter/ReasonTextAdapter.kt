/*
 * Shows a list of reason strings, one TextView row per string, in list order.
 */
package com.cyvevo.talents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R

class ReasonTextAdapter : RecyclerView.Adapter<ReasonTextAdapter.ViewHolder>() {

    /**
     * This must be assigned before the RecyclerView calls getItemCount, or reading it throws;
     * assigning a new list does not notify the adapter.
     */
    lateinit var reasons: List<String>


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.reasonText.text = reasons[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.reason_wrong_attendance_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without reason_text fail when the holder is created rather than at
         * bind time.
         */
        val reasonText: TextView = view.findViewById(R.id.reason_text)!!
    }
}
