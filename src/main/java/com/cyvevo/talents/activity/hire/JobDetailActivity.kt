/*
 * Shows one job posting and lets a user with edit rights close or reopen it. init reads the job id
 * and edit-role flag from the launching Intent, and initView asks the presenter to load the
 * detail. The presenter answers through showJobDetail or showJobDetailError. showJobDetail stores
 * the status and fills the header, tags, department, HR row, description and bottom button. The
 * button's current label decides whether a click opens the stop confirmation or reopens the job at
 * once. Status changes come back through onJobStatusUpdated, which reloads the detail and posts a
 * list-refresh event.
 */
package com.cyvevo.talents.activity.hire

import android.content.Context
import android.content.Intent
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.JobDetailBean
import com.cyvevo.talents.databinding.ActivityJobDetailBinding
import com.cyvevo.talents.event.RefreshJobListEvent
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import app.interview.view.JobView
import app.files.GradientColors
import click.ClickThrottle
import util.DensityUtils
import utils.StatusBarUtil as StatusBarUtils
import presenter.JobDetailPresenter
import listener.DialogActionListener

class JobDetailActivity : BaseMvpActivity<JobDetailPresenter>(), JobView {

    private lateinit var binding: ActivityJobDetailBinding
    private var jobId: Long = 0L
    /**
     * Status 1 is treated as recruiting and any other value as closed, both here and in
     * bindHeader.
     */
    private var jobStatus: Int = 0
    private var descriptionExpanded = false

    // 是否有编辑权限 默认有权限
    var isHaveEditRole: Int = 1

    override fun createPresenter(): JobDetailPresenter {
        return JobDetailPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityJobDetailBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        // A missing extra yields 0, which initView rejects as a missing id and then closes the
        // screen.
        jobId = intent.getLongExtra(EXTRA_JOB_ID, 0)
        // When the caller omits the extra, editing stays allowed; only 0 hides the bottom button
        // in updateActionButton.
        isHaveEditRole = intent.getIntExtra(EXTRA_IS_HAVE_EDIT_ROLE, 1)
        initClickListeners()
        // Only the top padding changes, set to the status bar height; the left, right and bottom
        // paddings are copied unchanged.
        binding.headerLayout.setPadding(
            binding.headerLayout.paddingLeft,
            StatusBarUtils.getStatusBarHeight(this),
            binding.headerLayout.paddingRight,
            binding.headerLayout.paddingBottom
        )

        // 初始化底部按钮
        binding.roundLayout.visibility = View.VISIBLE
    }

    private fun initClickListeners() {
        // 1 秒内重复点击不响应
        val backView = binding.imageOne
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click is accepted only if more than 1000 ms passed since the last accepted click
            // on this view, and only accepted clicks update the stored time. For example, after a
            // click accepted at 5000 ms, a click at 5600 is ignored and one at 6100 is accepted.
            // Checkable views skip the check.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backView) > 1000L || backView is Checkable) {
                ClickThrottle.setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }

