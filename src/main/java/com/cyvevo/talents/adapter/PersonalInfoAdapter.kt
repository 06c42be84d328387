/*
 * Shows a list of sections as one flat RecyclerView list, where each section holds typed items and
 * the adapter walks the sections in order to map a position to a section and item. The item's type
 * picks one of six view-type numbers, and onCreateViewHolder maps that number to a holder class;
 * onBindViewHolder then casts the item's data to the class that holder expects. Editable and
 * remarks rows send every edit out through onTextChangedListener as a field name and value pair,
 * and clickable selectable rows send their field name through onSelectableClickListener. Callers
 * push values back in with updateField, which replaces the lists and refreshes one row, or replace
 * everything with setSections.
 */
package com.cyvevo.talents.adapter

import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.bean.PersonalContentInfoData
import com.cyvevo.talents.bean.PersonalEditableInfoData
import com.cyvevo.talents.bean.PersonalInfoItemType
import com.cyvevo.talents.bean.PersonalInfoSection
import com.cyvevo.talents.bean.PersonalRemarksInfoData
import com.cyvevo.talents.bean.PersonalSelectableInfoData
import com.cyvevo.talents.bean.PersonalTitleInfoData
import com.cyvevo.talents.databinding.ItemWorkInfoContentBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoRemarksBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoTitleBinding

/**
 * The two listener parameters are optional; when they are null, clicks and edits are simply not
 * reported.
 */
