/*
 * Binds a list of plan recordings into a RecyclerView, with one header row at position 0 and one
 * swipeable row for each entry in data. Each row shows a name, a duration, the creator and time,
 * and an upload state that merges the bean with UploadStateManager; that state also decides where
 * the price row sits. The rename and delete buttons open dialogs whose listeners report to
 * ActionListener using the bound index. A failed upload offers a retry that calls onUpload, and a
 * row tap goes through DebouncedClickListener to onItemClick. Views are recycled, so every bind
 * rewrites each visibility, text and listener it depends on.
 */
package com.cyvevo.talents.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.files.AudioFileManager
import app.files.DateUtils
import app.files.RecordingStorage
import app.files.UploadStateManager
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.databinding.ItemCleverPlanBinding
import com.cyvevo.talents.databinding.ItemCleverPlanHeaderBinding
import com.cyvevo.talents.views.dialog.InputDialogBuilder
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import java.io.File
import util.DensityUtils
import util.StringUtils

/**
 * context is used only to find today's recording directory in getAudioFile. Dialogs take their
 * context from the row view instead.
 */
class CleverPlanAdapter(
    private val context: Context,
    internal val onItemClick: ((CleverPlanBean) -> Unit)?,
    internal val actionListener: ActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for row actions. The adapter never edits data itself in response, so any visible
     * change depends on the receiver replacing data.
     */
    interface ActionListener {
        /**
         * Called only with a non-blank name from the rename dialog.
         */
        fun onRename(planId: Long?, newName: String)
        fun onDelete(planId: Long?)
        /**
         * 重新上传音频
         * @param planId 计划ID
         * @param audioFile 音频文件
         */
        fun onUpload(planId: Long?, audioFile: File, audioLogId: Long)
    }

    /**
     * Entries in display order. Adapter position p shows data[p - 1] because position 0 is the
     * header. getDuration and isAudioCached also search this list by id.
     */
    var data: List<CleverPlanBean> = emptyList()

    /**
     * The extra slot is for the header, so an empty list still gives a count of 1 and shows the
     * header alone.
     */
    override fun getItemCount(): Int = data.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    class HeaderViewHolder(val binding: ItemCleverPlanHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(val binding: ItemCleverPlanBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun formatTime(origin: String?): String {
        return DateUtils.formatShortDateTime(origin)
    }

    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss once an hour is reached, rounding to the nearest
     * second. Null, zero or negative input gives 00:00. Example: 3725400 ms rounds to 3725 s,
     * which is 1 h, 2 min, 5 s, giving "01:02:05". 59500 ms rounds up to 60 s and shows "01:00".
     */
    private fun formatDuration(durationInMs: Int?): String {
        if (durationInMs == null || durationInMs <= 0) {
            return "00:00"
        }
        val totalSeconds = Math.round(durationInMs / 1000.0).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Chooses the file to re-upload. It first asks AudioFileManager for the stored file by log id
     * (audioLogId, else id) and creation time. Failing that, it uses audio.m4a inside the
     * recording directory. With no id, or when neither lookup succeeds, it returns a File built
     * from an empty path.
     */
    private fun getAudioFile(item: CleverPlanBean): File {
        val logId = item.audioLogId ?: item.id ?: return File("")
        val localPath = AudioFileManager.findLocalFile(logId, item.createTime)
        if (localPath != null) {
            return File(localPath)
        }

        // The directory is looked up by the current date rather than createTime, so only a
        // directory created under today's date can match here.
        val todayDate = DateUtils.formatNow("yyyyMMdd")
        val dir = RecordingStorage.getExistingRecordDirectory(context, todayDate, logId)
        return if (dir != null) File(dir, "audio.m4a") else File("")
    }

    /**
     * A non-empty audioUrl always wins. After that, only the UploadStateManager entry for this id
     * can give "uploading", "success" or "recording" (RecordingService is recording it: no upload).
     */
    private fun resolveUploadStatus(item: CleverPlanBean): String {
        val audioUrl = item.audioUrl
        if (!audioUrl.isNullOrEmpty()) {
            return "success"
        }

        // Without an id there is no manager entry, so only the failed outcome remains.
        val id = item.id
        val managed = if (id == null) null else UploadStateManager.getPlan(id)
        val managedUploading = managed?.uploadStatus == "uploading"
        val managedSuccess = managed?.uploadStatus == "success"
        val localFailed = item.uploadStatus == "failed"

        // Every case other than uploading, success or recording resolves to failed. This includes
        // a bean whose own uploadStatus says uploading or success but has no matching manager
        // entry.
        return when {
            managedUploading -> "uploading"
            managedSuccess -> "success"
            managed?.uploadStatus == "recording" -> "recording"
            localFailed -> "failed"
            else -> "failed"
        }
    }

    /**
     * Returns the bean's audioDuration when it is positive. Otherwise it asks AudioFileManager for
     * the duration of the stored file. A missing id, an unknown plan or any exception gives 0,
     * which hides the duration label. The value goes to formatDuration, which treats it as
     * milliseconds.
     */
    private fun getDuration(item: CleverPlanBean): Int {
        // 优先使用 item 中的 audioDuration
        val itemDuration = item.audioDuration ?: 0
        if (itemDuration > 0) {
            return itemDuration
        }

        val id = item.id ?: return 0

        // 查找对应的计划获取 audioLogId
        val plan = data.find { it.id == id }
        val logId = plan?.audioLogId ?: plan?.id ?: return 0

        val duration = try {
            AudioFileManager.getLocalDuration(logId, plan?.createTime)
        } catch (_: Exception) {
            0L
        }
        return duration.toInt()
    }

    /**
     * 检测本地是否有音频缓存，通过 planId 查找 audioLogId
     */
    private fun isAudioCached(planId: Long?): Boolean {
        if (planId == null) return false

        // 查找对应的计划获取 audioLogId
        val plan = data.find { it.id == planId }
        // Uses the same log id rule as getAudioFile: audioLogId, else the plan's own id. A plan id
        // not found in data returns false, and a lookup that throws also counts as not cached.
        val logId = plan?.audioLogId ?: plan?.id ?: return false

        return try {
            AudioFileManager.hasLocalFile(logId, plan?.createTime)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 绑定上传状态
     */
    private fun bindUploadState(holder: ItemViewHolder, item: CleverPlanBean) {
        // The state comes from resolveUploadStatus, but progress, speed and error text always come
        // from the bean. So a state reported by UploadStateManager is drawn with the bean's
        // progress values.
        val uploadStatus = resolveUploadStatus(item)
        val uploadProgress = item.uploadProgress ?: 0
        val uploadSpeed = item.uploadSpeed ?: ""
        val uploadErrorMessage = item.uploadErrorMessage ?: ""

        val uploadContainer = holder.binding.fourthContainer
        val successIcon = holder.binding.secondIcon
        val progressBar = holder.binding.progressBar
        val speedText = holder.binding.eighthText
        val actionIcon = holder.binding.thirdIcon
        val statusText = holder.binding.seventhText
        // The !! requires the item layout to contain price_row_layout. Its layout params must be
        // RelativeLayout params for the casts below.
        val priceRow = holder.binding.root.findViewById<LinearLayout>(R.id.price_row_layout)!!

        // Cleared on every bind so that a recycled holder which earlier showed a failed row does
        // not keep the retry handler. Only the failed branch sets a new one.
        holder.binding.thirdContainer.setOnClickListener(null)
        when (uploadStatus) {
            "uploading" -> {
                // 显示上传进度
                uploadContainer.visibility = View.VISIBLE
                successIcon.visibility = View.GONE
                speedText.text = uploadSpeed.ifEmpty { "0KB/s" }
                speedText.setTextColor(Color.parseColor("#FF222222"))
                progressBar.progress = uploadProgress
                actionIcon.setImageResource(R.drawable.icon_upload_refresh)
                statusText.text = "正在上传"

                // 调整价格行位置，使其显示在上传进度控件在底部
                val priceParams = priceRow.layoutParams as RelativeLayout.LayoutParams
                // Passing 0 to addRule clears that verb. The price row is placed below the
                // progress tip and no longer bottom-aligned to the anchor; the success and default
                // branches do the reverse. Reassigning layoutParams applies the edited rules.
                priceParams.addRule(RelativeLayout.BELOW, R.id.upload_progress_tip)
                priceParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0)
                priceParams.topMargin = DensityUtils.dp2px(5f)
                priceParams.bottomMargin = 0
                priceRow.layoutParams = priceParams
            }
            "failed" -> {
                // 显示上传失败
                uploadContainer.visibility = View.VISIBLE
                successIcon.visibility = View.GONE
                speedText.text = uploadErrorMessage.ifEmpty { "上传失败" }
                speedText.setTextColor(Color.parseColor("#FFFF0000"))
                progressBar.progress = uploadProgress
                actionIcon.setImageResource(R.drawable.icon_upload_retry)
                statusText.text = "重新上传"

                // 调整价格行位置，使其显示在上传进度控件在底部
                val priceParams = priceRow.layoutParams as RelativeLayout.LayoutParams
                priceParams.addRule(RelativeLayout.BELOW, R.id.upload_progress_tip)
                priceParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0)
                priceParams.topMargin = DensityUtils.dp2px(5f)
                priceParams.bottomMargin = 0
                priceRow.layoutParams = priceParams

                // 重试按钮点击事件
                holder.binding.thirdContainer.setOnClickListener {
                    // 检查音频文件是否存在（缓存）
                    val isCached = isAudioCached(item.id)

                    // Not cached: the upload is requested straight away, with no UI change and no
                    // UploadStateManager entry. The row keeps its failed look until something
                    // rebinds it.
                    if (!isCached) {
                        // 音频文件不存在，优先使用本地文件路径，否则使用录音目录中的文件
                        item.localAudioPath?.let { path ->
                            val audioFile = File(path)
                            actionListener?.onUpload(
                                planId = item.id,
                                audioFile = audioFile,
                                audioLogId = item.audioLogId ?: item.id ?: 0L
                            )
                        } ?: run {
                            val audioFile = getAudioFile(item)
                            actionListener?.onUpload(
                                planId = item.id,
                                audioFile = audioFile,
                                audioLogId = item.audioLogId ?: item.id ?: 0L
                            )
                        }
                        return@setOnClickListener
                    }

                    // 音频文件已缓存，更新上传状态并开始后台上传
                    // 立即更新UI显示
                    showUploadingState(holder, item)

                    // 同步更新到 UploadStateManager
                    item.id?.let { planId ->
                        val recoveredPlan = item.copy(
                            uploadStatus = "uploading",
                            uploadProgress = 0,
                            uploadSpeed = "0KB/s",
                            uploadErrorMessage = null
                        )
                        UploadStateManager.putPlan(planId, recoveredPlan)
                        // 也更新状态映射
                        UploadStateManager.updateUploadProgress(
                            planId = planId,
                            status = "uploading",
                            progress = 0,
                            speed = "0KB/s",
                            errorMessage = null
                        )
                    }

                    // Same file choice as the uncached path above.
                    item.localAudioPath?.let { path ->
                        val audioFile = File(path)
                        actionListener?.onUpload(
                            planId = item.id,
                            audioFile = audioFile,
                            audioLogId = item.audioLogId ?: item.id ?: 0L
                        )
                    } ?: run {
                        val audioFile = getAudioFile(item)
                        actionListener?.onUpload(
                            planId = item.id,
                            audioFile = audioFile,
                            audioLogId = item.audioLogId ?: item.id ?: 0L
                        )
                    }
                }
            }
            "success" -> {
                // 显示上传成功
                uploadContainer.visibility = View.GONE
                successIcon.visibility = View.VISIBLE

                // 恢复价格行到原始位置
                val priceParams = priceRow.layoutParams as RelativeLayout.LayoutParams
                // Restores bottom alignment to price_align_anchor and clears BELOW with 0, undoing
                // the uploading or failed placement left on a recycled view.
                priceParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.price_align_anchor)
                priceParams.addRule(RelativeLayout.BELOW, 0)
                priceParams.topMargin = 0
                priceParams.bottomMargin = 0
                priceRow.layoutParams = priceParams
            }
            else -> {
                // 默认状态
                uploadContainer.visibility = View.GONE
                // resolveUploadStatus only ever returns uploading, failed, success or recording,
                // so this branch is reached only for recording. It draws the same as success.
                successIcon.visibility = View.VISIBLE

                // 恢复价格行到原始位置
                val priceParams = priceRow.layoutParams as RelativeLayout.LayoutParams
                priceParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.price_align_anchor)
                priceParams.addRule(RelativeLayout.BELOW, 0)
                priceParams.topMargin = 0
                priceParams.bottomMargin = 0
                priceRow.layoutParams = priceParams
            }
        }
    }

    /**
     * 显示上传中状态
     */
    private fun showUploadingState(holder: ItemViewHolder, item: CleverPlanBean) {
        // Mirrors the uploading branch of bindUploadState with progress reset to 0. It also sets
        // the status text colour, and it leaves the price row and the retry click listener
        // unchanged.
        val uploadContainer = holder.binding.fourthContainer
        val successIcon = holder.binding.secondIcon
        val progressBar = holder.binding.progressBar
        val speedText = holder.binding.eighthText
        val actionIcon = holder.binding.thirdIcon
        val statusText = holder.binding.seventhText

        uploadContainer.visibility = View.VISIBLE
        successIcon.visibility = View.GONE
        progressBar.progress = 0
        speedText.text = "0KB/s"
        speedText.setTextColor(Color.parseColor("#FF222222"))
        actionIcon.setImageResource(R.drawable.icon_upload_refresh)
        statusText.text = "正在上传"
        statusText.setTextColor(Color.parseColor("#FF222222"))
    }

    /**
     * Position 0 is the header and gets no binding. Every other position maps to data[position -
     * 1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Header 不需要绑定数据
            return
        }

        if (holder !is ItemViewHolder) return

        val dataPosition = position - 1
        val item = data[dataPosition]

        // 图片宽度为屏幕宽度的 1/4，高度为宽度的 68%
        val firstIcon = holder.binding.firstIcon
        // The thumbnail is sized on every bind from the current screen width. For example, 1080 px
        // gives 270 x 183, because 270 * 68 / 100 = 183.6 truncates to 183.
        val screenWidth = holder.itemView.context.resources.displayMetrics.widthPixels
        val width = screenWidth / 4

        val height = width * 68 / 100

        // 获取当前布局参数并更新宽高
        val layoutParams = firstIcon.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        firstIcon.layoutParams = layoutParams

        // 名称
        if (StringUtils.isEmpty(item.audioName)) {
            holder.binding.sixthText.visibility = View.GONE
        } else {
            holder.binding.sixthText.visibility = View.VISIBLE
            holder.binding.sixthText.text = item.audioName
        }

        // 时长显示
        val duration = getDuration(item)
        if (duration > 0) {
            holder.binding.fifthText.visibility = View.VISIBLE
            holder.binding.fifthText.text = formatDuration(duration)
        } else {
            holder.binding.fifthText.visibility = View.GONE
        }

        // 创建人与创建时间
        val nameEmpty = StringUtils.isEmpty(item.createName)
        val timeEmpty = StringUtils.isEmpty(item.createTime)
        val planName = item.createName ?: ""
        val planTime = if (timeEmpty) "" else formatTime(item.createTime)

        // 获取父容器和两个文字View
        val secondContainer = holder.binding.secondContainer
        val textView1 = holder.binding.thirdText  // 创建人
        val textView2 = holder.binding.fourthText // 创建时间
        val divider = holder.binding.divider

        when {
            // 情况1：两者都为空，隐藏整个容器
            nameEmpty && timeEmpty -> {
                secondContainer.visibility = View.GONE
            }
            // 情况2：两者都不为空，显示在同一行两个位置
            !nameEmpty && !timeEmpty -> {
                secondContainer.visibility = View.VISIBLE
                textView1.text = planName
                textView2.text = planTime
                textView1.visibility = View.VISIBLE
                textView2.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            }
            // 情况3：只有创建人，显示在第一个位置
            !nameEmpty -> {
                secondContainer.visibility = View.VISIBLE
                textView1.text = planName
                textView1.visibility = View.VISIBLE
                textView2.visibility = View.GONE
                divider.visibility = View.GONE
            }
            // 情况4：只有创建时间，显示在第一个位置
            !timeEmpty -> {
                secondContainer.visibility = View.VISIBLE
                textView1.text = planTime
                textView1.visibility = View.VISIBLE
                textView2.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }

        val swipeLayout = holder.binding.root
        // Closes without animation so that a recycled row that was swiped open appears closed.
        swipeLayout.close(false)

        val btnRename = holder.binding.secondText
        val btnDelete = holder.binding.firstText

        // The dialogs receive dataPosition from this bind, and their listeners read adapter.data
        // at that index on confirm. The entry acted on is whatever sits at that index at confirm
        // time.
        btnRename.setOnClickListener {
            showRenameDialog(holder, item, swipeLayout, this, dataPosition, it)
        }
        btnDelete.setOnClickListener {
            showDeleteDialog(holder, swipeLayout, this, dataPosition, it)
        }

        // 绑定上传状态
        bindUploadState(holder, item)

        // 设置防抖点击事件，避免快速连续点击触发多次
        val relativeContainer = holder.binding.relativeContainer
        // A new debounced listener is created on each bind. The last click time is looked up
        // through ClickThrottle by the target view, not stored in the listener, so rebinding does
        // not reset it.
        relativeContainer.setOnClickListener(DebouncedClickListener(relativeContainer, 1000, this, item))
    }

    /**
     * Any viewType other than TYPE_HEADER inflates an item row.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val binding = ItemCleverPlanHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemCleverPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding)
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1

        /**
         * Requires the row's context to be a FragmentActivity, or the cast throws. The dialog
         * pre-fills the current name and caps input at 20 characters. The swipe menu closes with
         * animation right after the dialog is shown, and the result arrives through
         * RenameDialogListener.
         */
        fun showRenameDialog(
            holder: RecyclerView.ViewHolder,
            item: CleverPlanBean,
            swipeLayout: SwipeRevealLayout,
            adapter: CleverPlanAdapter,
            position: Int,
            view: View
        ) {
            val context = holder.itemView.context
            InputDialogBuilder(context as FragmentActivity)
                .setTitle(context.getString(R.string.rename_title))
                .setInputText(item.audioName ?: "")
                .setRightButtonText(context.getString(R.string.save))
                .setLeftButtonText(context.getString(R.string.cancel))
                .setMaxLength(20)
                .setListener(RenameDialogListener(context, adapter, position))
                .show()
            swipeLayout.close(true)
        }

        /**
         * Follows the same pattern as showRenameDialog. Confirmation is handled by
         * DeleteDialogListener with the bound position.
         */
        fun showDeleteDialog(
            holder: RecyclerView.ViewHolder,
            swipeLayout: SwipeRevealLayout,
            adapter: CleverPlanAdapter,
            position: Int,
            view: View
        ) {
            val context = holder.itemView.context
            TwoButtonDialog(context as FragmentActivity)
                .setTitle(context.getString(R.string.delete_title))
                .setMessage(context.getString(R.string.delete_message))
                .setRightButtonText(context.getString(R.string.delete_button))
                .setLeftButtonText(context.getString(R.string.cancel))
                .setListener(DeleteDialogListener(adapter, position))
                .show()
            swipeLayout.close(true)
        }
    }
}
