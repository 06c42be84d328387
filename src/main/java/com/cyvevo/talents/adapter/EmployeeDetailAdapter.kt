/*
 * Flattens an ordered list of sections into RecyclerView rows and binds each row to one of seven
 * view holders. A section with a non-null header gives one header row, followed by one row per
 * item. getItemCount, isHeaderPosition, findSection and getItem all repeat the same walk over
 * sections, so they agree on which position is which. employeeInfo is shared with every header
 * row, and the edit icon passes it to onEditClickListener along with the section type. Attachment
 * rows open image files in ImagePreviewActivity and other files through FileOpener, with repeated
 * taps within 1000 ms ignored.
 */
package com.cyvevo.talents.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.ImagePreviewActivity
import com.cyvevo.talents.bean.AttachmentInfoData
import com.cyvevo.talents.bean.CellPosition
import com.cyvevo.talents.bean.ContentInfoData
import com.cyvevo.talents.bean.EmployeeDetailItem
import com.cyvevo.talents.bean.EmployeeDetailItemType
import com.cyvevo.talents.bean.EmployeeDetailSection
import com.cyvevo.talents.bean.EmployeeDetailSectionType
import com.cyvevo.talents.bean.EmployeeInfoData
import com.cyvevo.talents.bean.EmptyInfoData
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.StatusInfoData
import com.cyvevo.talents.bean.TitleInfoData
import com.cyvevo.talents.databinding.ItemEmployeeDetailAttachmentBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailContentBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailEmployeeInfoBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailHeaderBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailStatusBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailTitleBinding

import app.files.FileOpener
import click.ClickThrottle

/**
 * Rows are never cached; each lookup recomputes positions from sections, so an edit to sections or
 * employeeInfo shows on screen only after the adapter is notified and rows rebind.
 */
class EmployeeDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids are plain distinct ints; onCreateViewHolder maps them back to holders, and
     * TYPE_HEADER is picked from the position, not from an item type.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_EMPLOYEE_INFO = 1
        private const val TYPE_STATUS_INFO = 2
        private const val TYPE_TITLE_INFO = 3
        private const val TYPE_CONTENT_INFO = 4
        private const val TYPE_ATTACHMENT_INFO = 5
        private const val TYPE_EMPTY_INFO = 6
    }

    // 添加编辑点击监听器
    var onEditClickListener: ((EmployeeDetailSectionType, HrEmployeeInfoVo?) -> Unit)? = null

    /**
     * List order is row order; a section's header row always comes directly before its items.
     */
    val sections = mutableListOf<EmployeeDetailSection>()

    // 添加员工信息存储
    var employeeInfo: HrEmployeeInfoVo? = null

    // 获取指定位置的数据项
    fun getItem(position: Int): EmployeeDetailItem {
        // Walks the same layout as getItemCount. Example: section A has a header and 2 items,
        // section B has no header and 1 item, so position 0 is A's header, 1 and 2 are A's items,
        // and 3 is B's item. For a header position it returns the section's first item, so
        // getItem(0) and getItem(1) return the same object. A section with a header but no items
        // makes first() throw.
        var currentPosition = 0

        for (section in sections) {
            // 处理标题部分
            if (section.header != null) {
                if (position == currentPosition) {
                    // 使用section的第一个item来标识header
                    return section.items.first()
                }
                currentPosition++
            }

            // 处理内容部分
            for (item in section.items) {
                if (currentPosition == position) {
                    return item
                }
                currentPosition++
            }
        }

        // Reached only for negative positions or positions at or past getItemCount.
        throw IndexOutOfBoundsException("Position $position not found")
    }

    // 根据位置查找所属的section
    fun findSection(position: Int): EmployeeDetailSection {
        // Same walk as getItem, but it returns the owning section for both header and item
        // positions; onBindViewHolder uses it only to read header text and section type.
        var currentPosition = 0

        for (section in sections) {
            // 检查是否是header位置
            if (section.header != null) {
                if (position == currentPosition) {
                    return section
                }
                currentPosition++
            }

            // 检查是否在内容范围内
            for (item in section.items) {
                if (currentPosition == position) {
                    return section
                }
                currentPosition++
            }
        }

        throw IndexOutOfBoundsException("Position $position not found")
    }

    // 判断是否是header位置
    fun isHeaderPosition(position: Int): Boolean {
        // Returns true only when the position lands on a header slot; an item slot returns false
        // at once.
        var currentPosition = 0

        for (section in sections) {
            // 检查是否是header位置
            if (section.header != null) {
                if (position == currentPosition) {
                    return true
                }
                currentPosition++
            }

            // 检查是否在内容范围内
            for (item in section.items) {
                if (currentPosition == position) {
                    return false
                }
                currentPosition++
            }
        }

        // Out-of-range positions give false rather than throwing, so getItemViewType goes on to
        // getItem, which throws for them.
        return false
    }

    override fun getItemCount(): Int {
        // Count is one per non-null header plus every item; for the example in getItem that is 1 +
        // 2 + 0 + 1 = 4.
        var count = 0
        for (section in sections) {
            if (section.header != null) {
                count++
            }
            count += section.items.size
        }
        return count
    }

    /**
     * Each call scans sections from the start, so the cost grows with the number of rows; header
     * detection must come first because getItem cannot tell a header slot from the first item.
     */
    override fun getItemViewType(position: Int): Int {
        // 判断是否是header
        if (isHeaderPosition(position)) {
            return TYPE_HEADER
        }

        // 获取具体的数据项
        val item = getItem(position)

        // The when has no else branch, so a new EmployeeDetailItemType constant needs a new branch
        // here, a new TYPE_ constant and a holder in onCreateViewHolder.
        return when (item.type) {
            EmployeeDetailItemType.EMPLOYEE_INFO -> TYPE_EMPLOYEE_INFO
            EmployeeDetailItemType.STATUS_INFO -> TYPE_STATUS_INFO
            EmployeeDetailItemType.TITLE_INFO -> TYPE_TITLE_INFO
            EmployeeDetailItemType.CONTENT_INFO -> TYPE_CONTENT_INFO
            EmployeeDetailItemType.ATTACHMENT_INFO -> TYPE_ATTACHMENT_INFO
            EmployeeDetailItemType.EMPTY_INFO -> TYPE_EMPTY_INFO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemEmployeeDetailHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The listener is captured when the holder is created, so assigning
                // onEditClickListener after header holders exist does not reach them.
                HeaderViewHolder(binding, onEditClickListener)
            }
            TYPE_EMPLOYEE_INFO -> {
                val binding = ItemEmployeeDetailEmployeeInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmployeeInfoViewHolder(binding)
            }
            TYPE_STATUS_INFO -> {
                val binding = ItemEmployeeDetailStatusBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StatusInfoViewHolder(binding)
            }
            TYPE_TITLE_INFO -> {
                val binding = ItemEmployeeDetailTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TitleInfoViewHolder(binding)
            }
            TYPE_CONTENT_INFO -> {
                val binding = ItemEmployeeDetailContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContentInfoViewHolder(binding)
            }
            TYPE_ATTACHMENT_INFO -> {
                val binding = ItemEmployeeDetailAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AttachmentInfoViewHolder(binding)
            }
            TYPE_EMPTY_INFO -> {
                // The empty row has no binding class; its layout must contain a TextView with id
                // empty_text for bindEmptyInfo.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.include_empty_data, parent, false)
                EmptyInfoViewHolder(view)
            }
            else -> {
                // Reached only for ints that getItemViewType never returns.
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Lazy so header rows never run the getItem walk; only non-header holders read item.
        val item by lazy { getItem(position) }

        // The holder comes from item.type, but the casts read item.data, so each item's data class
        // must match its type or the cast throws ClassCastException.
        when (holder) {
            is HeaderViewHolder -> {
                val section = findSection(position)
                // Header rows exist only when header is non-null, so the empty-string fallback is
                // not reached through getItemCount positions.
                holder.bindHeader(section.header ?: "", section.type, employeeInfo)
            }
            is EmployeeInfoViewHolder -> holder.bindEmployeeInfo(item.data as EmployeeInfoData)
            is StatusInfoViewHolder -> holder.bindStatusInfo(item.data as StatusInfoData)
            is TitleInfoViewHolder -> holder.bindTitleInfo(item.data as TitleInfoData)
            is ContentInfoViewHolder -> holder.bindContentInfo(item.data as ContentInfoData)
            is AttachmentInfoViewHolder -> holder.bindAttachmentInfo(item.data as AttachmentInfoData)
            is EmptyInfoViewHolder -> holder.bindEmptyInfo(item.data as EmptyInfoData)
        }
    }

    // ViewHolder类
    class HeaderViewHolder(
        val binding: ItemEmployeeDetailHeaderBinding,
        val onEditClickListener: ((EmployeeDetailSectionType, HrEmployeeInfoVo?) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the title, shows the edit icon only for the four editable section types, and wires
         * the icon to report this section's type with the shared employeeInfo.
         */
        fun bindHeader(
            header: String,
            sectionType: EmployeeDetailSectionType?,
            employeeInfo: HrEmployeeInfoVo?
        ) {
            binding.titleText.text = header
            // 检查是否需要显示编辑按钮
            val needEditSectionTypeArray = listOf(
                EmployeeDetailSectionType.JOB_INFO,
                EmployeeDetailSectionType.PERSONAL_INFO,
                EmployeeDetailSectionType.BANK_INFO,
                EmployeeDetailSectionType.ID_INFO
            )
            // GONE rather than INVISIBLE, so the title row has no empty icon gap for the other
            // section types.
            binding.imageView.visibility = if (sectionType in needEditSectionTypeArray) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The click listener is attached even when the icon is hidden; a null sectionType is
            // reported as JOB_INFO, and nothing happens when no listener was set.
            binding.imageView.setOnClickListener {
                onEditClickListener?.invoke(
                    sectionType ?: EmployeeDetailSectionType.JOB_INFO,
                    employeeInfo
                )
            }
        }
    }

    class EmployeeInfoViewHolder(
        val binding: ItemEmployeeDetailEmployeeInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Copies the name, two description lines and a status drawable resource id straight into
         * the views.
         */
        fun bindEmployeeInfo(data: EmployeeInfoData) {
            binding.nameText.text = data.name
            binding.firstText.text = data.des0
            binding.secondText.text = data.des1
            binding.statusImage.setImageResource(data.statusIconRes)
        }
    }

    class StatusInfoViewHolder(
        val binding: ItemEmployeeDetailStatusBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds one icon resource and one status string; there is no click handling.
         */
        fun bindStatusInfo(data: StatusInfoData) {
            binding.statusIcon.setImageResource(data.iconRes)
            binding.statusText.text = data.status
        }
    }

    class TitleInfoViewHolder(
        val binding: ItemEmployeeDetailTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Because holders are recycled, every visual property is set in both branches so nothing
         * carries over from a previous row.
         */
        fun bindTitleInfo(data: TitleInfoData) {
            binding.valueText.text = data.title
            binding.nameText.text = data.info

            // 设置底部分割线显示状态
            binding.bottomDivider.visibility = if (data.showDivider) {
                View.VISIBLE
            } else {
                // INVISIBLE keeps the divider's space, so rows keep the same height whether or not
                // the line is drawn.
                View.INVISIBLE
            }

            // 设置顶部边距：需要时为10dp，否则为0
            val layoutParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams

            // Converts 10dp to pixels with the screen density; at density 2.75 that is 27.5,
            // truncated to 27 px.
            if (data.needTopMargin) {
                // 设置10dp边距
                layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
            } else {
                // Resetting to 0 clears a margin left by an earlier row that used this recycled
                // holder.
                layoutParams.topMargin = 0
            }

            // 应用新的布局参数
            binding.container.layoutParams = layoutParams
        }
    }

    class ContentInfoViewHolder(
        val binding: ItemEmployeeDetailContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Same divider and top-margin rules as the title row, applied to contentContainer instead
         * of container.
         */
        fun bindContentInfo(data: ContentInfoData) {
            binding.valueText.text = data.title
            binding.labelText.text = data.content

            // 设置底部分割线显示状态
            binding.bottomDivider.visibility = if (data.showDivider) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            // 设置顶部边距：需要时为10dp，否则为0
            val layoutParams = binding.contentContainer.layoutParams as ViewGroup.MarginLayoutParams

            // At density 3.0 this gives 30 px; the else branch resets recycled holders to 0.
            if (data.needTopMargin) {
                // 设置10dp边距
                layoutParams.topMargin = (10 * itemView.context.resources.displayMetrics.density).toInt()
            } else {
                layoutParams.topMargin = 0
            }

            // 应用新的布局参数
            binding.contentContainer.layoutParams = layoutParams
        }
    }

    class AttachmentInfoViewHolder(
        val binding: ItemEmployeeDetailAttachmentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Decides title visibility and spacing from the row's place in a collection, then file
         * versus no-file content, click handling, and finally the divider, where later checks
         * override earlier ones.
         */
        fun bindAttachmentInfo(data: AttachmentInfoData) {
            // 设置标题
            binding.fourthText.text = data.title

            // 如果是多行收款方式的一部分且不是第一行，则隐藏标题
            if (data.isCollectionItem && !data.isFirstInCollection) {
                // Follow-on rows of a collection drop their title and top gap, so they read as one
                // continuous block.
                binding.fourthText.visibility = View.GONE
                // 调整收款方式布局的顶部边距
                val layoutParams = binding.secondContainer.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 0
                binding.secondContainer.layoutParams = layoutParams
            } else {
                binding.fourthText.visibility = View.VISIBLE
                // 调整收款方式布局的顶部边距（15dp）
                val layoutParams = binding.secondContainer.layoutParams as LinearLayout.LayoutParams
                // 15dp in pixels, for example 45 px at density 3.0; set explicitly so a recycled
                // follow-on row does not keep a 0 margin.
                layoutParams.topMargin = (15 * itemView.context.resources.displayMetrics.density).toInt()
                binding.secondContainer.layoutParams = layoutParams
            }

            // 根据是否有文件来显示不同的内容
            if (data.hasFile) {
                // 有文件：显示文件信息
                binding.firstContainer.visibility = View.VISIBLE
                // thirdText is the no-file view, so it is hidden whenever a file is present.
                binding.thirdText.visibility = View.GONE

                // 设置文件名和大小
                binding.firstText.text = data.fileName
                binding.secondText.text = data.fileSize

                // 根据文件类型设置图标
                val fileName = data.fileName ?: ""
                // Lowercased text after the last dot, so "Report.Final.PDF" gives "pdf"; a name
                // without a dot, or a null name, gives "" and the generic icon.
                val extension = if (fileName.contains(".")) {
                    fileName.substringAfterLast(".", "").lowercase()
                } else ""

                when (extension) {
                    "pdf" -> {
                        binding.iconView.setImageResource(R.mipmap.icon_pdf_file)
                    }
                    "doc", "docx" -> {
                        binding.iconView.setImageResource(R.mipmap.icon_doc_file)
                    }
                    else -> {
                        binding.iconView.setImageResource(R.mipmap.icon_attachment)
                    }
                }
                // A new listener is made on each bind so it holds this row's data; 1000 is the
                // throttle window in milliseconds.
                binding.root.setOnClickListener(AttachmentClickListener(binding.root, 1000, data, binding))
            } else {
                // 没有文件：隐藏文件信息
                binding.firstContainer.visibility = View.GONE
                binding.thirdText.visibility = View.VISIBLE
                // Clears a listener a recycled holder may still have from an earlier row that had
                // a file.
                binding.root.setOnClickListener(null) // 移除点击事件
            }

            // 设置分割线显示状态
            when (data.position) {
                // FIRST and CENTER rows draw a divider below them; LAST and ONLY_ONE do not, so
                // the final row of a group ends without a line.
                CellPosition.FIRST -> {
                    // 第一个子项
                    binding.bottomDivider.visibility = View.VISIBLE
                }
                CellPosition.LAST -> {
                    // 最后一个子项
                    binding.bottomDivider.visibility = View.INVISIBLE
                }
                CellPosition.CENTER -> {
                    // 中间的子项
                    binding.bottomDivider.visibility = View.VISIBLE
                }
                CellPosition.ONLY_ONE -> {
                    // 只有一个子项
                    binding.bottomDivider.visibility = View.INVISIBLE
                }
                else -> {
                    // 其他情况，保持原有状态
                }
            }

            // 如果是多行收款方式且不是最后一行，隐藏底部分割线
            if (data.isCollectionItem && !data.isLastInCollection) {
                // Runs after the position-based choice, so within a collection only the last row
                // keeps a bottom divider whatever its CellPosition says.
                binding.bottomDivider.visibility = View.INVISIBLE
            }

            // 如果是多行收款方式的第二行或更多行，调整收款方式布局的顶部边距
            if (data.isCollectionItem && !data.isFirstInCollection) {
                val secondContainer = binding.root.findViewById<LinearLayout>(R.id.second_container)
                val layoutParams = secondContainer.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 0
                secondContainer.layoutParams = layoutParams
            }
        }

        // 带防重复点击的附件点击监听
        class AttachmentClickListener(
            val root: View,
            val delay: Long,
            val data: AttachmentInfoData,
            val binding: ItemEmployeeDetailAttachmentBinding,
        ) : View.OnClickListener {
            /**
             * Ignores a tap when less than the delay has passed since the last recorded tap on
             * root. For example, with the last tap at 5000 and now at 5800, 800 is not over 1000,
             * so nothing happens; at 6100 the tap goes through. A Checkable root skips the time
             * check.
             */
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                val lastClickTime = ClickThrottle.getLastClickTime(root)
                if (now - lastClickTime > delay || root is Checkable) {
                    // The time is recorded before the file is opened, so a second tap during a
                    // slow start is still throttled.
                    ClickThrottle.setLastClickTime(root, now)

                    val fileName = data.fileName ?: ""
                    val imageUrl = data.imageUrl ?: ""
                    val extension = if (fileName.contains(".")) {
                        fileName.substringAfterLast(".", "").lowercase()
                    } else ""
                    when (extension) {
                        "png", "jpg", "bmp", "jpeg", "gif" -> {
                            val intent = Intent(binding.root.context, ImagePreviewActivity::class.java).apply {
                                putExtra("image_url", imageUrl)
                                putExtra("image_title", data.title)
                            }
                            binding.root.context.startActivity(intent)
                        }
                        "pdf" -> {
                            // PDFs and every other extension make the same FileOpener call,
                            // passing imageUrl as both the URL and a later argument, along with
                            // the name, extension and title.
                            FileOpener.openOrDownload(binding.root.context,
                                imageUrl,
                                fileName,
                                extension,
                                imageUrl,
                                data.title,
                                )
                        }
                        else -> {
                            FileOpener.openOrDownload(binding.root.context,
                                imageUrl,
                                fileName,
                                extension,
                                imageUrl,
                                data.title,
                                )
                        }
                    }

                }
            }
        }
    }

    class EmptyInfoViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looks up empty_text on every bind because this holder keeps no view reference.
         */
        fun bindEmptyInfo(data: EmptyInfoData) {
            val emptyText: TextView = itemView.findViewById(R.id.empty_text)
            emptyText.text = data.message
        }
    }
}
