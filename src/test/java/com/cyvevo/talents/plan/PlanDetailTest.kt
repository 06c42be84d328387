/*
 * Exercises the audio plan detail screen against the plan store of the test server. setUp logs
 * user 1 into the main screen; planId looks up a seeded plan by name and registers its audio URL
 * with ShadowMediaPlayer so playback can start; open builds the detail from a plan_id extra and
 * reaches its private binding and player by reflection. The tests cover the transcript tabs,
 * seeking, the copied link, the speed popup and completion, recreation, the parsing and
 * failed-load states, renaming, and re-uploading a local WAV recording. The store is written
 * directly to set up states and read back to check results.
 */
package com.cyvevo.talents.plan

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.plan.PlanDetailActivity
import com.cyvevo.talents.databinding.ActivityPlanDetailactivityBinding
import com.jalvonor.common_lib.common.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.TalentServer
import java.time.Duration
import java.io.File
import app.files.AudioFileManager
import app.files.RecordingStorage
import app.files.UploadStateManager

/** Plan detail: tabs filled from the stand-in's transcript, 解析中 and failed loads, playback. */
@RunWith(RobolectricTestRunner::class)
class PlanDetailTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        server = TestSupport.server()
        PlanSteps.loggedInMain(server)
    }

    /** The seeded plan called [name]; its audio URL is made playable for ShadowMediaPlayer. */
    private fun planId(name: String): Long {
        // The first page of 50 records is taken to hold every seeded plan of user 1.
        val records = server.store().plan.page(server.store().user(1), 1, 50, server.baseUrl())["records"] as List<*>
        val plan = records.map { it as Map<*, *> }.first { it["audioName"] == name }
        // ShadowMediaPlayer needs media info for a data source before it can play it; the duration
        // comes from the plan's audioDuration, and a preparation delay of 0 makes preparing finish
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(plan["audioUrl"] as String),
            ShadowMediaPlayer.MediaInfo(plan["audioDuration"] as Int, 0))
        return plan["id"] as Long
    }

    private fun open(id: Long): Pair<PlanDetailActivity, ActivityPlanDetailactivityBinding> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity::class.java).putExtra("plan_id", id)
        val a = Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
        // The private binding field is read by reflection and its root bound again, giving a
        // binding over the same views.
        return a to ActivityPlanDetailactivityBinding.bind(PlanDetailActivity::class.java.getDeclaredField("binding").run { isAccessible = true; get(a) as ActivityPlanDetailactivityBinding }.root)
    }

    private fun player(a: PlanDetailActivity) =
        PlanDetailActivity::class.java.getDeclaredField("mediaPlayer").run { isAccessible = true; get(a) as MediaPlayer }

    @Test
    fun detailShowsTheTranscriptTabsAndPlaysTheAudio() {
        val id = planId("产品周会")
        val (a, b) = open(id)
        // The transcript is loaded after the screen opens; its first segment label starts with the
        // segment number and time range.
        TestSupport.idleUntil { PlanSteps.shown(a).any { it.startsWith("第1段发言，00:00至00:15") } }
        assertTrue(PlanSteps.shown(a).containsAll(listOf("产品周会", "张敏", "说话人01", "发言人(2)")))

        TestSupport.idleUntil { player(a).isPlaying }
        b.thirdIcon.performClick() // +15 s
        // The skip buttons move the seek bar by 15, so progress here counts seconds: 0 + 15 = 15,
        // then 15 - 15 = 0.
        assertEquals(15, b.timeSeekBar.getProgress())
        b.backImage.performClick() // -15 s
        assertEquals(0, b.timeSeekBar.getProgress())

        b.sectionTwo.performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied link is the plan URL prefix followed by the plan's id.
        assertEquals(UrlConfig.getPlanUrl() + id, clip.getItemAt(0).text)
        assertEquals("链接已复制", TestSupport.lastToast())

        b.sectionFour.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView!!
        // The popup's content is measured and laid out by hand at 1000 by 2000 so the speed area
        // has a real width for the touch below.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        popup.layout(0, 0, 1000, 2000)
        val area = popup.findViewById<FrameLayout>(R.id.fl_speed_area)!!
        // A touch at 45% of the speed area's width selects 1.5x.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.width * 0.45f, 5f, 0))
        assertTrue("倍速1.5x" in PlanSteps.shown(a))

        // Advancing the main looper by 100 seconds runs the shadow player to the end of the audio,
        // which shows the completion toast.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        assertEquals("播放完成", TestSupport.lastToast())
    }

    @Test
    fun afterRecreationTheTabsStillShowThePlan() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity::class.java).putExtra("plan_id", planId("产品周会"))
        val c = Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup()
        TestSupport.idleUntil { PlanSteps.shown(c.get()).any { it.startsWith("第1段发言") } }
        // The tabs must show the transcript again after the activity is destroyed and rebuilt.
        c.recreate()
        TestSupport.idleUntil { PlanSteps.shown(c.get()).any { it.startsWith("第1段发言") } }
    }

    @Test
    fun aPlanStillBeingParsedSaysSo() {
        val (a, _) = open(planId("候选人面试复盘"))
        TestSupport.idleUntil { "音频正在解析中" in PlanSteps.shown(a) }
    }

    @Test
    fun aFailedLoadShowsTheRetryViewAndRetryLoadsAgain() {
        // No log has this id yet, so the first load fails.
        val id = server.store().nextId() + 1 // the next audio log's id, not there yet
        val (a, _) = open(id)
        TestSupport.idleUntil { a.findViewById<View>(R.id.retry_button) != null }
        // Creating a log now gives the id a plan, so the retry succeeds; a new log's name starts
        // with 妙记 and a space.
        server.store().plan.newLog(server.store().user(1), "")
        a.findViewById<View>(R.id.retry_button)!!.performClick()
        TestSupport.idleUntil { PlanSteps.shown(a).any { it.startsWith("妙记 ") } }
    }

    @Test
    fun renameFromTheDetailSavesTheNameAndRefusesABlankOne() {
        val id = planId("产品周会")
        val (a, b) = open(id)
        TestSupport.idleUntil { "产品周会" in PlanSteps.shown(a) }
        b.secondIcon.performClick()
        // A blank name is refused before anything is sent.
        PlanSteps.confirmInput(" ")
        assertEquals("名称不能为空", TestSupport.lastToast())
        b.secondIcon.performClick()
        PlanSteps.confirmInput("产品月会")
        TestSupport.idleUntil { TestSupport.lastToast() == "修改成功" }
        // The rename reaches the server store, not just the screen.
        assertEquals("产品月会", server.store().plan.get(id, "")["audioName"])
    }

    @Test
    fun aRecordingNotUploadedOffersRetryInTheDetailWhichUploadsIt() {
        // Any data source gets 2000 ms of media info, which covers the local file the screen plays
        // from.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // any local file or URL
        val id = server.store().plan.newLog(server.store().user(1), "")["audioLogId"] as Long
        val created = server.store().plan.get(id, "")["createTime"] as String
        // The recording directory is keyed by the log's creation date and id; the detail looks for
        // its local recording there.
        val dir = RecordingStorage.getRecordDirectory(RuntimeEnvironment.getApplication(), AudioFileManager.resolveDateString(created), id)!!
        // 64000 bytes of silence at 32000 bytes per second (16000 Hz, 2 bytes, mono) is 2 seconds,
        // which the segment label checked below reflects.
        val pcm = ByteArray(32000 * 2)
        // A standard 44-byte little-endian WAV header: RIFF size, a 16-byte PCM fmt chunk for one
        // channel at 16000 Hz, 32000 bytes per second, block align 2 and 16 bits, then the data
        // chunk's size.
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray())
            .putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000)
            .putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm.size).array()
        File(dir, "audio.wav").writeBytes(header + pcm)
        // Clears the per-plan map in UploadStateManager so no state left by another test applies
        // to this id.
        UploadStateManager.plansById.clear()

        val (a, b) = open(id)
        TestSupport.idleUntil { b.sectionFive.visibility == View.VISIBLE }
        b.sectionFive.performClick()
        // The upload sets the stored status to "1".
        TestSupport.idleUntil { server.store().plan.get(id, "")["status"] == "1" }
        TestSupport.idleUntil { PlanSteps.shown(a).any { it.startsWith("第1段发言，00:00至00:02") } }
        // sectionSix is hidden once the audio has been uploaded.
        assertEquals(View.GONE, b.sectionSix.visibility)
        // The recording directory outlives the test, so it is removed here.
        dir.deleteRecursively()
    }
}
