/*
 * Builds the rows of an employee detail tab as a RecyclerView list of title, content, attachment
 * and empty-state cells. setItems replaces the whole list, and getItemViewType maps each item's
 * type to a view-type constant. onCreateViewHolder inflates the binding for that constant, and
 * onBindViewHolder casts the item's data to the class its holder expects, so an item's type and
 * its data class must agree or the cast throws ClassCastException. Attachment rows pick an icon
 * from the file extension and, on a throttled tap, open images in ImagePreviewActivity and hand
 * other files to FileOpener.
 */
package com.cyvevo.talents.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.ImagePreviewActivity
import com.cyvevo.talents.bean.AttachmentInfoData
import com.cyvevo.talents.bean.CellPosition
import com.cyvevo.talents.bean.ContentInfoData
import com.cyvevo.talents.bean.EmployeeDetailItem
import com.cyvevo.talents.bean.EmployeeDetailItemType
import com.cyvevo.talents.bean.EmptyInfoData
import com.cyvevo.talents.bean.TitleInfoData
import com.cyvevo.talents.databinding.ItemEmployeeDetailAttachmentBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailContentBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailEmptyBinding
import com.cyvevo.talents.databinding.ItemEmployeeDetailTitleBinding

import app.files.FileOpener
import click.ClickThrottle

import java.util.Locale

class EmployeeDetailTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Starts empty, so getItemCount is 0 until the first setItems call; only setItems replaces it.
     */
    private var items: List<EmployeeDetailItem> = emptyList()

    /**
     * The list reference is stored without copying, and notifyDataSetChanged rebinds every visible
     * row because no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<EmployeeDetailItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    
    /**
     * Any item type other than TITLE_INFO, ATTACHMENT_INFO and EMPTY_INFO becomes a content row,
     * so its data must then be a ContentInfoData.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            EmployeeDetailItemType.TITLE_INFO -> VIEW_TYPE_TITLE
            EmployeeDetailItemType.ATTACHMENT_INFO -> VIEW_TYPE_ATTACHMENT
            EmployeeDetailItemType.EMPTY_INFO -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_CONTENT
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // True only for the final position when that row is not an empty-state row. With 3 items,
        // a CONTENT row at position 2 gives true, while a single EMPTY_INFO row gives false. The
        // !== identity check works here because enum constants are singletons.
        val isLastItem = position == items.size - 1 && item.type !== EmployeeDetailItemType.EMPTY_INFO
        
        // The casts rely on getItemViewType and onCreateViewHolder having paired each type with
        // its holder, for example a TITLE_INFO item always reaching a TitleViewHolder.
        when (holder) {
            is TitleViewHolder -> holder.bind(item.data as TitleInfoData, isLastItem)
            is ContentViewHolder -> holder.bind(item.data as ContentInfoData, isLastItem)
            is AttachmentViewHolder -> holder.bind(item.data as AttachmentInfoData, isLastItem)
            is EmptyViewHolder -> holder.bind(item.data as EmptyInfoData)
        }
    }
    
    /**
     * Each layout is inflated with attachToParent false because RecyclerView attaches item views
     * itself. The else branch builds a content holder so an unexpected view type still gets a
     * usable row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                val binding = ItemEmployeeDetailTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TitleViewHolder(binding)
            }
            VIEW_TYPE_CONTENT -> {
                val binding = ItemEmployeeDetailContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContentViewHolder(binding)
            }
            VIEW_TYPE_ATTACHMENT -> {
                val binding = ItemEmployeeDetailAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AttachmentViewHolder(binding)
            }
            VIEW_TYPE_EMPTY -> {
                val binding = ItemEmployeeDetailEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmptyViewHolder(binding)
            }
            else -> {
                val binding = ItemEmployeeDetailContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ContentViewHolder(binding)
            }
        }
    }
    
    class TitleViewHolder(private val binding: ItemEmployeeDetailTitleBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
            /**
             * Holders are recycled, so every visibility and margin is set in both branches;
             * setting only one would carry state over from the row previously bound here.
             */
            fun bind(data: TitleInfoData, isLastItem: Boolean) {
            binding.valueText.text = data.title
            binding.nameText.text = data.info
            
            // 根据数据控制分隔线显示
            binding.bottomDivider.visibility =
                if (data.showDivider) View.VISIBLE else View.GONE
            
            // 如果是最后一个item，显示顶部分隔线
            if (isLastItem) {
                binding.topDivider.visibility = View.VISIBLE
            } else {
                binding.topDivider.visibility = View.GONE
            }
            
            // 根据数据设置顶部间距
            val layoutParams =
                binding.root.layoutParams as ViewGroup.MarginLayoutParams
            if (data.needTopMargin) {
                val topMargin =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                layoutParams.topMargin = topMargin
            } else {
                layoutParams.topMargin = 0
            }
            binding.root.layoutParams = layoutParams

        }
    }
    
    class ContentViewHolder(private val binding: ItemEmployeeDetailContentBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
            /**
             * Follows the same divider and top-margin rules as TitleViewHolder, with the title
             * shown in valueText and the content in labelText.
             */
            fun bind(data: ContentInfoData, isLastItem: Boolean) {
            binding.valueText.text = data.title
            binding.labelText.text = data.content
            
            // 根据数据控制分隔线显示
            binding.bottomDivider.visibility =
                if (data.showDivider) View.VISIBLE else View.GONE
            
            
            // 如果是最后一个item，显示顶部分隔线
            if (isLastItem) {
                binding.topDivider.visibility = View.VISIBLE
            } else {
                binding.topDivider.visibility = View.GONE
            }
            
            // 根据数据设置顶部间距
            val layoutParams =
                binding.root.layoutParams as ViewGroup.MarginLayoutParams
            if (data.needTopMargin) {
                val topMargin =
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                layoutParams.topMargin = topMargin
            } else {
                layoutParams.topMargin = 0
            }
            binding.root.layoutParams = layoutParams
        }
    }
    
    class AttachmentViewHolder(private val binding: ItemEmployeeDetailAttachmentBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
            /**
             * Binds one attachment cell: its title, its file or placeholder part, its click
             * action, and its dividers.
             */
            fun bind(data: AttachmentInfoData, isLastItem: Boolean) {
                // 设置title文字
                binding.fourthText.text = data.title

                // 控制标题显示/隐藏：如果是组合项目且不是第一个，隐藏标题并调整边距
                if (data.isCollectionItem && !data.isFirstInCollection) {
                    // Later items of a collection drop their title and top gap so they stack under
                    // the first item's heading.
                    binding.fourthText.visibility = View.GONE
                    val layoutParams = binding.secondContainer.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = 0
                    binding.secondContainer.layoutParams = layoutParams
                } else {
                    binding.fourthText.visibility = View.VISIBLE
                    val layoutParams = binding.secondContainer.layoutParams as LinearLayout.LayoutParams
                    // Converts 15 dp to pixels with the screen density. At a density of 3.0 this
                    // gives a 45 px top margin.
                    layoutParams.topMargin = (15 * binding.root.context.resources.displayMetrics.density).toInt()
                    binding.secondContainer.layoutParams = layoutParams
                }

                // 如果是最后一个item，显示顶部分隔线
                binding.topDivider.visibility = if (isLastItem) View.VISIBLE else View.GONE

                // 根据是否包含文件数据展示不同内容
                if (data.hasFile) {
                    // 显示第一段（图标 + fileName + fileSize），隐藏 thirdText
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.thirdText.visibility = View.GONE

                    // 给第一段赋值
                    binding.firstText.text = data.fileName
                    binding.secondText.text = data.fileSize

                    // 根据文件类型显示不同图标
                    val ext = data.fileName?.let {
                        if (it.contains(".")) {
                            it.substringAfterLast(".", "").lowercase(Locale.ROOT)
                        } else {
                            ""
                        }
                    } ?: ""
                    // Only pdf, doc and docx get their own icons; images and every other extension
                    // show icon_empty2.
                    when (ext) {
                        "pdf" -> binding.iconView.setImageResource(R.drawable.ic_pdf_file)
                        "doc", "docx" -> binding.iconView.setImageResource(R.drawable.ic_word_file)
                        else -> binding.iconView.setImageResource(R.drawable.icon_empty2)
                    }

                    // 点击打开/预览文件
                    val container = binding.root
                    // The listener captures this bind's data; a later bind replaces it through
                    // setOnClickListener or clears it in the no-file branch.
                    container.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // 1000ms 内的重复点击不处理
                            val currentTimeMillis = System.currentTimeMillis()
                            // ClickThrottle keeps the last accepted tap time per view. A tap 800
                            // ms after the previous accepted tap is ignored, while one after 1200
                            // ms goes through and records its own time. A Checkable view skips the
                            // check.
                            if (currentTimeMillis - ClickThrottle.getLastClickTime(container) > 1000L || container is Checkable) {
                                ClickThrottle.setLastClickTime(container, currentTimeMillis)
                                val ext = data.fileName?.let {
                                    if (it.contains(".")) {
                                        it.substringAfterLast(".", "").lowercase(Locale.ROOT)
                                    } else {
                                        ""
                                    }
                                } ?: ""
                                // A null imageUrl becomes "", which is passed both as the URL and
                                // as the fifth FileOpener argument.
                                val url = data.imageUrl ?: ""
                                when(ext) {
                                    "png", "jpeg", "jpg", "bmp", "gif" -> {
                                        val intent = Intent(binding.root.context, ImagePreviewActivity::class.java)
                                        intent.putExtra("image_url", url)
                                        intent.putExtra("image_title", data.title)
                                        binding.root.context.startActivity(intent)
                                    }
                                    "pdf" -> {
                                        // The pdf branch and the fallback branch make the same
                                        // call with the same arguments, including an empty
                                        // extension when the name has none.
                                        FileOpener.openOrDownload(
                                            binding.root.context,
                                            url,
                                            data.fileName ?: "",
                                            ext,
                                            url,
                                            data.title
                                        )
                                    }
                                    else -> {
                                        FileOpener.openOrDownload(
                                            binding.root.context,
                                            url,
                                            data.fileName ?: "",
                                            ext,
                                            url,
                                            data.title
                                        )
                                    }
                                }
                            }
                        }
                    })
                     } 
                     else {
                    // 无文件类型，不显示第一段，展示占位的 thirdText，
                    binding.firstContainer.visibility = View.GONE
                    binding.thirdText.visibility = View.VISIBLE
                    // Clears any listener left from a file row that this holder showed before it
                    // was recycled.
                    binding.root.setOnClickListener(null)
                }

                // 根据位置控制 bottomDivider
                // 优先遵循 position 定义，如果是 collection item 并且不是最后一个，则隐藏分隔线
                when (data.position) {
                    // FIRST and CENTER rows show the bottom divider. LAST and ONLY_ONE rows hide
                    // it with INVISIBLE, which keeps the row height the same.
                    CellPosition.FIRST, CellPosition.CENTER -> {
                        binding.bottomDivider.visibility = View.VISIBLE
                    }
                    CellPosition.LAST, CellPosition.ONLY_ONE -> {
                        binding.bottomDivider.visibility = View.INVISIBLE
                    }
                }

                // 对 collection 场景做额外处理：只在最后一个 attachment 显示 bottomDivider
                if (data.isCollectionItem && !data.isLastInCollection) {
                    // Overrides the position rule for collections. In a collection of three
                    // attachments, the first two hide the divider whatever their position, and
                    // only the last keeps the result set above.
                    binding.bottomDivider.visibility = View.INVISIBLE
                }

                // 如果 collection 且不是第一个，确保 firstContainer 上方间距为 0
                if (data.isCollectionItem && !data.isFirstInCollection) {
                    // Zeroes the file block's top margin for collection items after the first, so
                    // consecutive attachments sit flush.
                    val lp = binding.firstContainer.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = 0
                    binding.firstContainer.layoutParams = lp
                }
            }
    }

    
    class EmptyViewHolder(private val binding: ItemEmployeeDetailEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Has no divider or margin handling; it only shows the message and a fixed empty-state
         * icon.
         */
        fun bind(data: EmptyInfoData) {
            binding.emptyText.text = data.message
            // 设置空状态图标
            binding.emptyImage.setImageResource(R.drawable.icon_empty_resume)
        }
    }
    
    /**
     * These values only need to be distinct within this adapter, because getItemViewType produces
     * them and onCreateViewHolder switches on them.
     */
    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_CONTENT = 2
        private const val VIEW_TYPE_ATTACHMENT = 3
        private const val VIEW_TYPE_EMPTY = 4
    }
}