class PersonalInfoAdapter(
    sections: List<PersonalInfoSection> = emptyList(),
    private val onSelectableClickListener: ((String) -> Unit)? = null,
    private val onTextChangedListener: ((String, String) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always replaced as a whole and never mutated in place, so item counts, positions and view
     * types all come from the same snapshot when read.
     */
    private var sections: List<PersonalInfoSection> = sections

    fun setSections(newSections: List<PersonalInfoSection>) {
        sections = newSections
        // Rebinds every row, because the new list may differ in size and order from the old one.
        notifyDataSetChanged()
    }

    /**
     * Scans sections and items in order and updates only the first item whose key equals
     * fieldName, then returns; an unknown name changes nothing. Selectable, editable and remarks
     * items are keyed by fieldName and get a new content, title items are keyed by their title and
     * get a new info, and header and content items are never matched.
     */
    fun updateField(fieldName: String, newValue: String) {
        for (section in sections) {
            for (item in section.items) {
                when (item.type) {
                    PersonalInfoItemType.SELECTABLE_INFO -> {
                        // The cast relies on each item's data class matching its type; a mismatch
                        // throws ClassCastException.
                        val data = item.data as PersonalSelectableInfoData
                        if (data.fieldName == fieldName) {
                            val updatedItem = item.copy(data = data.copy(content = newValue))
                            // The loops hold no indexes, so both positions are looked up again
                            // here to know which slots to replace.
                            val sectionIdx = sections.indexOf(section)
                            val itemIdx = section.items.indexOf(item)
                            // New lists are built and assigned only at the end, so no list that
                            // was handed in or used earlier is modified.
                            val updatedSections = sections.toMutableList()
                            val updatedItems = section.items.toMutableList()
                            updatedItems[itemIdx] = updatedItem
                            updatedSections[sectionIdx] = section.copy(items = updatedItems)
                            sections = updatedSections
                            // With section sizes [3, 2], item 1 of section 1 gives flat position 3
                            // + 1 = 4, and only that row is rebound.
                            val pos = getFlatIndex(sectionIdx, itemIdx)
                            notifyItemChanged(pos)
                            return
                        }
                    }
                    PersonalInfoItemType.EDITABLE_INFO -> {
                        val data = item.data as PersonalEditableInfoData
                        if (data.fieldName == fieldName) {
                            val updatedItem = item.copy(data = data.copy(content = newValue))
                            val sectionIdx = sections.indexOf(section)
                            val itemIdx = section.items.indexOf(item)
                            val updatedSections = sections.toMutableList()
                            val updatedItems = section.items.toMutableList()
                            updatedItems[itemIdx] = updatedItem
                            updatedSections[sectionIdx] = section.copy(items = updatedItems)
                            sections = updatedSections
                            val pos = getFlatIndex(sectionIdx, itemIdx)
                            notifyItemChanged(pos)
                            return
                        }
                    }
                    // Title rows have no field name, so the visible title serves as the key and
                    // the value goes into info.
                    PersonalInfoItemType.TITLE_INFO -> {
                        val data = item.data as PersonalTitleInfoData
                        if (data.title == fieldName) {
                            val updatedItem = item.copy(data = data.copy(info = newValue))
                            val sectionIdx = sections.indexOf(section)
                            val itemIdx = section.items.indexOf(item)
                            val updatedSections = sections.toMutableList()
                            val updatedItems = section.items.toMutableList()
                            updatedItems[itemIdx] = updatedItem
                            updatedSections[sectionIdx] = section.copy(items = updatedItems)
                            sections = updatedSections
                            val pos = getFlatIndex(sectionIdx, itemIdx)
                            notifyItemChanged(pos)
                            return
                        }
                    }
                    PersonalInfoItemType.REMARKS_INFO -> {
                        val data = item.data as PersonalRemarksInfoData
                        if (data.fieldName == fieldName) {
                            val updatedItem = item.copy(data = data.copy(content = newValue))
                            val sectionIdx = sections.indexOf(section)
                            val itemIdx = section.items.indexOf(item)
                            val updatedSections = sections.toMutableList()
                            val updatedItems = section.items.toMutableList()
                            updatedItems[itemIdx] = updatedItem
                            updatedSections[sectionIdx] = section.copy(items = updatedItems)
                            sections = updatedSections
                            val pos = getFlatIndex(sectionIdx, itemIdx)
                            notifyItemChanged(pos)
                            return
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Adds the sizes of all earlier sections, then the item index; for sizes [2, 4, 1], section 2
     * item 0 gives 2 + 4 + 0 = 6. An index past the last section throws IndexOutOfBoundsException.
     */
    fun getFlatIndex(sectionIndex: Int, itemIndex: Int): Int {
        var pos = 0
        for (i in 0 until sectionIndex) {
            pos += sections[i].items.size
        }
        return pos + itemIndex
    }

    /**
     * Sums the item counts of all sections, so an empty list or empty sections give zero rows.
     */
    override fun getItemCount(): Int = sections.sumOf { it.items.size }

    /**
     * Walks items until the counter reaches the position, so the cost grows with the position. The
     * numbers returned here must match the branches in onCreateViewHolder. A position past the end
     * falls back to 0, the header type.
     */
    override fun getItemViewType(position: Int): Int {
        var currentPos = 0
        for (section in sections) {
            for (item in section.items) {
                if (currentPos == position) {
                    return when (item.type) {
                        PersonalInfoItemType.HEADER -> 0
                        PersonalInfoItemType.TITLE_INFO -> 1
                        PersonalInfoItemType.CONTENT_INFO -> 2
                        PersonalInfoItemType.EDITABLE_INFO -> 3
                        PersonalInfoItemType.SELECTABLE_INFO -> 4
                        PersonalInfoItemType.REMARKS_INFO -> 5
                    }
                }
                currentPos++
            }
        }
        return 0
    }

    /**
     * Each view-type number inflates its own binding, not attached to the parent yet, because
     * RecyclerView attaches the row itself; any other number throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                ItemWorkInfoHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> TitleInfoViewHolder(
                ItemWorkInfoTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> ContentInfoViewHolder(
                ItemWorkInfoContentBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            3 -> EditableInfoViewHolder(
                ItemWorkInfoEditableBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            4 -> SelectableInfoViewHolder(
                ItemWorkInfoSelectableBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            5 -> RemarksInfoViewHolder(
                ItemWorkInfoRemarksBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Uses the same walk as getItemViewType; since the holder was created for that position's
     * type, each cast matches the item's data. A position past the end binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var currentPos = 0
        for (section in sections) {
            for (item in section.items) {
                if (currentPos == position) {
                    when (holder) {
                        is HeaderViewHolder -> holder.bind(item.data as PersonalTitleInfoData)
                        is TitleInfoViewHolder -> holder.bind(item.data as PersonalTitleInfoData)
                        is ContentInfoViewHolder -> holder.bind(item.data as PersonalContentInfoData)
                        is EditableInfoViewHolder -> holder.bind(item.data as PersonalEditableInfoData)
                        is SelectableInfoViewHolder -> holder.bind(item.data as PersonalSelectableInfoData)
                        is RemarksInfoViewHolder -> holder.bind(item.data as PersonalRemarksInfoData)
                    }
                    return
                }
                currentPos++
            }
        }
    }

    // ViewHolder implementations
    inner class HeaderViewHolder(private val binding: ItemWorkInfoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Header rows reuse the title data class but show only its title.
         */
        fun bind(data: PersonalTitleInfoData) {
            binding.titleText.text = data.title
        }
    }

    inner class TitleInfoViewHolder(private val binding: ItemWorkInfoTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The title goes into subtitle and the info into titleText.
         */
        fun bind(data: PersonalTitleInfoData) {
            binding.subtitle.text = data.title
            binding.titleText.text = data.info
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
        }
    }

    inner class ContentInfoViewHolder(private val binding: ItemWorkInfoContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PersonalContentInfoData) {
            binding.secondaryText.text = data.title
            binding.primaryText.text = data.content
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
        }
    }

    inner class EditableInfoViewHolder(private val binding: ItemWorkInfoEditableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so the next bind can remove this watcher; holders are reused for other rows, and an
         * old watcher would keep reporting under the old field name.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(data: PersonalEditableInfoData) {
            // Logs every bind with the field's content.
            Log.d("PersonalInfoAdapter", "EditableInfoViewHolder.bind - fieldName: ${data.fieldName}, content: '${data.content}'")
            // Drop the watcher of the previous binding so setText is not reported under the old field
            textWatcher?.let { binding.input.removeTextChangedListener(it) }
            binding.label.text = data.title
            binding.input.hint = data.hint

            // Set input type based on field
            when (data.fieldName) {
                "phone" -> {
                    // Phone number - numbers only
                    binding.input.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                    // A maxLength of 0 or less means no limit; the empty array also clears filters
                    // left from an earlier row.
                    binding.input.filters = if (data.maxLength > 0) {
                        arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
                    } else {
                        arrayOf()
                    }
                }
                "email" -> {
                    // Email - text with email characters
                    binding.input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    // The filter checks each inserted chunk as a whole: returning null keeps it,
                    // returning an empty string drops all of it. Pasting "a b" drops all three
                    // characters, because the space fails the pattern. The length filter is
                    // appended after it.
                    binding.input.filters = arrayOf(
                        android.text.InputFilter { source, start, end, dest, dstart, dend ->
                            val pattern = "^[a-zA-Z0-9@._-]*$"
                            // The pattern is compiled again on each inserted chunk.
                            if (source.toString().matches(pattern.toRegex())) {
                                null
                            } else {
                                ""
                            }
                        }
                    ).plus(
                        if (data.maxLength > 0) {
                            arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
                        } else {
                            arrayOf()
                        }
                    )
                }
                "socialSecurityAccount", "housingFundAccount", "workCard", "archiveStorageNumber" -> {
                    // Account numbers - letters and numbers only
                    binding.input.inputType = android.text.InputType.TYPE_CLASS_TEXT
                    // Same whole-chunk check as the email branch, but only ASCII letters and
                    // digits pass.
                    binding.input.filters = arrayOf(
                        android.text.InputFilter { source, start, end, dest, dstart, dend ->
                            val pattern = "^[a-zA-Z0-9]*$"
                            if (source.toString().matches(pattern.toRegex())) {
                                null
                            } else {
                                ""
                            }
                        }
                    ).plus(
                        if (data.maxLength > 0) {
                            arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
                        } else {
                            arrayOf()
                        }
                    )
                }
                else -> {
                    // Default - the field's own input type, only the length limit applies
                    binding.input.inputType = data.inputType
                    binding.input.filters = if (data.maxLength > 0) {
                        arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
                    } else {
                        arrayOf()
                    }
                }
            }
            // Runs after the previous watcher is removed and before the new one is added, so
            // filling in the stored value is not reported as an edit, and after this row's
            // filters are set, so a recycled row's filters do not cut it.
            binding.input.setText(data.content)

            // Show/hide required asterisk
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE

            // Show/hide margin between label and input name based on required status
            val layoutParams = binding.label.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is set in raw pixels; a required row shifts the label 3 pixels to make
            // room for the asterisk.
            layoutParams.leftMargin = if (data.isRequired) 3 else 0
            // Assigning the params back makes the view lay itself out again with the new margin.
            binding.label.layoutParams = layoutParams

            // Rows are reused, so visibility is set in both cases, or an earlier row's state would
            // remain.
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE

            // Notify the listener when text changes
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Any change clears an error shown on the field, whether it was typed or set by
                // code.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clear error when user starts typing
                    binding.input.error = null
                }

                // Reads the field's current text rather than s, and uses the data captured at this
                // bind, so the name reported belongs to the row now shown.
                override fun afterTextChanged(s: android.text.Editable?) {
                    val newValue = binding.input.text.toString()
                    Log.d("PersonalInfoAdapter", "TextWatcher - fieldName: ${data.fieldName}, value: $newValue")
                    onTextChangedListener?.invoke(data.fieldName, newValue)
                }
            }
            // Keeping the new watcher here lets the next bind detach it.
            textWatcher = watcher
            // Added after setText, so filling in the stored value does not trigger the watcher.
            binding.input.addTextChangedListener(watcher)

            // Report the value when the field loses focus
            binding.input.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // A view holds one focus listener, so each bind replaces the last one. Leaving
                    // the field reports the value again, even if the watcher already sent it.
                    val newValue = binding.input.text.toString()
                    Log.d("PersonalInfoAdapter", "FocusChange - fieldName: ${data.fieldName}, value: $newValue")
                    onTextChangedListener?.invoke(data.fieldName, newValue)
                }
            }
        }
    }

    inner class SelectableInfoViewHolder(private val binding: ItemWorkInfoSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The title goes into secondaryText and the content into primaryText.
         */
        fun bind(data: PersonalSelectableInfoData) {
            binding.secondaryText.text = data.title
            binding.primaryText.text = data.content
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE

            // Show/hide required asterisk
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE

            // Show/hide margin between label and input name based on required status
            val layoutParams = binding.secondaryText.layoutParams as ViewGroup.MarginLayoutParams
            // Here the gap for the asterisk is 10 pixels.
            layoutParams.leftMargin = if (data.isRequired) 10 else 0
            binding.secondaryText.layoutParams = layoutParams

            // Non-clickable rows clear the listener, because a reused holder would otherwise keep
            // the click handler of its earlier row.
            if (data.isClickable) {
                binding.root.setOnClickListener {
                    onSelectableClickListener?.invoke(data.fieldName)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
        }
    }

    inner class RemarksInfoViewHolder(private val binding: ItemWorkInfoRemarksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so the next bind can remove this watcher before the row shows another field.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(data: PersonalRemarksInfoData) {
            // Drop the watcher of the previous binding so setText is not reported under the old field
            textWatcher?.let { binding.input.removeTextChangedListener(it) }
            binding.value.text = data.title
            // Runs after the old watcher is removed and before the new one is added, so filling in
            // the stored value is not reported.
            binding.input.setText(data.content)
            binding.input.hint = data.hint
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE

            // Set max length and update counter
            if (data.maxLength > 0) {
                // Only set when there is a positive limit.
                binding.input.filters =
                    arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
            }
            // The counter shows used length over limit; content "abc" with maxLength 200 gives
            // "3/200".
            binding.label.text = "${data.content.length}/${data.maxLength}"

            // Update counter when text changes
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // A null s is treated as empty text. Each change updates the counter and reports
                // the full text under this row's field name.
                override fun afterTextChanged(s: android.text.Editable?) {
                    val text = s?.toString() ?: ""
                    binding.label.text = "${text.length}/${data.maxLength}"
                    onTextChangedListener?.invoke(data.fieldName, text)
                }
            }
            // Keeping the new watcher here lets the next bind detach it.
            textWatcher = watcher
            binding.input.addTextChangedListener(watcher)
        }
    }
}
