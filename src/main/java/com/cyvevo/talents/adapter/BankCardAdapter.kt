/*
 * Shows a bank-card form as one flat RecyclerView list built from sections of header rows and
 * editable text rows, and reports each edit back to the caller. The adapter treats the sections as
 * one sequence: item counts, view types and binding all walk the sections in order to turn an
 * adapter position into a section item. Each editable row sends its field name and current text to
 * the constructor listener after every change and again when the field loses focus. Calling
 * updateSections replaces the whole list and redraws every row.
 */
package com.cyvevo.talents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.BankCardEditableInfoData
import com.cyvevo.talents.bean.BankCardItemType
import com.cyvevo.talents.bean.BankCardSection
import com.cyvevo.talents.bean.BankCardTitleInfoData
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding

/**
 * sections is the only data source and is swapped whole by updateSections, and
 * onTextChangedListener receives (fieldName, text) pairs from editable rows.
 */
class BankCardAdapter(
    private var sections: List<BankCardSection> = emptyList(),
    private val onTextChangedListener: ((String, String) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    fun updateSections(newSections: List<BankCardSection>) {
        sections = newSections
        notifyDataSetChanged()
    }

    /**
     * Header rows are items inside a section too, so the count is the plain sum, e.g. sections
     * holding 2 and 3 items give 5.
     */
    override fun getItemCount(): Int = sections.sumOf { it.items.size }

    /**
     * Counts items section by section until the running index reaches position, e.g. sections of
     * sizes 2 and 3 at position 3 skip the first two items and land on the second item of the
     * second section. HEADER maps to type 0 and EDITABLE_INFO to type 1, which are the codes
     * onCreateViewHolder expects.
     */
    override fun getItemViewType(position: Int): Int {
        var currentPosition = 0
        sections.forEach { section ->
            section.items.forEach { item ->
                if (currentPosition == position) {
                    return when (item.type) {
                        BankCardItemType.HEADER -> 0
                        BankCardItemType.EDITABLE_INFO -> 1
                    }
                }
                currentPosition++
            }
        }
        // Reached only when position is past the last item, and it falls back to the header type.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(ItemWorkInfoHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> EditableInfoViewHolder(ItemWorkInfoEditableBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Uses the same flattened walk as getItemViewType, then casts item.data to whatever the holder
     * type needs, so the item's type and its data class must agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var currentPosition = 0
        sections.forEach { section ->
            section.items.forEach { item ->
                if (currentPosition == position) {
                    when (holder) {
                        is HeaderViewHolder -> holder.bind(item.data as BankCardTitleInfoData)
                        is EditableInfoViewHolder -> holder.bind(item.data as BankCardEditableInfoData)
                    }
                    return
                }
                currentPosition++
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ItemWorkInfoHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: BankCardTitleInfoData) {
            binding.titleText.text = data.title
            // 分割线和间距控制
            binding.root.findViewById<View>(R.id.divider)?.visibility = if (data.showDivider) View.VISIBLE else View.GONE
            val rootParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // topMargin is set in pixels on the root's existing MarginLayoutParams and then
            // reassigned so the change takes effect.
            rootParams.topMargin = if (data.needTopMargin) 16 else 0
            binding.root.layoutParams = rootParams
        }
    }

    inner class EditableInfoViewHolder(private val binding: ItemWorkInfoEditableBinding) : RecyclerView.ViewHolder(binding.root) {
        private var textWatcher: android.text.TextWatcher? = null

        fun bind(data: BankCardEditableInfoData) {
            // Detaches the watcher left by an earlier bind of this reused holder, so the setText
            // below does not report the new row's text under the old row's fieldName.
            textWatcher?.let { binding.input.removeTextChangedListener(it) }
            binding.label.text = data.title
            binding.input.hint = data.hint
            binding.input.inputType = data.inputType
            if (data.maxLength > 0) {
                binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
            } else {
                binding.input.filters = emptyArray()
            }
            binding.input.setText(data.content)
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            val labelParams = binding.label.layoutParams as ViewGroup.MarginLayoutParams
            labelParams.leftMargin = if (data.isRequired) 3 else 0
            binding.label.layoutParams = labelParams
            // 监听输入变化，实时回调
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.input.error = null
                }
                override fun afterTextChanged(s: android.text.Editable?) {
                    val newValue = binding.input.text.toString()
                    onTextChangedListener?.invoke(data.fieldName, newValue)
                }
            }
            // The new watcher is added only after setText, so the text set by the program is not
            // reported back as an edit.
            binding.input.addTextChangedListener(watcher)
            // The watcher is kept so the next bind can remove it, because otherwise watchers would
            // pile up on the same EditText.
            textWatcher = watcher
            // 失焦时再次回调
            binding.input.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // This sends the final text once more when focus leaves, even if
                    // afterTextChanged already reported it. Setting the listener replaces the one
                    // from the previous bind.
                    val newValue = binding.input.text.toString()
                    onTextChangedListener?.invoke(data.fieldName, newValue)
                }
            }
            // 分割线和间距控制
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
            val rootParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            rootParams.topMargin = if (data.needTopMargin) 16 else 0
            binding.root.layoutParams = rootParams
        }
    }
}