        val actionView = binding.roundLayout
        actionView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(actionView) > 1000L || actionView is Checkable) {
                ClickThrottle.setLastClickTime(actionView, currentTimeMillis)
                // The action is chosen by the label that updateActionButton wrote, so these
                // strings must match those labels exactly; any other label is only shown as a
                // toast.
                val actionText = binding.titleText.text?.toString().orEmpty()
                when (actionText) {
                    "停止招聘" -> showStopConfirmDialog()
                    "重启职位" -> restartJob()
                    else -> showToast(actionText)
                }
            }
        }

        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val scrollThreshold = DensityUtils.dp2px( 5F)
            if (scrollY > scrollThreshold) {
                binding.headerLayout.setBackgroundColor(getColor(R.color.white))
            } else {
                binding.headerLayout.setBackgroundColor(getColor(android.R.color.transparent))
            }
        }
    }

    override fun initView() {
        // Besides first load, onJobStatusUpdated calls this again to reload the detail.
        if (jobId > 0) {
            presenter?.loadJobDetail(jobId,true)
        } else {
            showToast("职位ID缺失")
            finish()
        }
    }

    override fun showJobDetail(data: JobDetailBean?) {
        // A null result leaves every view as it was.
        if (data == null) return
        jobStatus = data.status

        bindHeader(data)
        bindTags(data)
        bindDepartment(data)
        updateHRList(data.hrJobManagerVoList)
        bindRequirements(data)
        updateActionButton()

        // Posting defers the read until after layout, so containerFive has a measured height;
        // imageTwo is then stretched to that height, and a zero height leaves it unchanged.
        binding.containerFive.post {
            val containerHeight = binding.containerFive.height
            if (containerHeight <= 0) {
                return@post
            }
            val imageTwoParams = binding.imageTwo.layoutParams
            imageTwoParams.height = containerHeight
            binding.imageTwo.layoutParams = imageTwoParams
        }
    }

    override fun onJobStatusUpdated(status: Int) {
        if (status  == 0) {
            showToast("职位已关闭")
        } else {
            showToast("职位已开启")
        }
        // Reloading from the presenter refreshes the status tag and button, since neither is
        // changed locally here.
        initView()
        // 更新职位列表
        EventBus.getDefault().post(RefreshJobListEvent())
    }

    override fun showJobDetailError(msg: String?) {
        showToast(msg ?: "获取职位详情失败")
    }

    override fun showJobStatusUpdateError(msg: String?) {
        showToast(msg ?: "操作失败")
    }

    private fun bindHeader(data: JobDetailBean) {
        // The subtitle wins when it is non-empty; a null or empty subtitle falls back to the job
        // name, or to empty text.
        binding.boldTextOne.text = data.jobSubtitle?.takeIf { it.isNotEmpty() } ?: data.jobName.orEmpty()

        if (data.status == 1) {
            binding.textFive.text = "招聘中"
            binding.textFive.setTextColor(getColor(R.color.colorPrimary))
            binding.textFive.setBackgroundResource(R.drawable.bg_status_tag_blue)
        } else {
            binding.textFive.text = "已关闭"
            binding.textFive.setTextColor(getColor(R.color.colorSecondLevelText))
            binding.textFive.setBackgroundResource(R.drawable.bg_status_tag_gray)
        }

        // After the tag is measured, the name is capped at screen width minus 30dp minus the tag
        // width. For example, a 1080px screen, 90px for 30dp and a 150px tag give a max width of
        // 840px.
        binding.textFive.post {
            val screenWidth = DensityUtils.getScreenWidth(this)
            val horizontalPadding = DensityUtils.dp2px( 30F)
            val tagWidth = binding.textFive.width
            val maxJobNameWidth = screenWidth - horizontalPadding - tagWidth
            binding.boldTextOne.maxWidth = maxJobNameWidth
        }
    }

    private fun bindTags(data: JobDetailBean) {
        binding.tvTagJobType.text = getJobTypeText(data.jobType)
        binding.tvTagEmployment.text = getEmploymentTypeText(data.employmentType)
        binding.tvTagEducation.text = data.educationRequirement.orEmpty()
        binding.tvTagExp.text = parseWorkExperience(data.workExperience).orEmpty()

        setTagVisibility(binding.tvTagJobType)
        setTagVisibility(binding.tvTagEmployment)
        setTagVisibility(binding.tvTagEducation)
        setTagVisibility(binding.tvTagExp)
    }

    private fun setTagVisibility(tagView: TextView) {
        // Unknown type codes map to empty text, so those tags end up GONE rather than blank.
        val visible = !tagView.text.isNullOrEmpty()
        tagView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun getJobTypeText(jobType: Int): String {
        return when (jobType) {
            1 -> "社招"
            2 -> "校招"
            else -> ""
        }
    }

    private fun getEmploymentTypeText(employmentType: Int): String {
        return when (employmentType) {
            1 -> "全职"
            2 -> "社招实习"
            3 -> "外包"
            4 -> "劳务"
            5 -> "顾问"
            6 -> "正式"
            7 -> "校招实习"
            8 -> "试用"
            else -> ""
        }
    }

    private fun parseWorkExperience(workExperience: String?): String? {
        if (workExperience.isNullOrEmpty()) return null
        // Codes 1 to 4 become experience ranges. Trimming is used only for matching, so an
        // unmatched value is returned as it came in. Null or empty input gives null, which hides
        // the tag.
        return when (workExperience.trim()) {
            "1" -> "1-3年"
            "2" -> "3-5年"
            "3" -> "5-10年"
            "4" -> "10年以上"
            else -> workExperience
        }
    }

    private fun bindDepartment(data: JobDetailBean) {

        binding.textTwo.text = data.jobCode ?: ""

        // The department name is preferred; a null or empty name falls back to the id's string
        // form. containerOne is hidden only when the resulting string is empty.
        val deptDisplay = data.deptName?.takeIf { it.isNotEmpty() } ?: data.deptId.toString()

        // 所属部门
        binding.containerOne.visibility = if (deptDisplay.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.textOne.text = deptDisplay
    }

    private fun updateHRList(hrList: List<JobDetailBean.HrJobManagerVoBean>?) {
        val rvHrs = binding.rvHrs
        // A new layout manager and adapter are created on every bind. A null list gives an empty
        // row.
        rvHrs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val safeList = hrList ?: emptyList()
        rvHrs.adapter = object :
            BaseQuickAdapter<JobDetailBean.HrJobManagerVoBean, BaseViewHolder>(R.layout.item_job_hr, safeList) {
            override fun convert(helper: BaseViewHolder, item: JobDetailBean.HrJobManagerVoBean) {
                helper.setText(R.id.textViewTwo, item.userName.orEmpty())
                // Both the avatar letter and its gradient background are derived from userName.
                val firstChar = GradientColors.abbreviateName(item.userName)
                helper.setText(R.id.textViewOne, firstChar)
                // 头像
                val avatarView = helper.getView<View>(R.id.textViewOne)
                avatarView?.background = GradientColors.createDrawableFromGradientKey(item.userName)
            }
        }
    }

    private fun bindRequirements(data: JobDetailBean) {
        bindDescription(data.jobDescription)
        binding.textFour.text = data.jobRequirements.orEmpty()
    }

    private fun bindDescription(description: String?) {
        val desc = description ?: ""
        if (desc.isEmpty()) {
            binding.tvJobDescription.text = ""
            return
        }

        // 按照 10 行模式裁剪
        binding.tvJobDescription.post {
            val textView = binding.tvJobDescription
            val paint = textView.paint
            val width = textView.width - textView.paddingLeft - textView.paddingRight
            if (width <= 0) return@post

            val staticLayout = android.text.StaticLayout(
                desc,
                paint,
                width,
                android.text.Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )

            val maxLines = 10
            if (staticLayout.lineCount > maxLines) {
                // The search runs over character offsets inside the tenth line (index 9). It looks
                // for the longest prefix that still fits in 10 lines once the suffix is appended.
                var start = staticLayout.getLineStart(maxLines - 1)
                var end = staticLayout.getLineEnd(maxLines - 1)
                val suffix = "...查看全部"
                // 二分查找加上后缀后仍不超过 10 行的最长截取位置
                var cutIndex = start
                // A fitting mid moves the search right and is recorded as cutIndex; an overflowing
                // mid moves it left. If no offset fits, cutIndex stays at the start of the tenth
                // line. Each step lays out the candidate text again.
                while (start <= end) {
                    val mid = (start + end) / 2
                    val candidate = desc.substring(0, mid) + suffix
                    val candidateLayout =
                        StaticLayout(candidate, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                    if (candidateLayout.lineCount <= maxLines) {
                        start = mid + 1
                        cutIndex = mid
                    } else {
                        end = mid - 1
                    }
                }
                val displayedText = desc.substring(0, cutIndex)
                val truncated = displayedText + suffix

                // 设置点击展开
                val spannable = SpannableString(truncated)
                val clickableSpan = object : ClickableSpan() {
                    // Expanding shows the full text with no line limit. It also drops the link
                    // movement method, so the text no longer handles span clicks.
                    override fun onClick(widget: View) {
                        textView.maxLines = Int.MAX_VALUE
                        textView.ellipsize = null
                        textView.text = desc
                        textView.movementMethod = null
                        descriptionExpanded = true
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColor(R.color.colorPrimary)
                    }
                }
                // Only the suffix is clickable; the prefix keeps its normal style.
                spannable.setSpan(clickableSpan, displayedText.length, truncated.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = spannable
                // Without LinkMovementMethod, the TextView would never deliver clicks to the span.
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                textView.text = desc
            }
        }
    }

    /**
     * 底部按钮文案：招聘中 -> 停止招聘；已关闭 -> 重启职位
     */
    private fun updateActionButton() {
        val statusNumber =  jobStatus
        // 无编辑权限时不显示底部按钮
        if (isHaveEditRole == 0) {
            binding.roundLayout.visibility = View.GONE
            return
        }
        binding.roundLayout.visibility = View.VISIBLE

        // Both branches use the same background, so only the label differs. The click handler in
        // initClickListeners relies on that label.
        if (statusNumber  == 1) {
            binding.titleText.text = "停止招聘"
            binding.roundLayout.setBackgroundResource(R.drawable.bg_corner_10_dd)
        } else {
            binding.titleText.text = "重启职位"
            binding.roundLayout.setBackgroundResource(R.drawable.bg_corner_10_dd)
        }
    }

    private fun restartJob() {
        // Status 1 reopens the job. The result arrives in onJobStatusUpdated.
        presenter?.updateJobStatus(jobId,1)

    }

    /** 停止招聘确认弹窗 */
    private fun showStopConfirmDialog() {
        val content =
            "1.关闭后，负责招聘该职位的所有HR将不再接收新投递的简历\n\n2.已投递的简历 及 面试中的候选人不受影响，可正常推进面试"
        // Cancel just dismisses the dialog. Confirm requests status 0 and then dismisses; the
        // outcome arrives later through onJobStatusUpdated or showJobStatusUpdateError.
        val dialog = TwoButtonDialog(this)
            .setTitle("确认停止招聘吗？")
            .setMessage(content)
            .setRightButtonText("停止招聘")
            .setLeftButtonText("取消")
            .setListener(object : DialogActionListener {
                override fun onLeftButtonClick(dialog: BaseDialog) {
                    dialog.dismiss()
                }

                override fun onRightButtonClick(dialog: BaseDialog) {
                    presenter?.updateJobStatus(jobId,0)
                    dialog.dismiss()
                }
            })
        dialog.show()
    }


    companion object {
        private const val EXTRA_JOB_ID = "extra_job_id"
        private const val EXTRA_IS_HAVE_EDIT_ROLE = "extra_is_have_edit_role"

        /**
         * 启动职位详情页
         * @param context Context
         * @param jobId 职位ID
         */
        fun start(context: Context, jobId: Long,isHaveEditRole:Int) {
            // The Intent carries the two extras that init reads back under the same keys.
            val intent = Intent(context, JobDetailActivity::class.java)
            intent.putExtra(EXTRA_JOB_ID, jobId)
            intent.putExtra(EXTRA_IS_HAVE_EDIT_ROLE, isHaveEditRole)

            context.startActivity(intent)
        }
    }
}
