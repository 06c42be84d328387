/*
 * Shows a list of sections as one flat RecyclerView list: each section gives an optional header
 * row followed by its own item rows, drawn with one of six view types. getItemCount, getItemAt,
 * getSectionAt and toPosition each walk the sections in the same order, so a section with a
 * non-null header always takes one extra row ahead of its items. Editable and remarks rows write
 * typed text back into their data object and report fieldName and value through
 * onTextChangedListener. setSections swaps the whole list, while updateFieldValue replaces a
 * single field's item with a copy and redraws only that row.
 */
package com.cyvevo.talents.adapter

import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.WorkContentInfoData
import com.cyvevo.talents.bean.WorkInfoItem
import com.cyvevo.talents.bean.WorkInfoItemType
import com.cyvevo.talents.bean.WorkInfoSection
import com.cyvevo.talents.bean.WorkInfoSectionType
import com.cyvevo.talents.bean.WorkTitleInfoData
import com.cyvevo.talents.databinding.ItemWorkInfoContentBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoRemarksBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoTitleBinding

/**
 * sections is reassigned by setSections and updateFieldValue. Each listener may be null, and then
 * its events are dropped through the ?.invoke calls.
 */
class WorkInfoAdapter(
    private var sections: List<WorkInfoSection> = emptyList(),
    private val onEditClickListener: ((WorkInfoSectionType) -> Unit)? = null,
    private val onSelectableClickListener: ((String) -> Unit)? = null,
    private val onTextChangedListener: ((String, String) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "WorkInfoAdapter"
        /**
         * The six VIEW_TYPE values must stay distinct, because getItemViewType produces them and
         * onCreateViewHolder switches on them to choose the binding and holder.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_CONTENT = 2
        private const val VIEW_TYPE_EDITABLE = 3
        private const val VIEW_TYPE_SELECTABLE = 4
        private const val VIEW_TYPE_REMARKS = 5
    }

    class HeaderViewHolder(
        val binding: ItemWorkInfoHeaderBinding,
        private val onEditClickListener: ((WorkInfoSectionType) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            headerTitle: String,
            sectionType: WorkInfoSectionType
        ) {
            // Only the text is shown; a section whose header is null gets no header row at all, so
            // this holder never sees it.
            binding.titleText.text = headerTitle
        }
    }

    class TitleInfoViewHolder(val binding: ItemWorkInfoTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: WorkTitleInfoData) {
            binding.subtitle.text = data.title
            binding.titleText.text = data.info

            // INVISIBLE rather than GONE keeps the divider's space, so rows with and without a
            // divider stay the same height.
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.INVISIBLE
            (binding.content.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (data.needTopMargin) {
                    // Converts 10 dp to pixels, and toInt truncates: at density 2.75 this gives
                    // 27.5, so 27 px.
                    layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    // The zero branch is needed because recycled holders keep the margin from
                    // their previous row.
                    layoutParams.topMargin = 0
                }
                // The params object is assigned back so the view takes the new margin on its next
                // layout.
                binding.content.layoutParams = layoutParams
            }
        }
    }

    class ContentInfoViewHolder(val binding: ItemWorkInfoContentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: WorkContentInfoData) {
            binding.secondaryText.text = data.title
            binding.primaryText.text = data.content

            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.INVISIBLE
            (binding.content.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (data.needTopMargin) {
                    layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    layoutParams.topMargin = 0
                }
                binding.content.layoutParams = layoutParams
            }
        }
    }

    class EditableInfoViewHolder(
        val binding: ItemWorkInfoEditableBinding,
        private val onTextChangedListener: ((String, String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the watcher added by the last bind, so the next bind can remove it before the view
         * is reused for another row.
         */
        private var watcher: TextWatcher? = null

        fun bind(data: EditableInfoData) {
            // The previous bind's watcher goes first, so filling in this row is not reported
            // under that row's field.
            binding.input.removeTextChangedListener(watcher)
            binding.label.text = data.title
            binding.input.hint = data.hint

            // inputType, hint and filters are set again on every bind because the EditText is
            // reused across rows with different settings.
            binding.input.inputType = data.inputType

            if (data.fieldName == "email") {
                // Each insertion is checked as a whole: if pasting "a b", the space fails the
                // pattern and the entire inserted text is dropped, not just the space.
                val emailFilter = InputFilter { source, start, end, dest, dstart, dend ->
                    val input = source.toString()
                    if (input.matches(Regex("^[a-zA-Z0-9@._-]*$"))) {
                        null // 接受输入
                    } else {
                        "" // 拒绝输入
                    }
                }

                // The email filter goes first and a length filter is added only for a positive
                // maxLength, so an email field with maxLength 0 has no length limit.
                val filters = mutableListOf<InputFilter>(emailFilter)
                if (data.maxLength > 0) {
                    filters.add(InputFilter.LengthFilter(data.maxLength))
                }
                binding.input.filters = filters.toTypedArray()
            } else if (data.maxLength > 0) {
                binding.input.filters = arrayOf(InputFilter.LengthFilter(data.maxLength))
            } else {
                // An empty array clears any filters left on the recycled view by an earlier row.
                binding.input.filters = arrayOf<InputFilter>()
            }
            // setText runs after the old watcher is removed and before the new one is added, so
            // loading the stored content is not reported as user input.
            binding.input.setText(data.content)

            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.INVISIBLE
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (data.needTopMargin) {
                    // This row puts its margin on the root view, whereas the other row types put
                    // it on the content view.
                    layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    layoutParams.topMargin = 0
                }
                binding.root.layoutParams = layoutParams
            }

            // The watcher captures this bind's data object, so each edit updates the row being
            // shown, not an earlier one.
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears the error shown on the field.
                    binding.input.error = null
                }

                override fun afterTextChanged(s: android.text.Editable?) {
                    val value = binding.input.text.toString()
                    Log.d(TAG, "TextWatcher - fieldName: ${data.fieldName}, value: $value")
                    // Kept in the row, so a rebind after scrolling shows what was typed.
                    data.content = value
                    // Called once per text change, so typing "abc" reports "a", "ab" and "abc" in
                    // turn.
                    onTextChangedListener?.invoke(data.fieldName, value)
                }
            }
            binding.input.addTextChangedListener(watcher)

            // setOnFocusChangeListener replaces the listener of the previous bind. On losing focus
            // the current text is reported again, so the listener can get the same value twice.
            binding.input.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val value = binding.input.text.toString()
                    Log.d(TAG, "FocusChange - fieldName: ${data.fieldName}, value: $value")
                    onTextChangedListener?.invoke(data.fieldName, value)
                }
            }
        }
    }

    class SelectableInfoViewHolder(
        val binding: ItemWorkInfoSelectableBinding,
        private val onSelectableClickListener: ((String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: SelectableInfoData) {
            binding.secondaryText.text = data.title
            // An empty content shows the hint in the lighter color; any non-empty content shows
            // the content in the darker one.
            binding.primaryText.text = if (data.content.isNotEmpty()) data.content else data.hint
            binding.primaryText.setTextColor(
                if (data.content.isNotEmpty()) {
                    itemView.context.getColor(R.color.color_222222)
                } else {
                    itemView.context.getColor(R.color.color_999999)
                }
            )

            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            // Focusable follows clickable so the row's focus state matches whether it can be
            // tapped.
            binding.root.isClickable = data.isClickable
            binding.root.isFocusable = data.isClickable

            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.INVISIBLE
            (binding.content.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (data.needTopMargin) {
                    layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    layoutParams.topMargin = 0
                }
                binding.content.layoutParams = layoutParams
            }

            // The listener is set on every bind, and only rows whose data has isClickable pass
            // their fieldName on.
            binding.root.setOnClickListener {
                if (data.isClickable) {
                    onSelectableClickListener?.invoke(data.fieldName)
                }
            }
        }
    }

    class RemarksInfoViewHolder(
        val binding: ItemWorkInfoRemarksBinding,
        private val onTextChangedListener: ((String, String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept, as in the editable holder, so each bind removes its predecessor's watcher before
         * new text is set.
         */
        private var watcher: TextWatcher? = null

        fun bind(data: RemarksInfoData) {
            binding.input.removeTextChangedListener(watcher)
            binding.value.text = data.title
            // The text is set while no watcher is attached, so binding does not report a change or
            // rewrite data.content.
            binding.input.setText(data.content)
            binding.input.hint = data.hint

            // maxLength is used directly here; a LengthFilter with 0 accepts no characters.
            val lengthFilter = InputFilter.LengthFilter(data.maxLength)
            binding.input.filters = arrayOf(lengthFilter)

            // The counter starts from the stored content and is then refreshed by the watcher
            // after every edit.
            setCounterText(data.content.length, data.maxLength)

            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.INVISIBLE
            (binding.content.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (data.needTopMargin) {
                    layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
                } else {
                    layoutParams.topMargin = 0
                }
                binding.content.layoutParams = layoutParams
            }

            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: android.text.Editable?) {
                    // The text comes from the Editable passed in, so null becomes an empty string
                    // and a count of 0.
                    val content = s?.toString() ?: ""
                    val currentLength = content.length
                    setCounterText(currentLength, data.maxLength)
                    data.content = content
                    onTextChangedListener?.invoke(data.fieldName, content)
                }
            }
            binding.input.addTextChangedListener(watcher)
        }

        /**
         * Draws the counter as "current/max", with the current count in dark color and the rest in
         * grey. For 12 and 200 the text is "12/200": indices 0 to 2 get the first span and "/200"
         * gets the second.
         */
        private fun setCounterText(currentLength: Int, maxLength: Int) {
            val counterText = "$currentLength/$maxLength"
            val spannableString = SpannableString(counterText)

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF222222")),
                0,
                currentLength.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                currentLength.toString().length,
                counterText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.label.text = spannableString
        }
    }

    /**
     * Inflates with attachToParent false, since the RecyclerView attaches item views itself. Any
     * view type other than the six constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemWorkInfoHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(binding, onEditClickListener)
            }

            VIEW_TYPE_TITLE -> {
                val binding = ItemWorkInfoTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleInfoViewHolder(binding)
            }

            VIEW_TYPE_CONTENT -> {
                val binding = ItemWorkInfoContentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ContentInfoViewHolder(binding)
            }

            VIEW_TYPE_EDITABLE -> {
                val binding = ItemWorkInfoEditableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EditableInfoViewHolder(binding, onTextChangedListener)
            }

            VIEW_TYPE_SELECTABLE -> {
                val binding = ItemWorkInfoSelectableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SelectableInfoViewHolder(binding, onSelectableClickListener)
            }

            VIEW_TYPE_REMARKS -> {
                val binding = ItemWorkInfoRemarksBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RemarksInfoViewHolder(binding, onTextChangedListener)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each call walks the sections from the start, so binding time grows with the number of
        // rows before this position.
        val item = getItemAt(position)
        when (holder) {
            is HeaderViewHolder -> {
                // Header rows carry no data of their own, so the header text is read from the
                // owning section, with "" for null.
                val section = getSectionAt(position)
                holder.bind(section.header ?: "", section.type)
            }

            is TitleInfoViewHolder -> {
                // The cast depends on each item's data class matching its type; a mismatch throws
                // ClassCastException at bind time.
                val data = item.data as WorkTitleInfoData
                holder.bind(data)
            }

            is ContentInfoViewHolder -> {
                val data = item.data as WorkContentInfoData
                holder.bind(data)
            }

            is EditableInfoViewHolder -> {
                val data = item.data as EditableInfoData
                holder.bind(data)
            }

            is SelectableInfoViewHolder -> {
                val data = item.data as SelectableInfoData
                holder.bind(data)
            }

            is RemarksInfoViewHolder -> {
                val data = item.data as RemarksInfoData
                holder.bind(data)
            }
        }
    }

    /**
     * Counts one row per non-null header plus every item. A section with a header and 3 items
     * followed by one without a header and 2 items gives 1 + 3 + 2 = 6.
     */
    override fun getItemCount(): Int {
        var count = 0
        sections.forEach { section ->
            // 如果有头部，增加一个 HEADER 项
            if (section.header != null) {
                count++
            }
            // 增加所有子项
            count += section.items.size
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        // Header rows are produced by getItemAt with type HEADER, so they map to VIEW_TYPE_HEADER
        // like any other item type.
        return when (item.type) {
            WorkInfoItemType.HEADER -> VIEW_TYPE_HEADER
            WorkInfoItemType.TITLE_INFO -> VIEW_TYPE_TITLE
            WorkInfoItemType.CONTENT_INFO -> VIEW_TYPE_CONTENT
            WorkInfoItemType.EDITABLE_INFO -> VIEW_TYPE_EDITABLE
            WorkInfoItemType.SELECTABLE_INFO -> VIEW_TYPE_SELECTABLE
            WorkInfoItemType.REMARKS_INFO -> VIEW_TYPE_REMARKS
        }
    }

    /**
     * Uses the same walk as getItemCount. For the 6-row example there, position 0 is the synthetic
     * header, 1 to 3 are the first section's items, and 4 and 5 are the second section's items.
     */
    fun getItemAt(position: Int): WorkInfoItem {
        var currentPos = 0

        // forEach is inline, so the return statements inside it leave getItemAt itself, not just
        // the lambda.
        sections.forEach { section ->
            // 检查是否是 HEADER
            if (section.header != null) {
                // A header row is made fresh on every call with empty data; its text is looked up
                // through getSectionAt.
                if (position == currentPos) {
                    return WorkInfoItem(
                        type = WorkInfoItemType.HEADER,
                        data = ""
                    )
                }
                currentPos++
            }

            // 检查子项
            section.items.forEach { item ->
                if (currentPos == position) {
                    return item
                }
                currentPos++
            }
        }

        // Reached only when position is negative or not less than getItemCount.
        throw IndexOutOfBoundsException("Position $position is out of bounds")
    }

    /**
     * Walks exactly like getItemAt but returns the section that owns the row, whether it is that
     * section's header or one of its items.
     */
    fun getSectionAt(position: Int): WorkInfoSection {
        var currentPos = 0

        sections.forEach { section ->
            // 检查是否是 HEADER
            if (section.header != null) {
                if (position == currentPos) {
                    return section
                }
                currentPos++
            }

            // 检查子项，找到这个 position 属于哪个 section
            section.items.forEach { item ->
                if (currentPos == position) {
                    return section
                }
                currentPos++
            }
        }
        throw IndexOutOfBoundsException("Position $position is out of bounds")
    }

    fun setSections(newSections: List<WorkInfoSection>) {
        sections = newSections
        // Rebinds every visible row, since no per-row change information is kept.
        notifyDataSetChanged()
    }

    /**
     * Only EDITABLE_INFO and SELECTABLE_INFO items are searched, and the search stops at the first
     * item whose fieldName matches. If nothing matches, sections stay as they are and no row is
     * redrawn.
     */
    fun updateFieldValue(fieldName: String, newValue: String) {
        sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    WorkInfoItemType.EDITABLE_INFO -> {
                        val data = item.data as EditableInfoData
                        if (data.fieldName == fieldName) {
                            // The item and its section are copied instead of edited in place, then
                            // a new list is stored in sections.
                            val updatedItem = item.copy(
                                data = data.copy(content = newValue)
                            )
                            // indexOf finds the first element equal to the one being visited, by
                            // equality, and that index is used to place the copy.
                            val sectionIndex = sections.indexOf(section)
                            val itemIndex = section.items.indexOf(item)
                            val newSections = sections.toMutableList()
                            val newItems = section.items.toMutableList()
                            newItems[itemIndex] = updatedItem
                            newSections[sectionIndex] = section.copy(items = newItems)
                            sections = newSections
                            // Only the changed row is rebound. For an editable row, bind removes
                            // its watcher before setText, so the new value is not reported back
                            // through onTextChangedListener.
                            notifyItemChanged(toPosition(sectionIndex, itemIndex))
                            // This return leaves updateFieldValue, because both forEach calls are
                            // inline.
                            return
                        }
                    }
                    // Same replacement as the editable branch; the redrawn row shows newValue in
                    // the darker color unless newValue is empty.
                    WorkInfoItemType.SELECTABLE_INFO -> {
                        val data = item.data as SelectableInfoData
                        if (data.fieldName == fieldName) {
                            val updatedItem = item.copy(
                                data = data.copy(content = newValue)
                            )
                            val sectionIndex = sections.indexOf(section)
                            val itemIndex = section.items.indexOf(item)
                            val newSections = sections.toMutableList()
                            val newItems = section.items.toMutableList()
                            newItems[itemIndex] = updatedItem
                            newSections[sectionIndex] = section.copy(items = newItems)
                            sections = newSections
                            notifyItemChanged(toPosition(sectionIndex, itemIndex))
                            return
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Follows the walk in getItemAt: one row per non-null header plus the item counts. With every
     * section having a header, sections[0] holding 3 items, sections[1] holding 2, sectionIndex 2
     * and itemIndex 1, the result is 1 + 3 + 1 + 2 + 1 + 1 = 9.
     */
    private fun toPosition(sectionIndex: Int, itemIndex: Int): Int {
        // 计入每个非空 HEADER
        var position = 0
        // Adds every full section before the target, counting its header row where there is one.
        for (i in 0 until sectionIndex) {
            if (sections[i].header != null) {
                position++
            }
            position += sections[i].items.size
        }
        // The target section's own header comes before its first item.
        if (sections[sectionIndex].header != null) {
            position++
        }
        // itemIndex is counted from the section's first item, not from its header.
        position += itemIndex
        return position
    }
}
