/*
 * Lists clever plans page by page and routes row actions. Pages come from
 * CleverPlanPresenter.loadCleverPlanList: page-1 requests pass true, which showPlanList reads as
 * replace, and load-more requests pass false and append, with pageNum tracking the last page that
 * returned rows. Rename and delete go to the presenter and reload page 1 on success, while
 * retrying an upload hands the file to AudioUploader. Upload-state changes from UploadStateManager
 * redraw the list through a listener registered in init and removed in onDestroy.
 */
package com.cyvevo.talents.activity.plan

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.AudioFileManager
import app.files.UploadStateManager
import app.interview.view.CleverPlanListView
import com.cyvevo.talents.adapter.CleverPlanAdapter
import com.cyvevo.talents.bean.CleverPlanAudioLogResponse
import com.cyvevo.talents.bean.CleverPlanBean
import com.cyvevo.talents.bean.CleverPlanListResponse
import com.cyvevo.talents.databinding.ActivityCleverPlanListBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import helper.AudioUploader
import presenter.CleverPlanPresenter
import java.io.File

/**
 * Clever-plan list (妙记): pages hr/audioLog/list with pull-to-refresh and load-more; rows open the
 * plan, swipe to rename / delete, failed uploads retry; the bottom button starts a new recording.
 */
class CleverPlanListActivity : BaseMvpActivity<CleverPlanPresenter>(), CleverPlanListView,
    CleverPlanAdapter.ActionListener {

    private lateinit var binding: ActivityCleverPlanListBinding
    private lateinit var adapter: CleverPlanAdapter
    /**
     * Last page that returned rows; load-more asks for pageNum + 1.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Id of the delete waiting for its reply, so onPlanDeleted can remove local data; a second
     * delete before that reply overwrites it.
     */
    private var deletingId: Long? = null

    private val uploadListener = object : UploadStateManager.UploadStateListener {
        override fun onPlanChanged(planId: Long, plan: CleverPlanBean) {
            // runOnUiThread lets this callback come from any thread, since adapter changes must
            // happen on the main thread.
            runOnUiThread { adapter.notifyDataSetChanged() }
        }
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityCleverPlanListBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): CleverPlanPresenter = CleverPlanPresenter(this, this)

    override fun init() {
        setupStatusBar()
        binding.titleBinding.titleText.text = "妙记"
        bindBackButton()

        adapter = CleverPlanAdapter(this, { plan -> openPlan(plan) }, this)
        binding.planRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.planRecyclerView.adapter = adapter

        // Both refresh layouts reload page 1; finishRefresh stops all their indicators whichever
        // one started the load.
        binding.listRefreshLayout.setOnRefreshListener { loadFirstPage() }
        binding.listRefreshLayout.setOnLoadMoreListener {
            presenter?.loadCleverPlanList("", pageNum + 1, pageSize, false)
        }
        binding.refreshLayout.setOnRefreshListener { loadFirstPage() }
        // Asks the server for a new audio log; showAudioLog then opens the recording screen set to
        // start at once.
        binding.roundLayout.setOnClickListener { presenter?.loadAudioLogs() }

        // Paired with removeListener in onDestroy so the manager stops calling into a destroyed
        // screen.
        UploadStateManager.addListener(uploadListener)
    }

    override fun initView() {
        loadFirstPage()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads on coming back from another screen, so changes made there show up.
        loadFirstPage()
    }

    override fun onDestroy() {
        UploadStateManager.removeListener(uploadListener)
        super.onDestroy()
    }

    private fun loadFirstPage() {
        presenter?.loadCleverPlanList("", 1, pageSize, true)
    }

    private fun openPlan(plan: CleverPlanBean) {
        val intent = Intent(this, PlanDetailActivity::class.java)
        // A plan without an id is sent as 0.
        intent.putExtra("plan_id", plan.id ?: 0L)
        intent.putExtra("title", plan.audioName)
        intent.putExtra("time", plan.createTime)
        startActivity(intent)
    }

    private fun finishRefresh() {
        binding.listRefreshLayout.finishRefresh()
        binding.listRefreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun showEmpty(empty: Boolean) {
        binding.filterLayout.visibility = if (empty) View.GONE else View.VISIBLE
        binding.planLayout.visibility = if (empty) View.VISIBLE else View.GONE
    }

    // ==================== CleverPlanListView ====================

    override fun showPlanList(response: CleverPlanListResponse, loadMore: Boolean) {
        finishRefresh()
        // The presenter hands back its isRefresh flag here: true replaces the list.
        val records = response.records ?: emptyList()
        // Example: after page 1 pageNum is 1; load-more asks for page 2, and 10 rows back make 20
        // rows and pageNum 2. An empty page leaves pageNum alone, so the next load-more asks for
        // the same page again.
        if (loadMore) {
            pageNum = 1
            adapter.data = records
        } else {
            if (records.isNotEmpty()) pageNum++
            adapter.data = adapter.data + records
        }
        adapter.notifyDataSetChanged()
        // Load-more stays on while fewer rows are shown than the total: 20 of 23 keeps it on, 23
        // of 23 turns it off, and a null total counts as 0 and turns it off.
        binding.listRefreshLayout.setEnableLoadMore(adapter.data.size < (response.total ?: 0))
        binding.actionText.text = "共${response.total ?: 0}条"
        showEmpty(adapter.data.isEmpty())
    }

    override fun showPlanListLoadError(message: String, loadMore: Boolean) {
        finishRefresh()
        showToast(message)
        // On failure the rows already shown are kept; only the empty state is recalculated.
        showEmpty(adapter.data.isEmpty())
    }

    override fun showNewAudioLogError(message: String) {
        showToast(message)
    }

    override fun showAudioLog(response: CleverPlanAudioLogResponse) {
        val intent = Intent(this, NewPlanActivity::class.java)
        intent.putExtra("autoStartRecord", true)
        intent.putExtra("audioLogId", response.audioLogId)
        intent.putExtra("audioName", response.audioName)
        intent.putExtra("meetingJoinUrl", response.meetingJoinUrl)
        startActivity(intent)
    }

    override fun showPlanRenameError(message: String) {
        showToast(message)
    }

    override fun onPlanRenamed() {
        showToast("修改成功")
        loadFirstPage()
    }

    override fun showPlanDeleteError(message: String) {
        showToast(message)
    }

    // After a delete: the plan's local recording and upload state go too (AudioFileManager,
    // UploadStateManager), then the list reloads.
    override fun onPlanDeleted() {
        // With no remembered id the local cleanup is skipped, but the list still reloads.
        deletingId?.let { id ->
            AudioFileManager.deleteAudioDir(id)
            UploadStateManager.removePlan(id)
        }
        deletingId = null
        loadFirstPage()
    }

    // ==================== CleverPlanAdapter.ActionListener ====================

    override fun onRename(planId: Long?, newName: String) {
        presenter?.updateCleverPlanAudioName(planId, newName)
    }

    override fun onDelete(planId: Long?) {
        deletingId = planId
        presenter?.deleteCleverPlan(planId)
    }

    override fun onUpload(planId: Long?, audioFile: File, audioLogId: Long) {
        // A row without a plan id does nothing.
        val id = planId ?: return
        if (!audioFile.exists()) {
            showToast("音频文件不存在，无法上传")
            return
        }
        val uploader = AudioUploader(appContext)
        uploader.setListener(id, object : AudioUploader.UploadListener {
            override fun onUploadStart(planId: Long, isResume: Boolean) {}
            override fun onProgress(planId: Long, progress: AudioUploader.UploadProgress) {}
            override fun onUploadSuccess(planId: Long) {}
            override fun onUploadError(planId: Long, errorMessage: String) {
                showToast("上传失败")
            }
            override fun onStopSuccess(planId: Long) {
                loadFirstPage()
            }
            override fun onStopError(planId: Long, errorMessage: String) {
                showToast("结束录音失败: $errorMessage")
            }
        })
        // Only errors and the stop result reach this screen: onStopSuccess reloads the list, while
        // start, progress and success are ignored.
        uploader.startUpload(id, audioFile, audioLogId, true)
    }
}
