/*
 * Turns a list of sections into one flat RecyclerView list of form rows for a recruitment
 * application. Each row gets a layout and holder chosen by its item type, and for selectable rows
 * also by field name. Holders report user input back through the constructor callbacks (field name
 * plus text, or field name alone for taps). The shared `sections` list is never changed in place:
 * every update method builds copied lists and assigns a new `sections`, then notifies one position
 * or the whole set. Rows are addressed either by flat adapter position, which `getItemAt`
 * resolves, or by section and item index, which `toFlatPosition` converts back to a flat position.
 * `updateFieldValue` stores typed text without rebinding the row, while
 * `updateFieldValueAndNotify` and the flow, file and section updates rebind what they change.
 */
package com.cyvevo.talents.adapter.oa

import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.ImagePreviewActivity
import com.cyvevo.talents.bean.ApprovalFlowInfoData
import com.cyvevo.talents.bean.ApprovalRecordInfoData
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.DateTimeSelectableInfoData
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.FileUploadInfoData
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.databinding.ItemDateTimeSelectableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoRemarksBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableMultilineBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableTwolineBinding
import app.files.FileOpener

/**
 * `isReadOnly` is read only when holders are created in `onCreateViewHolder`, so changing modes
 * needs a new adapter. `approvalStatusDict` is a var so `setApprovalStatusDict` can replace it.
 * `sections` is public and also assigned by every update method.
 */
