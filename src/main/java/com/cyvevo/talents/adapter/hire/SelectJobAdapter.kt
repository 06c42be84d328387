/*
 * Shows a single-choice list of job postings, each row a card with a checkbox, title, code, tags,
 * department and a nested wrapping list of HR names. The selection is held only as selectedJobId:
 * its setter refreshes the old and new rows, and convert compares each row's id with it to tick
 * the checkbox. Tapping a card goes through DebouncedClickListener. The listener toggles
 * selectedJobId on the adapter and then reports the new choice, or null on deselect, through
 * callback. selectedJob looks the id up in the current data, so it yields null once that job is no
 * longer in the list.
 */
package com.cyvevo.talents.adapter.hire

import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.Interviewer
import com.cyvevo.talents.bean.JobListItem
import com.cyvevo.talents.views.AutoLineLayoutManager

import click.ClickThrottle

import app.files.GradientColors

import util.DensityUtils

/**
 * 岗位选择适配器（单选）
 * 支持社招(1)与校招(2)的展示差异
 */
class SelectJobAdapter :
    BaseQuickAdapter<JobListItem, BaseViewHolder>(R.layout.item_recruitment_select_job) {

    /**
     * 当前选中的岗位ID（单选）
     */
    var selectedJobId: Long? = null
        set(value) {
            // The old id is captured before assignment so that both the previously ticked row and
            // the new one are rebound; notifying only the new row would leave the old checkbox
            // ticked.
            val oldValue = field
            field = value
            // 刷新旧选中项和新选中项
            oldValue?.let { oldId ->
                val oldPosition = data.indexOfFirst { it.id == oldId }
                // An id not present in data, such as one set before the list loads, gives -1 and
                // is skipped, so no row is notified for it.
                if (oldPosition >= 0) {
                    notifyItemChanged(oldPosition)
                }
            }
            value?.let { newId ->
                val newPosition = data.indexOfFirst { it.id == newId }
                if (newPosition >= 0) {
                    notifyItemChanged(newPosition)
                }
            }
        }

    /**
     * 获取当前选中的岗位
     */
    val selectedJob: JobListItem?
        get() = selectedJobId?.let { id -> data.firstOrNull { it.id == id } }

    /**
     * Invoked after each accepted tap with the newly selected job, or with null when the tap
     * cleared the selection; selectedJobId is already updated when it runs.
     */
    var callback: ((JobListItem?) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: JobListItem) {
        // 设置选中状态（单选）
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        // Checked state is derived from selectedJobId on every bind, so recycled views never carry
        // a stale tick.
        cbSelect.isChecked = item.id == selectedJobId
        // With the checkbox non-clickable and non-focusable, taps on it reach the card's listener
        // instead of toggling the box on its own.
        cbSelect.isClickable = false
        cbSelect.isFocusable = false

        // 岗位标识：jobSubtitle优先，为空时用jobName
        val jobSubtitle = item.jobSubtitle?.takeIf { it.isNotEmpty() } ?: item.jobName ?: ""
        helper.setText(R.id.tv_job_name, jobSubtitle)
        val jobNameTextView = helper.getView<TextView>(R.id.tv_job_name)
        // Width cap example: if dp2px(63f) yields 189 px, a 1080 px screen gives 891 px. If
        // mContext is null, the maxWidth already on the recycled view stays.
        mContext?.let { ctx ->
            // 最大宽度 = 屏幕宽度 - 63dp
            jobNameTextView.maxWidth = DensityUtils.getScreenWidth(ctx) - DensityUtils.dp2px(63f)
        }

        // 岗位编号
        val jobCode = item.getDisplayJobCode()
        helper.setText(R.id.tv_job_code, jobCode)

        // 按岗位类型显示标签
        bindJobTags(helper, item)

        // 所属部门
        val deptName = item.deptName.orEmpty()
        helper.setText(R.id.tv_dept_name, deptName)
        val deptNameTextView = helper.getView<TextView>(R.id.tv_dept_name)
        // The department gets a narrower cap, with 81 dp taken from the screen width instead of
        // 63.
        mContext?.let { ctx ->
            // 最大宽度 = 屏幕宽度 - 81dp
            deptNameTextView.maxWidth = DensityUtils.getScreenWidth(ctx) - DensityUtils.dp2px(81f)
        }

        // HR列表展示
        val hrList = item.getHrList()
        // Rows without HR entries hide the nested list explicitly, since a recycled view may still
        // show the previous row's list.
        if (!hrList.isNullOrEmpty()) {
            bindHrList(helper, hrList)
        } else {
            helper.getView<RecyclerView>(R.id.rv).visibility = View.GONE
        }

        // 使用防抖点击监听器，间隔1s
        val cardView = helper.itemView
        // A new listener is attached on every bind so that it captures this row's item; 1000 ms is
        // the debounce window.
        cardView.setOnClickListener(
            DebouncedClickListener(
                cardView,
                1000L,
                item,
                this
            )
        )
    }

    /**
     * 防抖动点击监听器
     * 记录上次点击时间，当前时间减去上次点击时间大于设定间隔时才视为有效点击
     */
    class DebouncedClickListener(
        private val view: View,
        private val interval: Long,
        private val item: JobListItem,
        private val adapter: SelectJobAdapter
    ) : View.OnClickListener {
        /**
         * A click is accepted only if the last time ClickThrottle stored for this view is more
         * than interval ms old. For example, with interval 1000, clicks at 0 ms and 800 ms accept
         * only the first. A Checkable view bypasses the window.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = ClickThrottle.getLastClickTime(view)
            // 检查是否超过间隔 或者 view是Checkable(checkbox可选)
            if (currentTime - lastClickTime > interval || view is Checkable) {
                // The timestamp is recorded only for accepted clicks, so rejected taps don't
                // extend the window.
                ClickThrottle.setLastClickTime(view, currentTime)
                // Tapping the already selected job clears the selection, and tapping any other job
                // replaces it; the setter refreshes both affected rows.
                if (item.id == adapter.selectedJobId) {
                    // 取消选择
                    adapter.selectedJobId = null
                    adapter.callback?.invoke(null)
                } else {
                    // 选择当前项
                    adapter.selectedJobId = item.id
                    adapter.callback?.invoke(item)
                }
            }
        }
    }

    /**
     * 绑定岗位标签：岗位类型、用工类型、学历要求、工作经验
     */
    private fun bindJobTags(helper: BaseViewHolder, item: JobListItem) {
        val tagSpecialty = helper.getView<TextView>(R.id.tv_job_tag_specialty)
        val tagExp = helper.getView<TextView>(R.id.tv_job_tag_exp)
        val jobType = item.jobType

        // 1号标签：岗位类型（社招/校招）
        val jobTypeText = when (jobType) {
            1 -> "社招"
            2 -> "校招"
            else -> null
        }
        if (!jobTypeText.isNullOrEmpty()) {
            tagSpecialty.text = jobTypeText
            tagSpecialty.visibility = View.VISIBLE
        } else {
            tagSpecialty.visibility = View.GONE
        }

        // 2号标签：雇佣类型
        val employmentType = item.employmentType
        // The employment type string is shown verbatim in tv_job_tag_exp and hidden when it is
        // null or empty.
        if (!employmentType.isNullOrEmpty()) {
            tagExp.text = employmentType
            tagExp.visibility = View.VISIBLE
        } else {
            tagExp.visibility = View.GONE
        }

        // 3号标签：学历要求
        val educationRequirement = item.educationRequirement
        if (!educationRequirement.isNullOrEmpty()) {
            val tagEducation = helper.getView<TextView>(R.id.tv_job_tag_education)
            tagEducation.text = item.educationRequirement
            tagEducation.visibility = View.VISIBLE
        } else {
            val tagEducation = helper.getView<TextView>(R.id.tv_job_tag_education)
            tagEducation.visibility = View.GONE
        }

        // 4号标签：工作经验
        val tagMajor = helper.getView<TextView>(R.id.tv_job_tag_major)
        // The experience code is translated before display; null or empty input hides the fourth
        // tag, tv_job_tag_major.
        val workExpDisplay = convertWorkExperience(item.workExperience)
        if (!workExpDisplay.isNullOrEmpty()) {
            tagMajor.text = workExpDisplay
            tagMajor.visibility = View.VISIBLE
        } else {
            tagMajor.visibility = View.GONE
        }
    }

    /**
     * 将工作经验编码转换为中文文本
     * 1=1-3年, 2=3-5年, 3=5-10年, 4=10年以上
     */
    private fun convertWorkExperience(value: String?): String? {
        // Matching uses the trimmed value, but unknown codes are returned untrimmed: " 2 " becomes
        // "3-5年", while "5" is shown as "5".
        if (value.isNullOrEmpty()) return null
        return when (value.trim()) {
            "1" -> "1-3年"
            "2" -> "3-5年"
            "3" -> "5-10年"
            "4" -> "10年以上"
            else -> value
        }
    }

    /**
     * 绑定HR列表到RecyclerView
     */
    private fun bindHrList(helper: BaseViewHolder?, hrList: List<JobListItem.HrJobManager>) {
        // A null holder ends binding without touching any view.
        val recyclerView = helper?.getView<RecyclerView>(R.id.rv) ?: return
        recyclerView.visibility = View.VISIBLE

        // Each bind builds a fresh inner adapter and AutoLineLayoutManager for this row's
        // RecyclerView, replacing whatever a recycled view held.
        val interviewerAdapter = HrAdapter(R.layout.item_recruitment_interviewer)
        recyclerView.layoutManager = AutoLineLayoutManager(mContext)
        recyclerView.adapter = interviewerAdapter

        // 转换数据
        val interviewers = hrList.map { hr ->
            Interviewer(
                hr.sysUserId,
                hr.userName,
            )
        }
        interviewerAdapter.setNewData(interviewers)
    }

    /**
     * 面试官适配器
     */
    class HrAdapter(layoutId: Int) : BaseQuickAdapter<Interviewer, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder?, item: Interviewer?) {
            // A null item leaves the recycled row unchanged.
            if (item == null) return
            // GradientColors derives both the avatar's text and its background from username;
            // tv_name falls back to an empty string for a null name.
            helper?.setText(R.id.tv_avatar, GradientColors.abbreviateName(item.username))
            helper?.getView<View>(R.id.tv_avatar)
                ?.setBackground(GradientColors.createDrawableFromGradientKey(item.username))
            helper?.setText(R.id.tv_name, item.username ?: "")
        }
    }

}
