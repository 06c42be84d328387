/*
 * Shows a certificate form as one flat RecyclerView list built from sections of header, editable
 * text and selectable rows. Each adapter position is turned into a section item by walking the
 * sections in order, and getItemAt and indexOf convert between the two in both directions.
 * Editable rows report text through textChangedListener, and selectable rows report taps through
 * onSelectableClickListener. A caller can then write a value back with updateFieldValue, which
 * changes the item's data in place and refreshes only that row. Certificate-number fields also
 * accept only ASCII letters and digits.
 */
package com.cyvevo.talents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CertificateEditableInfoData
import com.cyvevo.talents.bean.CertificateItem
import com.cyvevo.talents.bean.CertificateItemType
import com.cyvevo.talents.bean.CertificateSection
import com.cyvevo.talents.bean.CertificateSelectableInfoData
import com.cyvevo.talents.bean.CertificateTitleInfoData
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding

class CertificateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var sections: List<CertificateSection> = emptyList()
    /**
     * The caller sets these after construction, and they may stay null, in which case events are
     * dropped. The text listener gets (fieldName, text), and the click listener gets fieldName.
     */
    var textChangedListener: ((String, String) -> Unit)? = null
    var onSelectableClickListener: ((String) -> Unit)? = null

    // 根据位置查找项目
    fun getItemAt(position: Int): CertificateItem {
        // Walks sections in order with a running index, e.g. sections of sizes 1 and 4 at position
        // 2 return the second item of the second section.
        var currentPosition = 0
        sections.forEach { section ->
            section.items.forEach { item ->
                if (currentPosition == position) {
                    return item
                }
                currentPosition++
            }
        }
        // getItemViewType and onBindViewHolder both depend on this, so a position outside 0 until
        // itemCount fails here instead of binding the wrong data.
        throw IndexOutOfBoundsException("Position $position not found")
    }

    // 辅助函数：查找项目的索引
    fun indexOf(targetItem: CertificateItem): Int {
        // Does the reverse of getItemAt using == equality, so it returns the first matching item's
        // position, or -1 when no item matches.
        var currentPosition = 0
        sections.forEach { section ->
            section.items.forEach { item ->
                if (item == targetItem) {
                    return currentPosition
                }
                currentPosition++
            }
        }
        return -1
    }

    /**
     * Replaces the sections wholesale and redraws every row without diffing.
     */
    fun updateSections(newSections: List<CertificateSection>) {
        sections = newSections
        notifyDataSetChanged()
    }

    /**
     * Changes content on the existing data object, so a later rebind shows the new value, and then
     * refreshes only that row. The search stops at the first selectable or editable item whose
     * fieldName matches. Headers are never matched, and an unknown fieldName changes nothing.
     */
    fun updateFieldValue(fieldName: String, newValue: String) {
        // 查找需要更新的项目，只刷新该位置
        sections.forEach { section ->
            section.items.forEach { item ->
                when (val data = item.data) {
                    is CertificateSelectableInfoData -> {
                        if (data.fieldName == fieldName) {
                            data.content = newValue
                            // Changes the found item back into its adapter position for the row
                            // refresh.
                            notifyItemChanged(indexOf(item))
                            return
                        }
                    }
                    is CertificateEditableInfoData -> {
                        if (data.fieldName == fieldName) {
                            data.content = newValue
                            notifyItemChanged(indexOf(item))
                            return
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return sections.sumOf { it.items.size }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, and onCreateViewHolder compares against the same
        // ordinals, so the two stay in step even if the enum constants are reordered.
        return getItemAt(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CertificateItemType.HEADER.ordinal -> {
                val binding = ItemWorkInfoHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            CertificateItemType.EDITABLE_INFO.ordinal -> {
                val binding = ItemWorkInfoEditableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EditableInfoViewHolder(binding)
            }
            CertificateItemType.SELECTABLE_INFO.ordinal -> {
                val binding = ItemWorkInfoSelectableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SelectableInfoViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        when (holder) {
            is HeaderViewHolder -> holder.bind(item.data as CertificateTitleInfoData)
            is EditableInfoViewHolder -> holder.bind(item.data as CertificateEditableInfoData)
            is SelectableInfoViewHolder -> holder.bind(item.data as CertificateSelectableInfoData)
        }
    }

    inner class HeaderViewHolder(private val binding: ItemWorkInfoHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CertificateTitleInfoData) {
            binding.titleText.text = data.title
            // 分割线和间距控制
            binding.root.findViewById<View>(R.id.divider)?.visibility = if (data.showDivider) View.VISIBLE else View.GONE
            val rootParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            rootParams.topMargin = if (data.needTopMargin) 16 else 0
            binding.root.layoutParams = rootParams
        }
    }

    inner class EditableInfoViewHolder(private val binding: ItemWorkInfoEditableBinding) : RecyclerView.ViewHolder(binding.root) {
        private var textWatcher: android.text.TextWatcher? = null

        fun bind(data: CertificateEditableInfoData) {
            binding.label.text = data.title
            binding.input.hint = data.hint
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            val labelParams = binding.label.layoutParams as ViewGroup.MarginLayoutParams
            labelParams.leftMargin = if (data.isRequired) 3 else 0
            binding.label.layoutParams = labelParams
            // Set on every bind so a reused view is always editable, whatever state it had before.
            binding.input.isEnabled = true
            binding.input.isFocusable = true
            binding.input.isClickable = true
            binding.input.inputType = data.inputType
            // 设置输入过滤器
            if (data.fieldName == "certificateNumber") {
                // Filters run in list order, so the letter and digit check sees each typed or
                // pasted chunk before the length limit does. For example, pasting "AB-12" is
                // rejected whole, because it contains '-', and no part of it is kept.
                val filters = mutableListOf<android.text.InputFilter>()
                // 自定义过滤器：只允许字母和数字
                filters.add(android.text.InputFilter { source, start, end, dest, dstart, dend ->
                    val input = source.toString()
                    // 检查是否只包含字母和数字
                    if (input.matches(Regex("^[a-zA-Z0-9]*$"))) {
                        null // 返回null表示接受输入
                    } else {
                        "" // 返回空字符串表示拒绝输入
                    }
                })
                // 添加长度限制
                if (data.maxLength > 0) {
                    // The length cap applies only when maxLength is positive, and zero or a
                    // negative value means no limit.
                    filters.add(android.text.InputFilter.LengthFilter(data.maxLength))
                }
                binding.input.filters = filters.toTypedArray()
            } else {
                // 其他字段只设置长度限制
                if (data.maxLength > 0) {
                    binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
                } else {
                    // Clearing the filters matters for reused views, because otherwise a previous
                    // row's limit would stay on this field.
                    binding.input.filters = emptyArray()
                }
            }
            // Removes the earlier bind's watcher before setText, so the text set by the program is
            // not reported under the previous row's fieldName.
            textWatcher?.let { binding.input.removeTextChangedListener(it) }
            binding.input.setText(data.content)
            // 先监听输入变化
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.input.error = null
                }
                override fun afterTextChanged(s: android.text.Editable?) {
                    val newValue = binding.input.text.toString()
                    textChangedListener?.invoke(data.fieldName, newValue)
                }
            }
            // Kept so the next bind can detach it. It is attached after setText, so only user
            // edits reach textChangedListener.
            textWatcher = watcher
            binding.input.addTextChangedListener(watcher)
            // 再设置焦点监听
            binding.input.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // This sends the final text again when focus leaves. Setting the listener
                    // replaces the one from the previous bind.
                    val newValue = binding.input.text.toString()
                    textChangedListener?.invoke(data.fieldName, newValue)
                }
            }
            // 清除根布局的点击事件
            binding.root.setOnClickListener(null)
            // 分割线和间距控制
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
            val rootParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            rootParams.topMargin = if (data.needTopMargin) 16 else 0
            binding.root.layoutParams = rootParams
        }
    }

    inner class SelectableInfoViewHolder(private val binding: ItemWorkInfoSelectableBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CertificateSelectableInfoData) {
            binding.secondaryText.text = data.title
            binding.primaryText.text = data.content
            binding.primaryText.hint = data.hint
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            val labelParams = binding.secondaryText.layoutParams as ViewGroup.MarginLayoutParams
            labelParams.leftMargin = if (data.isRequired) 3 else 0
            binding.secondaryText.layoutParams = labelParams
            // Only the fieldName is passed out, and the tap does not change the row. The chosen
            // value comes back through updateFieldValue with the same fieldName.
            binding.root.setOnClickListener {
                onSelectableClickListener?.invoke(data.fieldName)
            }
            // 分割线和间距控制
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
            val rootParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            rootParams.topMargin = if (data.needTopMargin) 16 else 0
            // topMargin is set in pixels on the root's MarginLayoutParams and then reassigned so
            // the layout change is applied.
            binding.root.layoutParams = rootParams
        }
    }
}