class RecruitmentApplicationAdapter(
    var sections: List<RecruitmentSection> = emptyList(),
    private val onSelectableClickListener: ((String) -> Unit)? = null,
    private val onTextChangedListener: ((String, String) -> Unit)? = null,
    // 审批流程相关回调
    private val onAddApproverClick: ((PredictFlowNodeVo, Int) -> Unit)? = null,  // 添加审批人
    private val onAddCcClick: ((PredictFlowNodeVo, Int) -> Unit)? = null,  // 添加抄送人
    private val isReadOnly: Boolean = false,
    private var approvalStatusDict: List<com.cyvevo.talents.bean.DictData> = emptyList()  // 审批状态字典
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called when the add button of the file upload row is tapped. It is set on every bind of that
     * row, even while the button is hidden.
     */
    var retryListener: (() -> Unit)? = null
    /**
     * Receives the file's index within that row's `files` list at the time the row was bound, not
     * an adapter position.
     */
    var onFileRemove: ((Int) -> Unit)? = null
    
    // 设置审批状态字典
    fun setApprovalStatusDict(dictList: List<com.cyvevo.talents.bean.DictData>) {
        // A full refresh rebinds approval record rows, and `bindApprovalRecord` then pushes this
        // new list into each nested record adapter.
        approvalStatusDict = dictList
        notifyDataSetChanged()
    }
    
    // 计算item在所有sections中的全局索引位置
    private fun toFlatPosition(sectionIndex: Int, itemIndex: Int): Int {
        // Adds the sizes of all earlier sections to the item index. For example, with section
        // sizes 3, 2 and 4, section 2 item 1 gives 3 + 2 + 1 = 6. `itemIndex` is not checked
        // against its section's size, and a `sectionIndex` larger than the list size throws from
        // `sections[i]`.
        var position = 0
        for (i in 0 until sectionIndex) {
            position += sections[i].items.size
        }
        position += itemIndex
        return position
    }
    
    // 获取指定位置的item（处理跨section的索引）
    fun getItemAt(position: Int): RecruitmentItem {
        // Walks the sections in order, counting items, until the count equals `position`. With
        // section sizes 3 and 2, position 4 is the second item of the second section. It takes
        // time proportional to the position and runs twice per displayed row, once for the view
        // type and once for the bind. A negative position or one of at least `getItemCount()`
        // throws.
        var currentPosition = 0
        for (section in sections) {
            for (item in section.items) {
                if (currentPosition == position) {
                    return item
                }
                currentPosition++
            }
        }
        throw IndexOutOfBoundsException("Position $position is out of bounds")
    }
    
    override fun getItemCount(): Int {
        // Must agree with the walk in `getItemAt`. Both count every item of every section, so an
        // empty section contributes nothing and leaves no gap.
        return sections.sumOf { it.items.size }
    }
    
    override fun getItemViewType(position: Int): Int {
        // The numbers returned here are the contract with `onCreateViewHolder`, and both must
        // change together. The `when` has no `else`, so a new `RecruitmentItemType` constant will
        // not compile until it is given a number. A selectable item whose data is not
        // `SelectableInfoData` passes the safe cast as null and falls to type 1, but the hard cast
        // in `onBindViewHolder` would then throw.
        val item = getItemAt(position)
        return when (item.type) {
            RecruitmentItemType.SELECTABLE_INFO -> {
                val selectableData = item.data as? SelectableInfoData
                when (selectableData?.fieldName) {
                    "recruitmentHead", "workLocation" -> 7  // 二行两行样式（招聘负责人、工作地点）
                    "department", "deptName" -> 8  // 一行（下拉矫正，右对齐）部门/招聘部门
                    else -> 1  // 默认样式
                }
            }
            RecruitmentItemType.EDITABLE_INFO -> 0  // 可编辑信息：一行（两段）
            RecruitmentItemType.REMARKS_INFO -> 2  // 备注信息：三行（两段）
            RecruitmentItemType.APPROVAL_FLOW_INFO -> 3  // 审批流程信息
            RecruitmentItemType.FILE_UPLOAD_INFO -> 4  // 文件上传信息
            RecruitmentItemType.DATE_TIME_SELECTABLE_INFO -> 5  // 日期时间选择信息
            RecruitmentItemType.APPROVAL_RECORD_INFO -> 6  // 审批记录信息
        }
    }
    
    /**
     * Maps each number from `getItemViewType` to a layout and holder. Any number outside 0 to 8
     * throws, so a new view type needs a branch here as well.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {  // can_edit_info_one 一行（两段）
                val binding = ItemWorkInfoEditableBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The editable, remarks, selectable and date-time holders are nested classes. They
                // get their callbacks and read-only flag as arguments rather than from the
                // adapter.
                EditableHolder(binding, onTextChangedListener, isReadOnly)
            }
            1 -> {  // can_select_info_one 一行
                val binding = ItemWorkInfoSelectableBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SelectableHolder(binding, onSelectableClickListener, isReadOnly)
            }
            2 -> {  // can_edit_info_two 三行（两段）
                val binding = ItemWorkInfoRemarksBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RemarksHolder(binding, onTextChangedListener, isReadOnly)
            }
            3 -> {  // approval_flow_info 审批流程信息
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_approval_flow_info, parent, false
                )
                // `ApprovalFlowHolder` is an inner class, so it reads the adapter's approver and
                // cc callbacks directly.
                ApprovalFlowHolder(view)
            }
            4 -> {  // file_upload_info 文件上传信息
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_file_upload_info, parent, false
                )
                // `FileUploadHolder` is inner so it can read `retryListener` and `onFileRemove` at
                // click time. This means listeners assigned after the holder was created are still
                // used.
                FileUploadHolder(view, isReadOnly)
            }
            5 -> {  // date_time_selectable_info 日期时间选择信息
                val binding = ItemDateTimeSelectableBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DateTimeSelectableHolder(binding, onSelectableClickListener, isReadOnly)
            }
            6 -> {  // approval_record_info 审批记录信息
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_approval_record_info, parent, false
                )
                // The holder keeps the dictionary list it is given here. Later binds pass the
                // adapter's current field to the record adapter, not that stored list.
                ApprovalRecordHolder(view, approvalStatusDict)
            }
            7 -> {  // can_select_info_multiline 二行两行
                val binding = ItemWorkInfoSelectableMultilineBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MultilineSelectableHolder(binding, onSelectableClickListener, isReadOnly)
            }
            8 -> {  // can_select_info_twoline 一行（下拉矫正，右对齐）
                val binding = ItemWorkInfoSelectableTwolineBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TwolineSelectableHolder(binding, onSelectableClickListener, isReadOnly)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class, then casts the item data with hard casts. A mismatch
        // between an item's type and its data class throws `ClassCastException` here. Every holder
        // class created in `onCreateViewHolder` has a branch.
        val item = getItemAt(position)
        when (holder) {
            is EditableHolder -> holder.bind(item.data as EditableInfoData)
            is SelectableHolder -> holder.bind(item.data as SelectableInfoData)
            is MultilineSelectableHolder -> holder.bind(item.data as SelectableInfoData)
            is TwolineSelectableHolder -> holder.bind(item.data as SelectableInfoData)
            is RemarksHolder -> holder.bind(item.data as RemarksInfoData)
            is ApprovalFlowHolder -> holder.bindApprovalFlow(item.data as ApprovalFlowInfoData)
            is FileUploadHolder -> holder.bind(item.data as FileUploadInfoData)
            is DateTimeSelectableHolder -> holder.bind(item.data as DateTimeSelectableInfoData)
            is ApprovalRecordHolder -> holder.bindApprovalRecord(item.data as ApprovalRecordInfoData)
        }
    }
    
    /**
     * Single-line labelled text field. It keeps at most one `TextWatcher` attached, so a reused
     * holder never reports edits for the row it showed before.
     */
    class EditableHolder(
        private val binding: ItemWorkInfoEditableBinding,
        private val onValueChanged: ((String, String) -> Unit)?,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * The watcher attached by the last bind. It is kept so the next bind can detach it before
         * changing the text.
         */
        private var textWatcher: android.text.TextWatcher? = null
        
        fun bind(data: EditableInfoData) {
            binding.label.text = data.title
            binding.input.hint = data.hint
            binding.input.inputType = data.inputType
            
            // 设置输入长度限制
            if (data.maxLength > 0) {
                // Filters are replaced on every bind. Otherwise a recycled holder would keep the
                // length limit of the row it showed earlier. Assigning the array also drops any
                // filters set in the layout.
                binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
            } else {
                binding.input.filters = emptyArray()
            }
            
            // 必填标记
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            
            // 先初始化输入框状态
            if (readOnly || data.fieldName == "applicant" || data.fieldName == "duration") {
                // The `applicant` and `duration` fields are always shown disabled, even when the
                // adapter is not read-only.
                binding.input.isEnabled = false
                binding.input.isFocusable = false
                binding.input.isFocusableInTouchMode = false
                // 统一设置为单行显示（申请人、持续时间、只读模式都使用单行）
                binding.input.maxLines = 1
                    // A long value in a disabled row is cut with an ellipsis at the end instead of
                    // wrapping.
                    binding.input.ellipsize = android.text.TextUtils.TruncateAt.END
            } else {
                // The editable branch turns editing back on, because a recycled holder may have
                // been disabled by an earlier bind.
                binding.input.isEnabled = true
                binding.input.isFocusable = true
                binding.input.isFocusableInTouchMode = true
                // 可编辑模式下可以多行显示
                binding.input.ellipsize = null
            }
            
            // 移除旧的TextWatcher（必须在设置文本之前移除），避免设置文本时触发回调
            textWatcher?.let { binding.input.removeTextChangedListener(it) }
            
            // 检查当前文本是否匹配（避免不必要的更新）
            val currentText = binding.input.text.toString()
            // Focus and cursor are captured before any `setText`, because `setText` moves the
            // cursor to the start.
            val hasFocus = binding.input.isFocused
            val cursorPosition = if (hasFocus) binding.input.selectionStart else -1
            
            // 只在文本真正不同时才更新
            if (currentText != data.content) {
                // Skipping `setText` when the text already matches lets a rebind during typing,
                // such as one caused by `updateFieldValueAndNotify`, leave the cursor exactly
                // where it was.
                binding.input.setText(data.content)
                // 如果有焦点，保持或调整光标位置
                if (hasFocus && cursorPosition >= 0) {
                    // The old cursor is clamped to the new text length. For example, a cursor at 8
                    // with new content of length 5 lands at 5.
                    val newPosition = cursorPosition.coerceIn(0, data.content.length)
                    binding.input.setSelection(newPosition)
                }
            }
            
            // 重新添加TextWatcher
            val watcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every change, including the programmatic `setText` of a later bind.
                // That is why the watcher is attached only after the text is set.
                override fun afterTextChanged(s: android.text.Editable?) {
                    // For `recruitmentCount`, an exact "0" is rewritten to "1", while "00" or "01"
                    // pass unchanged. Replacing the editable runs this watcher again with "1"
                    // before the outer call continues, so the listener receives "1" from both
                    // calls.
                    var text = s?.toString() ?: ""
                    // 如果是招聘人数字段，检查是否为0
                        if (data.fieldName == "recruitmentCount" && text == "0") {
                            s?.replace(0, s.length, "1")
                        text = "1"
                    }
                    // Reports the field name with the current text. The field name is captured
                    // from the data of this bind.
                    onValueChanged?.invoke(data.fieldName, text)
                }
            }
            // Remembered so the next `bind` can remove exactly this instance.
            textWatcher = watcher
            binding.input.addTextChangedListener(watcher)
        }
    }
    
    /**
     * One-line row with a title and a right-aligned value. A tap reports the field name when the
     * row is clickable and not read-only.
     */
    class SelectableHolder(
        private val binding: ItemWorkInfoSelectableBinding,
        private val onClick: ((String) -> Unit)?,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(data: SelectableInfoData) {
            // The required marker uses `INVISIBLE` rather than `GONE`, so titles line up whether
            // or not a row is required.
            binding.secondaryText.text = data.title
            // 必填标记
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.INVISIBLE
            
            // 设置content文本（右对齐）
            binding.primaryText.maxLines = 1
            binding.primaryText.ellipsize = android.text.TextUtils.TruncateAt.END
            // The value text fills the row height, so the vertical centering in its gravity
            // centers it within the whole row.
            val layoutParams = binding.primaryText.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.primaryText.layoutParams = layoutParams
            binding.primaryText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            // An empty `content` shows the hint in the secondary color instead of the value.
            binding.primaryText.text = if (data.content.isNotEmpty()) data.content else data.hint
            binding.primaryText.setTextColor(
                if (data.content.isNotEmpty()) binding.root.context.getColor(R.color.primaryText)
                else binding.root.context.getColor(R.color.secondaryText)
            )
            
            // The read-only and clickable checks run inside the click handler against the data
            // captured at this bind. The handler is still installed on rows that never report.
            binding.root.setOnClickListener {
                if (!readOnly && data.isClickable) {
                    onClick?.invoke(data.fieldName)
                }
            }
            
            // 根据是否可选择，决定是否显示右箭头图标
            if (readOnly || !data.isClickable) {
                // 设置drawableEnd为null，移除右箭头
                binding.primaryText.setCompoundDrawablesRelative(null, null, null, null)
            }
            
            binding.root.setOnClickListener {
                if (!readOnly && data.isClickable) {
                    onClick?.invoke(data.fieldName)
                }
            }
            
            // 根据是否可选择，决定是否显示右箭头图标
            if (readOnly || !data.isClickable) {
                binding.primaryText.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
    }
    
    /**
     * Used for view type 7, the `recruitmentHead` and `workLocation` rows. The value may wrap, and
     * the arrow icon is removed from layout when the row cannot be tapped.
     */
    class MultilineSelectableHolder(
        private val binding: ItemWorkInfoSelectableMultilineBinding,
        private val onClick: ((String) -> Unit)?,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(data: SelectableInfoData) {
            binding.secondaryText.text = data.title
            // `INVISIBLE` keeps the marker's space so the title does not shift between required
            // and optional rows.
            binding.trailingIcon.visibility = if (data.isRequired) View.VISIBLE else View.INVISIBLE
            
            // 设置content文本
            if (data.content.isNotEmpty()) {
                // An empty `content` shows the hint in the secondary color. A value is shown in
                // the primary color.
                binding.primaryText.text = data.content
                binding.primaryText.setTextColor(binding.root.context.getColor(R.color.primaryText))
                } else {
                binding.primaryText.text = data.hint
                binding.primaryText.setTextColor(binding.root.context.getColor(R.color.secondaryText))
            }
            
            // Unlike `SelectableHolder`, the arrow is a separate view, and it is toggled both ways
            // on each bind.
            binding.icon.visibility = if (readOnly || !data.isClickable) View.GONE else View.VISIBLE
            
            // A tap reports only the field name. The caller decides what picker to show.
            binding.root.setOnClickListener {
                if (!readOnly && data.isClickable) {
                    onClick?.invoke(data.fieldName)
                }
            }
        }
    }
    
    /**
     * Used for view type 8, the `department` and `deptName` rows. Its binding logic matches
     * `MultilineSelectableHolder` and differs only in its layout.
     */
    class TwolineSelectableHolder(
        private val binding: ItemWorkInfoSelectableTwolineBinding,
        private val onClick: ((String) -> Unit)?,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(data: SelectableInfoData) {
            binding.secondaryText.text = data.title
            // `INVISIBLE` keeps the marker's space, so titles stay aligned.
            binding.trailingIcon.visibility = if (data.isRequired) View.VISIBLE else View.INVISIBLE
            
            // 设置content文本
                if (data.content.isNotEmpty()) {
                binding.primaryText.text = data.content
                binding.primaryText.setTextColor(binding.root.context.getColor(R.color.primaryText))
            } else {
                binding.primaryText.text = data.hint
                binding.primaryText.setTextColor(binding.root.context.getColor(R.color.secondaryText))
            }
            
            // The separate arrow view is shown or hidden on every bind, so a recycled holder gets
            // the right state.
            binding.icon.visibility = if (readOnly || !data.isClickable) View.GONE else View.VISIBLE
            
            binding.root.setOnClickListener {
                if (!readOnly && data.isClickable) {
                    onClick?.invoke(data.fieldName)
                }
            }
        }
    }
    
    /**
     * Multi-line remark field with an optional character counter below it. The counter shows
     * current/max in two colors.
     */
    class RemarksHolder(
        private val binding: ItemWorkInfoRemarksBinding,
        private val onValueChanged: ((String, String) -> Unit)?,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * The watcher from the previous bind. It is removed first on the next bind.
         */
        private var textWatcher: android.text.TextWatcher? = null
        
        fun bind(data: RemarksInfoData) {
            // The title goes into `binding.value`, while `binding.label` holds the counter.
            binding.value.text = data.title
            // 移除旧的TextWatcher，避免复用时设置文本回调到其他字段
            textWatcher?.let { binding.input.removeTextChangedListener(it) }
            // Detaching before `setText` keeps the new content from being reported under the
            // previous row's field name.
            textWatcher = null
            // Unlike `EditableHolder`, the text is always reset here, so any rebind of a remarks
            // row moves its cursor to the start.
            binding.input.setText(data.content)
            binding.input.hint = data.hint
            
            // 必填标记
            binding.icon.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            
            // 显示字数限制（如果maxLength > 0）
            if (data.maxLength > 0) {
                // The counter starts from the stored content. For example, 12 characters with a
                // maximum of 200 show "12/200".
                binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(data.maxLength))
                setCounterText(data.content.length, data.maxLength)
                binding.label.visibility = View.VISIBLE
            } else {
                binding.input.filters = emptyArray()
                // With no limit set, the counter is hidden and all filters are cleared.
                binding.label.visibility = View.GONE
            }
            
            // 分隔线
            binding.divider.visibility = if (data.showDivider) View.VISIBLE else View.INVISIBLE
            
            // 上边距
            val contentParams = binding.content.layoutParams as? android.view.ViewGroup.MarginLayoutParams
            // The margin step is skipped entirely if the content view's layout params do not
            // support margins.
            if (contentParams != null) {
                if (data.needTopMargin) {
                    // 设置上边距为10dp
                    val density = itemView.context.resources.displayMetrics.density
                    // Converts 10 dp to pixels and truncates. At density 2.625 this gives 26.25,
                    // stored as 26 px.
                    contentParams.topMargin = (10 * density).toInt()
                } else {
                    // An explicit 0 is needed because a recycled holder may carry the 10 dp margin
                    // from another row.
                    contentParams.topMargin = 0
                }
                binding.content.layoutParams = contentParams
            }
            
            // In read-only mode, no watcher is attached, so nothing is ever reported for this row.
            if (readOnly) {
                binding.input.isEnabled = false
                binding.input.isFocusable = false
                binding.input.isFocusableInTouchMode = false
            } else {
                // The counter is refreshed on every change, then the full text is reported under
                // the field name captured at this bind.
                val watcher = object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: android.text.Editable?) {
                        val text = s?.toString() ?: ""
                        // 更新字数统计
                        if (data.maxLength > 0) {
                            setCounterText(text.length, data.maxLength)
                        }
                        onValueChanged?.invoke(data.fieldName, text)
                    }
                }
                textWatcher = watcher
                binding.input.addTextChangedListener(watcher)
            }
        }
        
        /**
         * Colors the digits of `current` and the "/max" part separately. For example, with current
         * 7 and max 100 the text is "7/100": the first span covers [0,1) and the second covers
         * [1,5).
         */
        private fun setCounterText(current: Int, max: Int) {
            val text = "$current/$max"
            val spannableString = android.text.SpannableString(text)
            // The two colors are fixed values here, not taken from the theme.
            val currentColor = Color.parseColor("#FF222222")
            spannableString.setSpan(
                ForegroundColorSpan(currentColor),
                0,
                current.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val maxColor = Color.parseColor("#666666")
            spannableString.setSpan(
                ForegroundColorSpan(maxColor),
                current.toString().length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.label.text = spannableString
        }
    }
    
    // 审批流程信息ViewHolder
    inner class ApprovalFlowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` makes holder creation fail at once if the layout lacks any of these ids.
         */
        private val titleView: TextView = itemView.findViewById(R.id.title)!!
        private val contentView: TextView = itemView.findViewById(R.id.content)!!
        private val nodeList: RecyclerView = itemView.findViewById(R.id.nodeList)!!
        private val divider: View = itemView.findViewById(R.id.divider)!!
        
        /**
         * The node list is shown only when `showApprovalList` is true and there is at least one
         * node. Otherwise the plain `content` text is shown.
         */
        fun bindApprovalFlow(data: ApprovalFlowInfoData) {
            titleView.text = data.title
            
            // 根据showApprovalList显示不同的内容
            if (data.showApprovalList && data.flowNodeList.isNotEmpty()) {
                // 显示审批流程列表
                contentView.visibility = View.GONE
                // The content view and the node list are toggled together, so a recycled holder
                // never shows both.
                nodeList.visibility = View.VISIBLE
                
                // 如果adapter为空则创建，否则重新创建adapter以更新数据
                if (nodeList.adapter == null) {
                    // The first bind sets up the layout manager and a node adapter. Later binds
                    // replace the adapter with a fresh one holding the new node list, which is how
                    // `updateApprovalFlow` changes reach the screen. If the nested list already
                    // holds some other adapter type, it is left unchanged.
                    nodeList.layoutManager = LinearLayoutManager(itemView.context)
                    nodeList.adapter = ApprovalFlowNodeAdapter(
                        data.flowNodeList,
                        onAddApproverClick,
                        onAddCcClick
                    )
                } else if (nodeList.adapter is ApprovalFlowNodeAdapter) {
                    // 更新数据
                    nodeList.adapter = ApprovalFlowNodeAdapter(
                        data.flowNodeList,
                        onAddApproverClick,
                        onAddCcClick
                    )
                }
            } else {
                // 显示占位内容
                contentView.visibility = View.VISIBLE
                // The node list is hidden while the placeholder content is shown.
                nodeList.visibility = View.GONE
                // The placeholder text comes from `content` whenever the list is not shown.
                contentView.text = data.content
            }
            
            // 显示/隐藏分隔线
            divider.visibility = if (data.showDivider) View.VISIBLE else View.GONE
        }
    }
    
    // 文件上传信息ViewHolder
    inner class FileUploadHolder(
        itemView: View,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` makes holder creation fail at once if the upload layout lacks any of these ids.
         */
        private val titleView: TextView = itemView.findViewById(R.id.uploadTitle)!!
        private val fileList: LinearLayout = itemView.findViewById(R.id.fileList)!!
        private val addButton: LinearLayout = itemView.findViewById(R.id.addButton)!!
        private val uploadIcon: ImageView = itemView.findViewById(R.id.uploadIcon)!!
        
        /**
         * Builds a title that combines the caption with a rule summary. It then rebuilds one child
         * view per attached file and shows the add button only while more files are allowed.
         */
        fun bind(data: FileUploadInfoData) {
            // 设置标题
            val titleText = data.title
            // Builds the rule summary from the data. For example, with a limit of 3 files, formats
            // pdf and png, and a 10 MB limit, it lists the count 3, the formats "pdf、PNG" and the
            // size 10, inside full-width brackets.
            val hintText = buildString {
                append("（")
                append("1.最多可上传").append(data.maxFileCount).append("份文件；")
                append(" 2.支持文件格式：")
                append(data.supportedFormats.map { 
                    // The extensions doc, pdf and docx are listed in lower case. Every other
                    // format is upper-cased.
                    when (it.lowercase()) {
                        "doc", "pdf", "docx" -> it.lowercase()
                        else -> it.uppercase()
                    }
                }.joinToString("、"))
                append("；")
                append("3.单个文件不可大于").append(data.maxFileSizeMB).append("M）")
            }
            
            // 使用SpannableString来设置标题和hint文本的不同样式
            val fullText = titleText + " " + hintText
            // The title and the summary are joined with one space, so the summary spans start at
            // `titleText.length + 1`.
            val spannableString = android.text.SpannableString(fullText)
            
            // 设置标题样式：16sp，主要文字颜色
            val titleSizePx = android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_SP,
                16f,
                itemView.context.resources.displayMetrics
            ).toInt()
            // The first 16 sp primary-color span covers exactly the caption characters. The
            // separating space gets neither style.
            val titleColor = itemView.context.getColor(R.color.primaryText)
            spannableString.setSpan(
                android.text.style.AbsoluteSizeSpan(titleSizePx),
                0,
                titleText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                android.text.style.ForegroundColorSpan(titleColor),
                0,
                titleText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            // 设置hint样式：12sp，次要文字颜色
            val hintSizePx = android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_SP,
                12f,
                itemView.context.resources.displayMetrics
            ).toInt()
            val hintColor = itemView.context.getColor(R.color.secondaryText)
            // The 12 sp secondary-color span runs from after the space to the end of the text.
            spannableString.setSpan(
                android.text.style.AbsoluteSizeSpan(hintSizePx),
                titleText.length + 1,
                fullText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                android.text.style.ForegroundColorSpan(hintColor),
                titleText.length + 1,
                fullText.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            titleView.text = spannableString

            
            // 清空并重新添加文件列表
            fileList.removeAllViews()
            // All file views are removed first, because a recycled holder or a rebind after
            // `updateFileUploads` would otherwise stack duplicates.
            if (data.files.isEmpty()) {
                // 如果没有文件，文件列表不占空间
                fileList.visibility = View.GONE
            } else {
                fileList.visibility = View.VISIBLE
                // Each view gets its list index for the delete callback.
                data.files.forEachIndexed { index, file ->
                    val fileView = createFileView(file, index)
                    fileList.addView(fileView)
                }
            }
            
            // 上传按钮：如果只读或者达到最大文件数量，隐藏按钮；否则显示按钮
            if (readOnly) {
                // The add button is hidden when read-only or once the file count reaches
                // `maxFileCount`. For example, 3 files with a maximum of 3 hide it, and a maximum
                // of 0 hides it always.
                addButton.visibility = View.GONE
            } else if (data.files.size >= data.maxFileCount) {
                addButton.visibility = View.GONE
            } else {
                addButton.visibility = View.VISIBLE
            }
            // Taps are forwarded to `retryListener`, which is read at tap time.
            addButton.setOnClickListener {
                retryListener?.invoke()
            }
        }
        
        /**
         * Inflates with `fileList` as parent only to get its layout params. The caller adds the
         * view.
         */
        private fun createFileView(file: AttachmentFile, index: Int): View {
            val fileView = LayoutInflater.from(itemView.context).inflate(R.layout.item_file, fileList, false)
            val fileIcon = fileView.findViewById<ImageView>(R.id.fileIcon)!!
            val fileName = fileView.findViewById<TextView>(R.id.fileName)!!
            val fileSize = fileView.findViewById<TextView>(R.id.fileSize)!!
            val deleteIcon = fileView.findViewById<ImageView>(R.id.deleteIcon)!!
            
            // 设置文件类型图标
            val iconRes = when (file.fileType?.lowercase()) {
                "pdf" -> R.mipmap.file_pdf
                "doc", "docx" -> R.mipmap.file_word
                "jpg", "jpeg", "png" -> R.mipmap.file_image
                else -> R.mipmap.file_image
            }
            // PDF and Word files get their own icons. Every other type, including a null one, uses
            // the image icon.
            fileIcon.setImageResource(iconRes)
            
            fileName.text = file.fileName
            
            // 只读模式隐藏文件大小显示，非只读模式显示文件大小
            if (readOnly) {
                fileSize.visibility = View.GONE
            } else {
                fileSize.visibility = View.VISIBLE
                // The size is shown only when editing. In read-only mode the size view is removed
                // from layout.
                fileSize.text = formatFileSize(file.fileSize)
            }
            
            // 设置文件点击事件，用于预览文件
            fileView.setOnClickListener {
                // Tapping anywhere on the file view opens a preview through `openFile`.
                openFile(file)
            }
            
            // 只读模式隐藏删除按钮，非只读模式显示删除按钮
            if (readOnly) {
                deleteIcon.visibility = View.GONE
            } else {
                deleteIcon.visibility = View.VISIBLE
                deleteIcon.setOnClickListener {
                    // `index` is frozen at bind time, so indices stay correct only if the row is
                    // rebound after the file list changes, as `updateFileUploads` does.
                    onFileRemove?.invoke(index)
                }
            }
            
            return fileView
        }
        
        /**
         * Parses the size as a byte count. A null or non-numeric value counts as 0 and shows
         * "0.00KB". For example, "2048" gives "2.00KB", and "1572864" gives 1536 KB, which is at
         * least 1 MB, so it shows "1.50MB". `format` uses the default locale, so the decimal
         * separator can differ.
         */
        private fun formatFileSize(size: String?): String {
            val bytes = size?.toLongOrNull() ?: 0L
            val kb = bytes / 1024.0
            val mb = kb / 1024.0
            return when {
                mb >= 1.0 -> "%.2fMB".format(mb)
                else -> "%.2fKB".format(kb)
            }
        }
        
        // 打开文件进行预览
        private fun openFile(file: AttachmentFile) {
            // Picks a viewer by lower-cased file type. A null type becomes empty and falls through
            // to the unsupported-type toast.
            val context = itemView.context
            val fileType = file.fileType?.lowercase() ?: ""
            val filePath = file.filePath ?: ""
            val fileName = file.fileName ?: ""
            
            when (fileType) {
                "jpg", "jpeg", "png", "gif", "bmp" -> {
                    // 图片类型：使用 ImagePreviewActivity 预览
                    val intent = android.content.Intent(context, ImagePreviewActivity::class.java)
                    // `ImagePreviewActivity` receives the path or URL under "image_url" and the
                    // name under "image_title".
                    intent.putExtra("image_url", filePath)
                    intent.putExtra("image_title", fileName)
                    context.startActivity(intent)
                }
                "pdf" -> {
                    val file = java.io.File(filePath)
                    // For PDFs, a remote URL or a missing local file goes to
                    // `FileOpener.openOrDownload`. Only an existing local file goes straight to
                    // `FileOpener.openFile`.
                    if (filePath.startsWith("http://") || filePath.startsWith("https://") || !file.exists()) {
                        // URL 或文件不存在，需要下载
                        FileOpener.openOrDownload(context, filePath, fileName, fileType, filePath, fileName)
                    } else {
                        // 本地文件，直接打开
                        FileOpener.openFile(context, file, fileType, filePath, fileName)
                    }
                }
                "doc", "docx" -> {
                    val file = java.io.File(filePath)
                    // Only an existing local Word file is opened here with an external viewer.
                    if (!filePath.startsWith("http://") && !filePath.startsWith("https://") && file.exists()) {
                        // 本地文件，使用文件open管理器打开
                        try {
                            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                                // The authority must match a `FileProvider` declared in the
                                // manifest, and the file must sit under one of its configured
                                // paths. Otherwise `getUriForFile` throws and the catch below
                                // shows the error toast.
                                val uri = androidx.core.content.FileProvider.getUriForFile(
                                    context,
                                    "${context.packageName}.fileprovider",
                                    file
                                )
                                // Gives the viewer the Word MIME type for the extension.
                                val mimeType = when (fileType) {
                                    "doc" -> "application/msword"
                                    "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                                    else -> "*/*"
                                }
                                setDataAndType(uri, mimeType)
                                // Without this flag, the receiving app could not read the content
                                // URI.
                                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            // When no installed app handles the intent, a toast is shown instead
                            // of starting an activity.
                            if (intent.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                            } else {
                                android.widget.Toast.makeText(context, "未找到可以打开该文件的应用", android.widget.Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            // Any failure while building or starting the intent is logged and
                            // shown in a toast with the exception message.
                            android.util.Log.e("RecruitmentApplicationAdapter", "打开文件失败", e)
                            android.widget.Toast.makeText(context, "打开文件失败: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Remote or missing Word files go to `FileOpener.openFile`, not to
                        // `openOrDownload` as PDFs do.
                        FileOpener.openFile(context, file, fileType, filePath, fileName)
                    }
                }
                else -> {
                    // 暂不支持预览的类型
                    android.widget.Toast.makeText(context, "暂不支持该文件类型预览", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    
    // 日期时间选择信息ViewHolder
    class DateTimeSelectableHolder(
        private val binding: ItemDateTimeSelectableBinding,
        private val onSelectableClick: ((String) -> Unit)?,
        private val readOnly: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * One row with two tap targets. Both report through the same callback with a suffix added
         * to the field name: for a field "start", tapping the date reports "start_date" and
         * tapping the period reports "start_timePeriod".
         */
        fun bind(data: DateTimeSelectableInfoData) {
            binding.thirdText.text = data.title
            // An empty date shows the data's hint.
            binding.firstText.text = if (data.dateContent.isNotEmpty()) data.dateContent else data.hint
            // An empty period always shows the fixed prompt rather than a value from the data.
            binding.secondText.text = if (data.timePeriodContent.isNotEmpty()) data.timePeriodContent else "请选择"
            
            // 必填标记
            binding.iconView.visibility = if (data.isRequired) View.VISIBLE else View.GONE
            
            // 只读模式或者不可点击时禁用点击
            if (readOnly || !data.isClickable) {
                // Clicks are disabled for read-only or non-clickable rows. The click listeners are
                // installed only in the other branch.
                binding.firstText.isClickable = false
                binding.secondText.isClickable = false
            } else {
                binding.firstText.setOnClickListener {
                    onSelectableClick?.invoke(data.fieldName + "_date")
                }
                binding.secondText.setOnClickListener {
                    onSelectableClick?.invoke(data.fieldName + "_timePeriod")
                }
            }

            // 只读模式下移除右箭头图标
            if (readOnly) {
                // The arrows are removed only in read-only mode. A row that is merely not
                // clickable keeps its arrows.
                binding.firstText.setCompoundDrawablesRelative(null, null, null, null)
                binding.secondText.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
    }
    
    // 审批记录信息ViewHolder
    inner class ApprovalRecordHolder(
        itemView: View,
        private val approvalStatusDict: List<com.cyvevo.talents.bean.DictData>
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` makes holder creation fail at once if the record layout lacks either id.
         */
        private val titleView: TextView = itemView.findViewById(R.id.recordTitle)!!
        private val recordList: RecyclerView = itemView.findViewById(R.id.recordList)!!
        
        /**
         * The first bind creates the nested record adapter with no records. Every bind then pushes
         * the adapter's current status dictionary and the records, so a dictionary set later still
         * reaches rows that were already created.
         */
        fun bindApprovalRecord(data: ApprovalRecordInfoData) {
            titleView.text = data.title
            
            // 设置审批记录列表
            if (recordList.adapter == null) {
                recordList.layoutManager = LinearLayoutManager(itemView.context)
                // The explicit label is needed because the holder's own `approvalStatusDict`
                // property shadows the adapter's.
                recordList.adapter = ApprovalRecordAdapter(emptyList(), this@RecruitmentApplicationAdapter.approvalStatusDict)
            } else if (recordList.adapter is ApprovalRecordAdapter) {
                (recordList.adapter as ApprovalRecordAdapter).updateApprovalStatusDict(this@RecruitmentApplicationAdapter.approvalStatusDict)
            }
            
            // 更新数据
            (recordList.adapter as? ApprovalRecordAdapter)?.updateRecords(data.recordItems)
            
            // 如果数据为空，隐藏整个item
            itemView.visibility = if (data.recordItems.isEmpty()) View.GONE else View.VISIBLE
        }
    }
    
    // 更新方法：根据字段名更新值（静默更新，不刷新UI）
    fun updateFieldValue(fieldName: String, newValue: String) {
        // Stores a new value for the first selectable, editable or remarks row whose field name
        // matches. The `return` inside the inline `forEach` ends the whole method after that first
        // match, even when the value is unchanged. Editable and remarks rows are not notified, so
        // the field being typed into keeps its text and cursor. A name that matches no row changes
        // nothing.
        sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    RecruitmentItemType.SELECTABLE_INFO -> {
                        // This is a hard cast, so a `SELECTABLE_INFO` item carrying another data
                        // class throws here.
                        val selectableData = item.data as SelectableInfoData
                        if (selectableData.fieldName == fieldName) {
                            // 只有当值真正改变时才更新
                            if (selectableData.content != newValue) {
                                val newData = selectableData.copy(content = newValue)
                                val newItem = item.copy(data = newData)
                                // Rows are visited in order, and an equal earlier item would
                                // already have matched. So `indexOf` finds this item's own
                                // position, and likewise its section's.
                                val sectionIndex = sections.indexOf(section)
                                val itemIndex = section.items.indexOf(item)
                                // 静默更新数据
                                val newSections = sections.toMutableList()
                                val newSectionItems = section.items.toMutableList()
                                newSectionItems[itemIndex] = newItem
                                newSections[sectionIndex] = section.copy(items = newSectionItems)
                                sections = newSections
                                notifyItemChanged(toFlatPosition(sectionIndex, itemIndex)) // a picked value shows at once (no text input to disturb)
                            }
                            // Returns after the first matching field, even when the value did not
                            // change.
                            return
                        }
                    }
                    RecruitmentItemType.EDITABLE_INFO -> {
                        val editableData = item.data as EditableInfoData
                        if (editableData.fieldName == fieldName) {
                            // 只有当值真正改变时才更新
                            if (editableData.content != newValue) {
                                val newData = editableData.copy(content = newValue)
                                val newItem = item.copy(data = newData)
                                val sectionIndex = sections.indexOf(section)
                                val itemIndex = section.items.indexOf(item)
                                // 静默更新数据
                                val newSections = sections.toMutableList()
                                val newSectionItems = section.items.toMutableList()
                                newSectionItems[itemIndex] = newItem
                                newSections[sectionIndex] = section.copy(items = newSectionItems)
                                // Only the data is replaced. The visible field already shows this
                                // text because the user typed it.
                                sections = newSections
                            }
                            return
                        }
                    }
                    RecruitmentItemType.REMARKS_INFO -> {
                        val remarksData = item.data as RemarksInfoData
                        if (remarksData.fieldName == fieldName) {
                            // 只有当值真正改变时才更新
                            if (remarksData.content != newValue) {
                                val newData = remarksData.copy(content = newValue)
                                val newItem = item.copy(data = newData)
                                val sectionIndex = sections.indexOf(section)
                                val itemIndex = section.items.indexOf(item)
                                // 静默更新数据
                                val newSections = sections.toMutableList()
                                val newSectionItems = section.items.toMutableList()
                                newSectionItems[itemIndex] = newItem
                                newSections[sectionIndex] = section.copy(items = newSectionItems)
                                sections = newSections
                            }
                            return
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    
    /**
     * 更新审批流程信息（流程节点列表）
     */
    fun updateApprovalFlow(
        showApprovalList: Boolean,
        flowNodeList: List<PredictFlowNodeVo>
    ) {
        // 找到审批流程信息的section和item
        for (sectionIndex in sections.indices) {
            // Only the first `APPROVAL_FLOW_INFO` item is updated. If there is none, nothing
            // changes and nothing is logged.
            val section = sections[sectionIndex]
            for (itemIndex in section.items.indices) {
                val item = section.items[itemIndex]
                if (item.type == RecruitmentItemType.APPROVAL_FLOW_INFO) {
                    // A hard cast: approval flow items must carry `ApprovalFlowInfoData`.
                    val approvalData = item.data as ApprovalFlowInfoData
                    val updatedData = approvalData.copy(
                        showApprovalList = showApprovalList,
                        flowNodeList = flowNodeList
                    )
                    val newItem = item.copy(data = updatedData)
                    
                    val newSections = sections.toMutableList()
                    val newSectionItems = section.items.toMutableList()
                    newSectionItems[itemIndex] = newItem
                    newSections[sectionIndex] = section.copy(items = newSectionItems)
                    sections = newSections
                    
                    // 使用全局位置计算，确保通知正确的item
                    val flatPosition = toFlatPosition(sectionIndex, itemIndex)
                    // Rebinding this one row makes `ApprovalFlowHolder` install a fresh node
                    // adapter with the new list.
                    notifyItemChanged(flatPosition)
                    
                    // Logs the new flag, node count and flat position at debug level.
                    android.util.Log.d("RecruitmentApplicationAdapter", 
                        "审批流程项已更新 - showApprovalList: $showApprovalList, " +
                        "flowNodeList size: ${flowNodeList.size}, position: $flatPosition")
                    return
                }
            }
        }
    }
    
    // 更新方法：更新文件上传信息
    fun updateFileUploads(files: MutableList<AttachmentFile>) {
        // 找到文件上传信息的section和item
        for (sectionIndex in sections.indices) {
            // Only the first `FILE_UPLOAD_INFO` item is updated. If there is none, the call does
            // nothing.
            val section = sections[sectionIndex]
            for (itemIndex in section.items.indices) {
                val item = section.items[itemIndex]
                if (item.type == RecruitmentItemType.FILE_UPLOAD_INFO) {
                    val fileUploadData = item.data as FileUploadInfoData
                    // A data class `copy` keeps the given list object itself. Later changes to
                    // `files` by the caller show up the next time the row is bound.
                    val updatedData = fileUploadData.copy(files = files)
                    val newItem = item.copy(data = updatedData)
                    
                    val newSections = sections.toMutableList()
                    val newSectionItems = section.items.toMutableList()
                    newSectionItems[itemIndex] = newItem
                    newSections[sectionIndex] = section.copy(items = newSectionItems)
                    sections = newSections
                    
                    // 使用全局位置计算，确保通知正确的item
                    val flatPosition = toFlatPosition(sectionIndex, itemIndex)
                    // The rebind rebuilds the file views, which also renumbers the indices passed
                    // to `onFileRemove`.
                    notifyItemChanged(flatPosition)
                    
                    android.util.Log.d("RecruitmentApplicationAdapter", 
                        "文件上传项已更新 - files数量: ${files.size}, position: $flatPosition")
                    return
                }
            }
        }
    }
    
    // 更新方法：刷新数据源并通知RecyclerView
    fun updateSections(newSections: List<RecruitmentSection>) {
        // Replaces all data and redraws every row. A focused editable row keeps its cursor only
        // because its bind skips `setText` when the text already matches.
        sections = newSections
        val newItemCount = sections.sumOf { it.items.size }
        android.util.Log.d("RecruitmentApplicationAdapter", 
            "updateSections: sections数量=${newSections.size}, items总数=$newItemCount")
        notifyDataSetChanged()
        // `itemCount` is recomputed from the new sections, so it equals `newItemCount`.
        android.util.Log.d("RecruitmentApplicationAdapter", 
            "notifyDataSetChanged完成，itemCount=$itemCount")
    }
    
    // 只更新特定字段的值（用于需要立即更新UI的场景）
    // 注意：这个方法会触发notifyItemChanged，可能导致EditableHolder重新绑定
    // 为了避免干扰输入，只在必要时使用
    fun updateFieldValueAndNotify(fieldName: String, newValue: String) {
        // Like `updateFieldValue`, this ends at the first matching field. It also rebinds that
        // row. Selectable and remarks rows are written and notified even when the value is
        // unchanged, while editable rows only when it differs. A rebound remarks row resets its
        // text and cursor.
        sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    RecruitmentItemType.SELECTABLE_INFO -> {
                        val selectableData = item.data as SelectableInfoData
                        if (selectableData.fieldName == fieldName) {
                            val newData = selectableData.copy(content = newValue)
                            val newItem = item.copy(data = newData)
                            val sectionIndex = sections.indexOf(section)
                            val itemIndex = section.items.indexOf(item)
                            // 直接更新数据源
                            val newSections = sections.toMutableList()
                            val newSectionItems = section.items.toMutableList()
                            newSectionItems[itemIndex] = newItem
                            newSections[sectionIndex] = section.copy(items = newSectionItems)
                            sections = newSections
                            // 只更新特定位置，避免触发不必要的重新绑定
                            val flatPosition = toFlatPosition(sectionIndex, itemIndex)
                            // Rebinds only the selected row.
                            notifyItemChanged(flatPosition)
                            return
                        }
                    }
                    RecruitmentItemType.EDITABLE_INFO -> {
                        val editableData = item.data as EditableInfoData
                        if (editableData.fieldName == fieldName) {
                            // 只有当值真正改变时才更新
                            if (editableData.content != newValue) {
                                val newData = editableData.copy(content = newValue)
                                val newItem = item.copy(data = newData)
                                val sectionIndex = sections.indexOf(section)
                                val itemIndex = section.items.indexOf(item)
                                // 直接更新数据源
                                val newSections = sections.toMutableList()
                                val newSectionItems = section.items.toMutableList()
                                newSectionItems[itemIndex] = newItem
                                newSections[sectionIndex] = section.copy(items = newSectionItems)
                                sections = newSections
                                // 只更新特定位置，避免触发不必要的重新绑定
                                val flatPosition = toFlatPosition(sectionIndex, itemIndex)
                                // The `EditableHolder` bind compares texts, so a value the field
                                // already shows does not move the cursor.
                                notifyItemChanged(flatPosition)
                            }
                            return
                        }
                    }
                    RecruitmentItemType.REMARKS_INFO -> {
                        val remarksData = item.data as RemarksInfoData
                        if (remarksData.fieldName == fieldName) {
                            val newData = remarksData.copy(content = newValue)
                            val newItem = item.copy(data = newData)
                            val sectionIndex = sections.indexOf(section)
                            val itemIndex = section.items.indexOf(item)
                            // 直接更新数据源
                            val newSections = sections.toMutableList()
                            val newSectionItems = section.items.toMutableList()
                            newSectionItems[itemIndex] = newItem
                            newSections[sectionIndex] = section.copy(items = newSectionItems)
                            sections = newSections
                            // 只更新特定位置，避免触发不必要的重新绑定
                            val flatPosition = toFlatPosition(sectionIndex, itemIndex)
                            // The `RemarksHolder` bind always calls `setText`, so the remarks
                            // field shows the new value with its cursor at the start.
                            notifyItemChanged(flatPosition)
                            return
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
