/*
 * Lists attachments as a header row followed by one row per attachment type, with each type's
 * files inflated as child views and an add icon limited by type id and file count. The adapter
 * works on the caller's list in place. The add icon and each file's action icon only report
 * indices through typeClickListener and fileClickListener, and the caller removes files through
 * deleteFile. Tapping a file previews images and opens existing PDFs.
 */
package com.cyvevo.talents.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.files.FileOpener

import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.ImagePreviewActivity
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.AttachmentType
import com.cyvevo.talents.databinding.ItemAttachmentTypeBinding

import java.io.File


class AttachmentAdapter(
    private val attachmentTypes: MutableList<AttachmentType>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_NORMAL = 1
    }

    // 类型项点击监听器
    var typeClickListener: ((Int, String) -> Unit)? = null

    // 文件操作监听器
    var fileClickListener: ((Int, Int, String) -> Unit)? = null

    /**
     * Removes file fileIndex of type typeIndex and redraws that type's row (row typeIndex + 1).
     */
    fun deleteFile(typeIndex: Int, fileIndex: Int) {
        // Row positions are offset by one for the header, so type 0 lives in row 1. Rebinding that
        // row rebuilds its file views, which refreshes the file indices captured by their click
        // listeners.
        attachmentTypes[typeIndex].files.removeAt(fileIndex)
        notifyItemChanged(typeIndex + 1)
    }

    /**
     * One extra row for the header at position 0, so an empty type list still shows the header.
     */
    override fun getItemCount(): Int = attachmentTypes.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_flex_header, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_NORMAL -> {
                val binding = ItemAttachmentTypeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AttachmentTypeViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Header rows bind nothing; type rows receive position - 1, the index into attachmentTypes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> { }
            is AttachmentTypeViewHolder -> holder.bind(position - 1)
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AttachmentTypeViewHolder(
        private val binding: ItemAttachmentTypeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * position here is the type index, not the adapter position. The icon listener captures
         * it, so it holds only until the row is rebound.
         */
        fun bind(position: Int) {
            val type = attachmentTypes[position]

            // 设置类型名称
            binding.labelText.text = type.typeName

            // 设置图标按钮点击事件
            binding.iconImage.setOnClickListener {
                typeClickListener?.invoke(position, type.typeName)
            }

            // 根据类型ID和文件数量控制按钮可见性
            val multipleAllowedTypes = listOf("4", "5", "6", "7")
            val singleAllowedTypes = listOf("1", "2", "3")

            // Types "4" to "7" accept up to five files and "1" to "3" one file, so the add icon
            // hides once the count reaches the limit. For example, type "5" with 5 files hides it
            // and with 4 files shows it. Any other typeId always shows it.
            when {
                type.typeId in multipleAllowedTypes -> {
                    binding.iconImage.isVisible = type.files.size < 5
                }
                type.typeId in singleAllowedTypes -> {
                    binding.iconImage.isVisible = type.files.size < 1
                }
                else -> {
                    binding.iconImage.isVisible = true
                }
            }

            // 动态添加文件行
            binding.layoutContent.removeAllViews()
            // The container was emptied just before, because recycled holders still carry rows
            // from the type they showed last.
            type.files.forEachIndexed { fileIndex, file ->
                val fileView = createFileView(file, position, fileIndex)
                binding.layoutContent.addView(fileView)
            }
        }

        private fun createFileView(file: AttachmentFile, typeIndex: Int, fileIndex: Int): View {
            val fileBinding = LayoutInflater.from(binding.root.context)
                .inflate(R.layout.item_attachment_file, binding.layoutContent, false)

            // Each lookup is forced non-null, so a layout lacking one of these ids throws when the
            // row is built.
            val imgFileIcon = fileBinding.findViewById<ImageView>(R.id.imgFileIcon)!!
            val tvFileName = fileBinding.findViewById<TextView>(R.id.tvFileName)!!
            val tvFileSize = fileBinding.findViewById<TextView>(R.id.tvFileSize)!!
            val imageFloatingAction = fileBinding.findViewById<ImageView>(R.id.imageFloatingAction)!!

            // 根据文件类型设置图标
            when (file.fileType?.lowercase()) {
                "pdf" -> imgFileIcon.setImageResource(R.drawable.pdf)
                "jpg", "png", "jpeg" -> imgFileIcon.setImageResource(R.drawable.jpg)
                else -> imgFileIcon.setImageResource(R.drawable.jpg)
            }

            // 设置数据
            tvFileName.text = file.fileName
            tvFileSize.text = formatFileSize(file.fileSize)

            // 点击文件打开
            fileBinding.setOnClickListener {
                openFile(file)
            }

            // 点击悬浮图标
            imageFloatingAction.setOnClickListener {
                // Sends indices rather than the file, so the listener can hand them back to
                // deleteFile; a null name is sent as an empty string.
                fileClickListener?.invoke(typeIndex, fileIndex, file.fileName ?: "")
            }

            return fileBinding
        }

        /**
         * The size arrives as a byte-count string, and null or non-numeric text counts as 0,
         * printing "0.00KB". 1536 gives 1.50KB; 2097152 gives 2048 KB, which takes the MB branch
         * as 2.00MB. String.format uses the default locale, so the decimal separator can differ.
         */
        private fun formatFileSize(sizeInBytes: String?): String {
            val sizeLong = sizeInBytes?.toLongOrNull() ?: 0L
            val sizeKB = sizeLong / 1024.0
            return if (sizeKB >= 1024) {
                String.format("%.2fMB", sizeKB / 1024.0)
            } else {
                String.format("%.2fKB", sizeKB)
            }
        }

        private fun openFile(file: AttachmentFile) {
            val context = binding.root.context
            val fileType = file.fileType?.lowercase() ?: ""
            val filePath = file.filePath ?: ""
            val fileName = file.fileName ?: ""

            // Image types open ImagePreviewActivity with the stored path as its image URL. PDFs
            // open through FileOpener only when the path names an existing local file. Any other
            // or missing type shows an unsupported-type toast. gif and bmp are previewed here,
            // though the row icon only distinguishes pdf.
            when (fileType) {
                "jpg", "jpeg", "png", "gif", "bmp" -> {
                    val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                        putExtra("image_url", filePath)
                        putExtra("image_title", fileName)
                    }
                    context.startActivity(intent)
                }
                "pdf" -> {
                    val localFile = File(filePath)
                    if (localFile.exists()) {
                        FileOpener.openFile(context, localFile, fileType, filePath, fileName)
                    } else {
                        android.widget.Toast.makeText(context, "文件不存在", android.widget.Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                    android.widget.Toast.makeText(context, "暂不支持该文件类型预览", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
