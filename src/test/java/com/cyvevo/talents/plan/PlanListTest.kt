/*
 * Tests the plan list opened from the workbench's 妙记 tile against user 1's plans in the server
 * store. setUp wipes local recordings and upload state, since ids restart with every fresh store;
 * openList waits until the header shows the server's total, so each test starts with the first
 * page loaded. Position 0 of the adapter is a header, so the item at data index i sits at adapter
 * position i + 1. The tests cover paging through the load-more listener, opening a detail,
 * renaming, deleting with the local recording, and re-uploading plans whose audio is missing.
 */
package com.cyvevo.talents.plan

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.plan.CleverPlanListActivity
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.databinding.ActivityCleverPlanListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import app.files.AudioFileManager
import app.files.RecordingStorage
import com.cyvevo.talents.adapter.CleverPlanAdapter
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TalentServer

/** The clever-plan list from the workbench's 妙记 tile: paging, opening, rename and delete. */
@RunWith(RobolectricTestRunner::class)
class PlanListTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        server = TestSupport.server()
        // ids restart with each fresh store: no recording of an earlier test may stand for these plans
        RecordingStorage.getBaseDirectory(org.robolectric.RuntimeEnvironment.getApplication())!!.deleteRecursively()
        app.files.UploadStateManager.plansById.clear()
    }

    private fun openList(): Pair<CleverPlanListActivity, ActivityCleverPlanListBinding> {
        val list = PlanSteps.tapTile(PlanSteps.loggedInMain(server), "妙记", CleverPlanListActivity::class.java)
        // A page of size 1 is fetched only to read the total the header must show.
        TestSupport.idleUntil { "共${server.store().plan.page(server.store().user(1), 1, 1, "")["total"]}条" in PlanSteps.shown(list) }
        return list to ActivityCleverPlanListBinding.bind(TestSupport.content(list))
    }

    @Test
    fun listPagesTheUsersPlansAndARowOpensItsDetail() {
        repeat(10) { server.store().plan.newLog(server.store().user(1), "") }
        val (list, binding) = openList()
        // Two seeded plans plus ten new ones give a total of 12; the first page holds 10, plus the
        // header makes 11.
        assertEquals(11, binding.planRecyclerView.adapter!!.itemCount) // header + first page of 10
        assertTrue("共12条" in PlanSteps.shown(list))

        // the pull-up gesture's listener (SmartRefreshLayout needs a real drag to fire it)
        val loadMore = binding.listRefreshLayout.javaClass.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (loadMore.get(binding.listRefreshLayout) as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener)
            .onLoadMore(binding.listRefreshLayout)
        // 13 rows: the header plus all 12 plans.
        TestSupport.idleUntil { binding.planRecyclerView.adapter!!.itemCount == 13 }
        // The new logs come first, so the seeded plans are on the second page, and the last
        // position must be laid out to show them.
        binding.planRecyclerView.scrollToPosition(12)
        TestSupport.idleUntil { "产品周会" in PlanSteps.shown(list) }
        val shown = PlanSteps.shown(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("产品周会", "01:35", "张敏")))

        TestSupport.find(list.window.decorView, android.widget.TextView::class.java) { it.text == "产品周会" }
            .let { var v: android.view.View = it; while (!v.hasOnClickListeners()) v = v.parent as android.view.View; v.performClick() }
        val next = shadowOf(list).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name, next.component!!.className)
        // The row passes the plan's name to the detail as the title extra.
        assertEquals("产品周会", next.getStringExtra("title"))
    }

    private fun row(b: ActivityCleverPlanListBinding, position: Int) =
        (b.planRecyclerView.findViewHolderForAdapterPosition(position) as CleverPlanAdapter.ItemViewHolder).binding

    private fun name(id: Long) = server.store().plan.get(id, "")["audioName"]

    @Test
    fun renameFromTheListSavesTheNameAndRefusesABlankOne() {
        val (list, b) = openList()
        // Data index 0 is the row at adapter position 1 used below.
        val id = adapterData(b)[0].id!!
        row(b, 1).secondText.performClick()
        PlanSteps.confirmInput("  ")
        assertEquals("名称不能为空", TestSupport.lastToast())
        row(b, 1).secondText.performClick()
        PlanSteps.confirmInput("复盘会")
        TestSupport.idleUntil { "复盘会" in PlanSteps.shown(list) }
        assertEquals("复盘会", name(id))
    }

    @Test
    fun deleteAfterConfirmRemovesThePlanAndItsLocalRecording() {
        val (list, b) = openList()
        val plan = adapterData(b)[0]
        // The recording directory is keyed by the plan's creation date and id, as the list looks
        // it up when deleting.
        val dir = RecordingStorage.getRecordDirectory(list, AudioFileManager.resolveDateString(plan.createTime), plan.id!!)!!
        File(dir, "audio.wav").writeBytes(ByteArray(100))
        row(b, 1).firstText.performClick()
        PlanSteps.confirm()
        // Two seeded plans minus the deleted one leave 1.
        TestSupport.idleUntil { "共1条" in PlanSteps.shown(list) }
        assertFalse(dir.exists())
        // The server keeps a single plan, so the delete was sent and not just removed from the
        // list.
        assertEquals(1, (server.store().plan.page(server.store().user(1), 1, 10, "")["records"] as List<*>).size)
    }

    private fun adapterData(b: ActivityCleverPlanListBinding) = (b.planRecyclerView.adapter as CleverPlanAdapter).data

    @Test
    fun aPlanWithoutUploadedAudioOffersRetryWhichUploadsTheLocalRecording() {
        val user = server.store().user(1)
        val id = server.store().plan.newLog(user, "")["audioLogId"] as Long
        // This log is created last and shows first in the list, as checked below; no recording is
        // written for it.
        val noFile = server.store().plan.newLog(user, "")["audioLogId"] as Long
        val (list, b) = openList()
        val dir = RecordingStorage.getRecordDirectory(list, AudioFileManager.resolveDateString(adapterData(b)[0].createTime), id)!!
        val pcm = ByteArray(32000 * 4) // 4 s of 16 kHz mono PCM16
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray())
            .putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000)
            .putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm.size).array()
        File(dir, "audio.wav").writeBytes(header + pcm)

        assertEquals(noFile, adapterData(b)[0].id)
        // The re-upload action shows even when this device has no file for the plan; tapping it is
        // then refused.
        assertEquals("重新上传", row(b, 1).seventhText.text.toString()) // no file on this device
        row(b, 1).thirdContainer.performClick()
        assertEquals("音频文件不存在，无法上传", TestSupport.lastToast())

        // Adapter position 2 is data index 1, the log that has the recording.
        b.planRecyclerView.scrollToPosition(2)
        TestSupport.idleUntil { b.planRecyclerView.findViewHolderForAdapterPosition(2) != null }
        assertEquals("重新上传", row(b, 2).seventhText.text.toString())
        row(b, 2).thirdContainer.performClick()
        TestSupport.idleUntil { server.store().plan.get(id, "")["status"] == "1" }
        // 128000 bytes at 32000 bytes per second is 4 seconds, stored as 4000 ms.
        assertEquals(4000, server.store().plan.get(id, "")["audioDuration"])
        // A non-empty audio URL in the adapter's data shows the list has been reloaded after the
        // upload.
        TestSupport.idleUntil { adapterData(b).first { it.id == id }.audioUrl!!.isNotEmpty() } // list reloaded
    }
}
