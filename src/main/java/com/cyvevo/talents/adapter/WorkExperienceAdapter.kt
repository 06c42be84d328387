/*
 * Renders a flat RecyclerView list in which each work-experience record expands into seven
 * consecutive rows: a header, three single-line inputs, two date-picker rows and a multi-line
 * description. One add row follows while there are fewer than five records. getItemViewType and
 * onBindViewHolder map a row to its record (position / groupSize) and its slot (position %
 * groupSize), and the slot chooses both the holder type and the field shown. The adapter never
 * edits records itself: typing, picker taps, deletes and adds all go out through the constructor
 * callbacks with the record index and a field name. The shown list only changes through setItems.
 */
package com.cyvevo.talents.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.EmployeeWorkExperience
import com.cyvevo.talents.databinding.ItemAddEducationBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoRemarksBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding
import listener.AddClickListener
import listener.OnTextChangedListener

/**
 * 工作经历列表适配器
 * 结构：工作经历N 表头、公司、部门、职务、开始时间、结束时间、工作内容
 */
class WorkExperienceAdapter(
    private val onTextChangedListener: OnTextChangedListener? = null,
    private val onSelectableClickListener: ((workIndex: Int, fieldName: String) -> Unit)? = null,
    private val onDeleteClickListener: ((workIndex: Int) -> Unit)? = null,
    private val onAddClickListener: AddClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Records currently shown, replaced as a whole by setItems; the adapter only reads them.
     */
    private var items: List<EmployeeWorkExperience> = emptyList()

    //一组工作经历 7 个项
    companion object {
        //item 类型 表头
        private const val VIEW_TYPE_HEADER = 0
        //可编辑
        private const val VIEW_TYPE_EDITABLE = 2
        //选择
        private const val VIEW_TYPE_SELECTABLE = 1
        //多文本  描述
        private const val VIEW_TYPE_REMARKS = 3
        //添加工作经历
        private const val VIEW_TYPE_ADD_BUTTON = 4
    }

    /**
     * Rows per record; must stay in step with the slots 0 to 6 used in getItemViewType and in the
     * holders' when branches.
     */
    private val groupSize = 7 

    /**
     * Redraws every row because both the row count and whether the add row exists depend on the
     * list size.
     */
    fun setItems(newList: List<EmployeeWorkExperience>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Five records is the cap: 3 records give 3 * 7 + 1 = 22 rows, while 5 records give 35
        // rows and no add row.
        val addButtonCount = if (items.size >= 5) 0 else 1
        return items.size * groupSize + addButtonCount
    }

    /**
     * With 2 records, position 9 is slot 2 (the department of record 1), and position 14 is past 2
     * * 7, so it is the add row.
     */
    override fun getItemViewType(position: Int): Int {
        //序列末尾为添加按钮
        if (position >= items.size * groupSize) {
            // 添加按钮
            return VIEW_TYPE_ADD_BUTTON
        }
        //positionInGroup 组内第几项 0~6
        val positionInGroup = position % groupSize
        // The else branch cannot be reached for valid positions, because a non-negative position
        // modulo 7 is always between 0 and 6.
        return when (positionInGroup) {
            0 -> VIEW_TYPE_HEADER // 表头
            1, 2, 3 -> VIEW_TYPE_EDITABLE // 公司、部门、职务可编辑
            4, 5 -> VIEW_TYPE_SELECTABLE // 开始日期、结束日期可选择
            6 -> VIEW_TYPE_REMARKS // 工作内容可编辑多行
            else -> throw IllegalArgumentException("Unknown position in group: $positionInGroup")
        }
    }

    /**
     * The add row reuses the education add-button layout, and its text is changed in
     * AddButtonViewHolder.bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemWorkInfoHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_EDITABLE -> {
                val binding = ItemWorkInfoEditableBinding.inflate(inflater, parent, false)
                EditableViewHolder(binding)
            }
            VIEW_TYPE_SELECTABLE -> {
                val binding = ItemWorkInfoSelectableBinding.inflate(inflater, parent, false)
                SelectableViewHolder(binding)
            }
            VIEW_TYPE_REMARKS -> {
                val binding = ItemWorkInfoRemarksBinding.inflate(inflater, parent, false)
                RemarksViewHolder(binding)
            }
            VIEW_TYPE_ADD_BUTTON -> {
                val binding = ItemAddEducationBinding.inflate(inflater, parent, false)
                AddButtonViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The add row is checked first because items[workIndex] would be out of range for any position
     * past the last group.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= items.size * groupSize) {
            (holder as AddButtonViewHolder).bind()
            return
        }
        // Position 15 gives workIndex 2 and slot 1, which is the company field of the third
        // record.
        val workIndex = position / groupSize
        val positionInGroup = position % groupSize
        val work = items[workIndex]
        // The holder type already follows the slot through getItemViewType, so each holder only
        // uses positionInGroup to choose its field.
        when (holder) {
            is HeaderViewHolder -> holder.bind(workIndex, items.size)
            is SelectableViewHolder -> holder.bind(workIndex, positionInGroup, work)
            is EditableViewHolder -> holder.bind(workIndex, positionInGroup, work)
            is RemarksViewHolder -> holder.bind(workIndex, positionInGroup, work)
        }
    }

    /**
     * 添加按钮ViewHolder
     */
    private inner class AddButtonViewHolder(private val binding: ItemAddEducationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * At five or more records the row is collapsed with GONE; otherwise its label is replaced
         * and its click is wired.
         */
        fun bind() {
            binding.apply {
                // 如果已经有5组工作经历，隐藏添加按钮
                if (items.size >= 5) {
                    root.visibility = View.GONE
                } else {
                    root.visibility = View.VISIBLE
                    // 更改文本
                    val textViews = mutableListOf<View>()

                    // Walks the layout depth-first and collects TextViews in layout order;
                    // ViewGroups are searched, other views are skipped.
                    fun collectTextViews(view: ViewGroup, list: MutableList<View>) {
                        for (i in 0 until view.childCount) {
                            val child = view.getChildAt(i)
                            if (child is TextView) {
                                list.add(child)
                            } else if (child is ViewGroup) {
                                collectTextViews(child, list)
                            }
                        }
                    }
                    collectTextViews(contentLayout, textViews)
                    // Only the second TextView found gets the new label; if the layout has fewer
                    // than two, the inflated text is left as it is.
                    if (textViews.size >= 2) {
                        val secondText = textViews[1] as TextView
                        secondText.text = "添加工作经历"
                    }
                    // The listener is set again on every bind; taps go to onAddButtonClick and
                    // from there to onAddClickListener.
                    root.setOnClickListener { 
                        onAddButtonClick(it)
                    }
                }
            }
        }
        
        /**
         * 添加按钮点击事件
         */
        fun onAddButtonClick(view: View) {
            // Does nothing when the adapter was built without an add callback.
            onAddClickListener?.invoke()
        }
    }

    /**
     * 表头ViewHolder
     */
    private inner class HeaderViewHolder(private val binding: ItemWorkInfoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 缓存删除按钮引用
        private var deleteIcon: ImageView? = null

        /**
         * Sets the title and top margin, adds the delete icon on the first bind only, then sets
         * the icon's visibility and click target.
         */
        fun bind(workIndex: Int, totalCount: Int) {
            binding.apply {
                // The title number is 1-based: workIndex 0 shows "工作经历1".
                titleText.text = "工作经历${workIndex + 1}"

                // 动态设置root的margin
                val params = root.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // Groups after the first get a 10dp gap above their header; at density 3 this
                    // is 30px.
                    if (workIndex > 0) {
                        val density = itemView.context.resources.displayMetrics.density
                        params.topMargin = (10 * density).toInt()
                    } else {
                        params.topMargin = 0
                    }
                    // Assigning the params back makes the view lay out again with the new margin.
                    root.layoutParams = params
                }

                //找到header的根布局(root是LinearLayout)
                val rootLayout = binding.root as? LinearLayout
                // The icon is only added when the root and its first child are both LinearLayouts;
                // otherwise the header gets no delete button.
                if (rootLayout != null) {
                    // 找到内部的LinearLayout
                    val innerLayout = rootLayout.getChildAt(0) as? LinearLayout
                    if (innerLayout != null) {
                        // 只在删除按钮不存在时创建
                        if (deleteIcon == null) {
                            val context = binding.root.context
                            val density = context.resources.displayMetrics.density
                            // The icon is 18dp square; at density 2 this is 36px.
                            val btnSize = (18 * density).toInt()
                            // 删除按钮右侧留出15dp间距
                            val marginEndPx = (15 * density).toInt() 
                            val paddingPx = (2 * density).toInt()

                            // 添加权重空白
                            val weightView = View(context)
                            // A zero-width view with weight 1 takes up all leftover width and
                            // pushes the icon to the end of the row.
                            weightView.layoutParams =
                                LinearLayout.LayoutParams(0, 1, 1f)
                            innerLayout.addView(weightView)

                            val trash = ImageView(context)
                            val lp = LinearLayout.LayoutParams(btnSize, btnSize)
                            lp.setMargins(0, 0, marginEndPx, 0)
                            trash.layoutParams = lp
                            // 红色删除图标
                            trash.setImageResource(R.drawable.red_delete)
                            trash.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

                            deleteIcon = trash
                            innerLayout.addView(trash)
                        }

                        // 设置删除按钮的显示状态和点击事件
                        deleteIcon?.apply {
                            // Delete is hidden while there is only one record, so this button
                            // cannot remove the last one.
                            visibility = if (totalCount > 1) View.VISIBLE else View.GONE
                            // The listener is set again on each bind so that it captures the
                            // current workIndex rather than the index from the holder's previous
                            // position.
                            setOnClickListener {
                                onDeleteClick(workIndex, it)
                            }
                        }
                    }
                }
            }
        }
        
        /**
         * 删除按钮点击事件
         */
        fun onDeleteClick(workIndex: Int, view: View) {
            // Reports only the record index; removing the record and calling setItems is left to
            // the callback.
            onDeleteClickListener?.invoke(workIndex)
        }
    }

    /**
     * 可选择字段ViewHolder（开始日期、结束日期）
     */
    private inner class SelectableViewHolder(private val binding: ItemWorkInfoSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Slot 4 shows the start date and slot 5 the end date; a null date shows as an empty
         * value.
         */
        fun bind(workIndex: Int, positionInGroup: Int, work: EmployeeWorkExperience) {
            val (label, value, fieldName, showIcon) = when (positionInGroup) {
                4 -> Tuple4("开始日期", work.startDate ?: "", "startDate", true)
                5 -> Tuple4("结束日期", work.endDate ?: "", "endDate", true)
                else -> Tuple4("", "", "", false)
            }

            binding.apply {
                secondaryText.text = label
                primaryText.text = value.takeIf { it.isNotEmpty() } ?: ""
                // When no date is set, the empty text leaves the hint "请选择" visible.
                primaryText.hint = "请选择"
                icon.visibility = if (showIcon) View.VISIBLE else View.GONE

                // 设置点击事件
                root.setOnClickListener {
                    // The field name ("startDate" or "endDate") tells the callback which date the
                    // user is picking.
                    onSelectableClick(workIndex, fieldName, it)
                }

                // 结束日期行不显示分割线
                divider.visibility = if (positionInGroup == 5) View.GONE else View.VISIBLE
            }
        }
        
        /**
         * 可选字段点击事件
         */
        fun onSelectableClick(workIndex: Int, fieldName: String, view: View) {
            onSelectableClickListener?.invoke(workIndex, fieldName)
        }
    }

    /**
     * 可编辑字段ViewHolder（公司、部门、职务）
     */
    private inner class EditableViewHolder(private val binding: ItemWorkInfoEditableBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so the previous binding's watcher can be detached before the field is refilled on
         * rebind.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(workIndex: Int, positionInGroup: Int, work: EmployeeWorkExperience) {
            val (label, value, fieldName, isRequired) = when (positionInGroup) {
                // Only the company field is marked required, so it is the only one that shows the
                // icon.
                1 -> Tuple4("公司", work.company ?: "", "company", true)
                2 -> Tuple4("部门", work.department ?: "", "department", false)
                3 -> Tuple4("职务", work.position ?: "", "position", false)
                else -> Tuple4("", "", "", false)
            }

            binding.apply {
                // 设置标签
                this.label.text = label
                // 显示必填符号
                icon.visibility = if (isRequired) View.VISIBLE else View.GONE
                
                // 设置输入最大长度
                val maxLength = when (positionInGroup) {
                    // All three inputs are capped at 20 characters; 100 applies only to slots this
                    // holder never receives.
                    1, 2, 3 -> 20
                    else -> 100
                }
                // The filter array is replaced on every bind, so no filter from an earlier binding
                // stays attached.
                input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

                // 设置输入框值
                textWatcher?.let { this.input.removeTextChangedListener(it) }
                // The old watcher is removed just before this line, so setText does not send the
                // bound value back through onValueChanged under the previous record's index.
                this.input.setText(value)
                this.input.hint = "请输入"

                // 添加文本变化监听器
                textWatcher = EditableTextWatcher(workIndex, fieldName)
                // The new watcher carries this binding's record index and field name.
                this.input.addTextChangedListener(textWatcher)
            }
        }
        
        /**
         * 可编辑文本监听器
         */
        inner class EditableTextWatcher(private val workIndex: Int, private val fieldName: String) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 空方法
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 空方法
            }

            /**
             * Reports the whole text after every change, not only the part that was edited.
             */
            override fun afterTextChanged(s: Editable?) {
                onTextChangedListener?.onValueChanged(workIndex, fieldName, s.toString())
            }
        }
    }

    /**
     * 工作内容ViewHolder
     */
    private inner class RemarksViewHolder(private val binding: ItemWorkInfoRemarksBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so the watcher can be removed before the text is set again on rebind, for the same
         * reason as in EditableViewHolder.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * Sets up the description input, the counter and the group margin, then attaches a watcher
         * that updates the counter and reports edits.
         */
        fun bind(workIndex: Int, positionInGroup: Int, work: EmployeeWorkExperience) {
            binding.apply {
                // 设置标签名称
                value.text = "工作内容描述"
                // 设置输入最大长度
                val maxLength = 1000
                // Input is capped at 1000 characters, and the counter shows the current length
                // against that cap.
                input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                input.hint = "请输入工作内容描述"
                // 隐藏不显示的元素
                divider.visibility = View.GONE
                // 调整margin
                val params = content.layoutParams
                // The 10dp top margin for records after the first goes on the content view, not on
                // the row root.
                if (params is ViewGroup.MarginLayoutParams) {
                    if (workIndex > 0) {
                        val density = itemView.context.resources.displayMetrics.density
                        params.topMargin = (10 * density).toInt()
                    } else {
                        params.topMargin = 0
                    }
                    content.layoutParams = params
                }
                // 移除旧的监听器
                textWatcher?.let { this.input.removeTextChangedListener(it) }
                // 设置输入框值
                this.input.setText(work.workDescription ?: "")
                // 初始化字数显示
                updateCharCount((work.workDescription ?: "").length, maxLength)
                // 添加文本变化监听器
                textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // 空实现方法
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // 空实现方法
                    }

                    // Refreshes the counter first, then reports the text under the field name
                    // "workDescription".
                    override fun afterTextChanged(s: Editable?) {
                        val text = s?.toString() ?: ""
                        updateCharCount(text.length, maxLength)
                        onTextChangedListener?.onValueChanged(workIndex, "workDescription", text)
                    }
                }
                this.input.addTextChangedListener(textWatcher)
            }
        }

        /**
         * Only passes its arguments on to showCharCount.
         */
        private fun updateCharCount(currentLength: Int, maxLength: Int) {
            showCharCount(currentLength, maxLength)
        }

        private fun showCharCount(currentLength: Int, maxLength: Int) {
            // For 12 characters the text is "12/1000": indices 0 to 2 ("12") get the dark colour,
            // and 2 to 7 ("/1000") get the grey.
            val text = "$currentLength/$maxLength"
            val spannableString = SpannableString(text)
            // 设置数字部分颜色
            val numberColor = Color.parseColor("#FF222222")
            spannableString.setSpan(
                ForegroundColorSpan(numberColor),
                0,
                currentLength.toString().length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置斜杠和最大长度部分颜色
            val slashColor = Color.parseColor("#666666")
            spannableString.setSpan(
                ForegroundColorSpan(slashColor),
                currentLength.toString().length,
                text.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The counter is written into the label view, and the section title is written into
            // value above.
            binding.label.text = spannableString
        }
    }

    //辅助类
    private data class Tuple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
}
