/*
 * Lets the user pick a job on a separate picker screen, choose one of five stages and submit a
 * transfer for the relationship id passed in the launching intent. The picked job in selectedJob
 * and the stage in selectedStage are shared state: every path that changes them re-runs
 * showJobDetail and/or updateSubmitButton so the screen and the submit button stay in step.
 * Submitting hands the ids to TransferJobPresenter, which answers through onJobTransferred or
 * showJobTransferError. createViewBinding must run before init and the other methods, because
 * binding is lateinit.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.Interviewer
import com.cyvevo.talents.bean.JobListItem
import com.cyvevo.talents.databinding.ActivityTransferJobBinding
import com.cyvevo.talents.event.RefreshHireCandidateListEvent
import com.cyvevo.talents.views.AutoLineLayoutManager
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import click.ClickThrottle
import util.ToastUtil
import app.interview.view.ReminderView
import presenter.TransferJobPresenter
import app.files.GradientColors

class TransferJobActivity : BaseMvpActivity<TransferJobPresenter>(), ReminderView {
    private lateinit var binding: ActivityTransferJobBinding

    /**
     * Read from the "relationshipId" extra in initView; 0 means it was missing and the screen
     * closes.
     */
    private var relationshipId = 0L
    private var selectedJob: JobListItem? = null
    /**
     * Null only until init calls highlightStage with stage 1, so after init it always holds a
     * value from 1 to 5.
     */
    private var selectedStage: Int? = null

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the AndroidX result API requires.
     */
    private val jobPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A missing result intent or extra falls back to 0, and the next line then leaves the
            // current selection as it is.
            val jobId = result.data?.getLongExtra("result_job_id", 0L) ?: 0L
            if (jobId <= 0L) return@registerForActivityResult
            selectedJob = SelectJobActivity.findJob(jobId)
            if (selectedJob == null) {
                ToastUtil.show(this, "获取职位信息失败")
                return@registerForActivityResult
            }
            showJobDetail()
            updateSubmitButton()
        }
    }

    private fun updateSubmitButton() {
        // Both parts are needed; since a stage is preset in init, in practice the button turns on
        // once a job has been picked.
        val enabled = selectedJob != null && selectedStage != null
        binding.roundLayout.isEnabled = enabled
        if (enabled) {
            binding.roundLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.brown))
        } else {
            binding.roundLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.translucent_brown))
        }
    }

    override fun createPresenter(): TransferJobPresenter {
        return TransferJobPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityTransferJobBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        binding.backIcon.setOnClickListener {
            finish()
        }
        binding.footerText.text = "转移职位"
        binding.topLayout.setOnClickListener { view ->
            // Ignore repeated clicks within 1000 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes if more than 1000 ms have elapsed since the last accepted click on
            // this view, or if the view is Checkable. For example, clicks at 0, 800 and 1200 ms:
            // the click at 800 is dropped, and 1200 passes because only accepted clicks update the
            // stored time.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(view) > 1000L || view is Checkable) {
                ClickThrottle.setLastClickTime(view, currentTimeMillis)
                val intent = Intent(this, SelectJobActivity::class.java)
                // Passes the current job id so the picker can be opened with that job already
                // known; nothing is sent when no job is picked yet.
                selectedJob?.id?.let { jobId ->
                    intent.putExtra("extra_selected_job_id", jobId)
                }
                jobPickerLauncher.launch(intent)
            }
        }
        // Only five stages are offered. INVISIBLE hides the sixth view but keeps its space in the
        // layout.
        binding.sixthText.visibility = View.INVISIBLE
        val stageViews = listOf(
            binding.firstText to 1,
            binding.secondText to 2,
            binding.thirdText to 3,
            binding.fourthText to 4,
            binding.fifthText to 5
        )
        // Each listener captures the same list, so any click can clear the highlight on the other
        // four stage views.
        stageViews.forEach { (view, stage) ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ClickThrottle.getLastClickTime(view) > 1000L || view is Checkable) {
                    ClickThrottle.setLastClickTime(view, currentTimeMillis)
                    highlightStage(stageViews, stage)
                    updateSubmitButton()
                }
            }
        }
        highlightStage(stageViews, 1)
        binding.roundLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Throttled like the other buttons; the toasts below cover a tap made while the job or
            // stage is still missing.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(binding.roundLayout) > 1000L || binding.roundLayout is Checkable) {
                ClickThrottle.setLastClickTime(binding.roundLayout, currentTimeMillis)
                if (selectedJob == null) {
                    ToastUtil.show(this, "请选择职位")
                    return@setOnClickListener
                }
                if (selectedStage == null) {
                    ToastUtil.show(this, "请选择阶段")
                    return@setOnClickListener
                }
                requestTransfer()
            }
        }
        showJobDetail()
        updateSubmitButton()
    }

    /**
     * Stores the stage and marks exactly one view as selected; a target outside 1 to 5 would be
     * stored while no view is marked.
     */
    private fun highlightStage(stageViews: List<Pair<TextView, Int>>, target: Int) {
        selectedStage = target
        stageViews.forEach { (view, stage) ->
            view.isSelected = stage == target
        }
    }

    private fun requestTransfer() {
        // The 0 and 1 fallbacks are not reached from the submit button, which checks both values
        // for null first.
        val jobId = selectedJob?.id ?: 0L
        val stage = selectedStage ?: 1
        // A checked switch sends a one-element list containing 2; an unchecked switch sends an
        // empty list.
        val sendEmail = if (binding.switchView.isChecked()) listOf(2) else emptyList()
        presenter?.transferCandidate(relationshipId, jobId, stage, sendEmail)
    }

    private fun showJobDetail() {
        val jobInfo = selectedJob
        if (jobInfo != null) {
            // The binding property is nullable, so this view may be absent from some layout
            // variants; the safe call skips it then.
            binding.bottomLayout?.visibility = View.GONE
            binding.middleLayout.visibility = View.VISIBLE
            // Uses the subtitle when it is non-empty, otherwise the job name, otherwise an empty
            // string.
            val subtitle = jobInfo.jobSubtitle?.takeIf { it.isNotEmpty() } ?: jobInfo.jobName ?: ""
            binding.valueText.text = subtitle
            showJobTags(jobInfo)
            binding.infoText.text = jobInfo.getDisplayJobCode()
            binding.subtitleText.text = jobInfo.deptName ?: ""
            val hrList = jobInfo.getHrList()
            if (!hrList.isNullOrEmpty()) {
                showHrList(hrList)
            } else {
                // Hides the HR list when the job has none, so HR names from a previously picked
                // job do not stay on screen.
                binding.recyclerView.visibility = View.GONE
            }
        } else {
            binding.bottomLayout?.visibility = View.VISIBLE
            binding.middleLayout.visibility = View.GONE
        }
    }

    private fun showJobTags(jobInfo: JobListItem) {
        // There are exactly four tag views and four tag values below, matched by index. An empty
        // or null value leaves its view GONE because of the reset that follows.
        val tagViews = listOf(binding.tvTag0, binding.tvTag1, binding.tvTag2, binding.tvTag3)
        tagViews.forEach { tag ->
            tag.visibility = View.GONE
        }

        // Any jobType other than 1 or 2 gives no type tag.
        val typeTag = when (jobInfo.jobType) {
            1 -> "社招"
            2 -> "校招"
            else -> null
        }
        val tags = listOf(
            typeTag,
            jobInfo.employmentType,
            jobInfo.educationRequirement,
            formatWorkExperience(jobInfo.workExperience)
        )
        tags.forEachIndexed { index, value ->
            tagViews[index].apply {
                if (!value.isNullOrEmpty()) {
                    text = value
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * After trimming, codes "1" to "4" map to experience ranges. Any other text is returned
     * untrimmed, e.g. " 2 " becomes "3-5年" but " 7 " stays " 7 ".
     */
    private fun formatWorkExperience(workExperience: String?): String? {
        if (workExperience.isNullOrEmpty()) return null
        return when (workExperience.trim()) {
            "1" -> "1-3年"
            "2" -> "3-5年"
            "3" -> "5-10年"
            "4" -> "10年以上"
            else -> workExperience
        }
    }

    private fun showHrList(hrList: List<JobListItem.HrJobManager>) {
        binding.recyclerView.visibility = View.VISIBLE
        // Builds a new adapter and layout manager on each call, replacing whatever the list showed
        // before.
        val adapter = HrAdapter(R.layout.item_transfer_job_hr).apply {
            binding.recyclerView.layoutManager = AutoLineLayoutManager(this@TransferJobActivity)
            binding.recyclerView.adapter = this
        }
        adapter.setNewData(
            hrList.map {
                // Each HR manager becomes an Interviewer built from its sysUserId and userName.
                Interviewer(it.sysUserId, it.userName)
            }
        )
    }

    class HrAdapter(layoutResId: Int) : BaseQuickAdapter<Interviewer, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: Interviewer?) {
            // Null items are skipped; the view holder is handled with safe calls because both
            // parameters are nullable.
            val userItem = item ?: return
            // The icon text and its gradient background are both derived from the username.
            helper?.setText(R.id.icon, GradientColors.abbreviateName(userItem.username))
            helper?.getView<View>(R.id.icon)?.background = GradientColors.createDrawableFromGradientKey(userItem.username)
            helper?.setText(R.id.username, userItem.username ?: "")
        }
    }

    override fun initView() {
        // A missing extra reads as 0. finish() only asks for the activity to close, so lifecycle
        // calls after this one can still run.
        relationshipId = intent.getLongExtra("relationshipId", 0L)
        if (relationshipId <= 0L) {
            ToastUtil.show(this, "职位候选人ID缺失")
            finish()
        }
    }

    override fun onJobTransferred(jobCandidateId: Long) {
        ToastUtil.show(this, "转移职位成功")
        val intent = Intent()
        intent.putExtra("candidateId", jobCandidateId)
        // The id returned by the presenter goes back to the caller as "candidateId", and the event
        // lets other screens refresh their candidate lists.
        setResult(RESULT_OK, intent)
        EventBus.getDefault().post(RefreshHireCandidateListEvent())
        finish()
    }

    override fun showJobTransferError(message: String?) {
        // Shows a default failure text when the presenter gives no message.
        ToastUtil.show(this, message ?: "转移职位失败")
    }

    companion object
}
