/*
 * Runs one plan recording end to end against a TalentServer. setUp grants the microphone
 * permission and feeds ShadowAudioRecord a fixed PCM pattern. It builds one RecordingService,
 * which binds reach and, via deliverStartedServices, started intents reach too, and it resets the
 * floating-button manager. The test starts a recording from the plan list, renames it, then pauses
 * and resumes it from another screen's floating button. It then stops it and waits for the
 * server's plan record to show the upload. tearDown stops recording and clears the source so
 * neither carries into the next test.
 */
package com.cyvevo.talents.plan

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.plan.CleverPlanListActivity
import com.cyvevo.talents.activity.plan.NewPlanActivity
import com.cyvevo.talents.databinding.ActivityCleverPlanListBinding
import com.cyvevo.talents.databinding.ActivityNewPlanBinding
import com.cyvevo.talents.service.RecordingService
import com.cyvevo.talents.utils.FloatingRecordButtonManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import server.TalentServer
import java.time.Duration

/** Recording a new plan: microphone (a PCM source), floating button, stop → upload → transcript. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private lateinit var server: TalentServer
    private lateinit var service: RecordingService
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = TestSupport.server()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the microphone: a steady 16-bit tone
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(b: ByteArray, off: Int, len: Int, blocking: Boolean): Int {
                // Even positions get 0, and odd positions get (i / 16) % 2 * 40, so i = 17 gives
                // 40 and i = 33 gives 0, and the value flips every 16 bytes. The pattern follows
                // the position in b, not the count read so far. Every call reports all len bytes
                // as read.
                for (i in off until off + len) b[i] = if (i % 2 == 0) 0 else ((i / 16) % 2 * 40).toByte()
                return len
            }
        })
        // the system's part: bound clients get the one service, started intents reach it
        service = Robolectric.buildService(RecordingService::class.java).create().get()
        // Any bindService for this component gets the binder of the service built above, so the
        // activities and the test's assertions all see the same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecordingService::class.java), service.onBind(null))
        // the manager is a process singleton: follow this test's application
        FloatingRecordButtonManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        FloatingRecordButtonManager.getInstance(app)
    }

    @After
    fun tearDown() {
        service.stopRecording()
        ShadowAudioRecord.clearSource()
    }

    /**
     * Robolectric only queues startService intents. This drains the queue and hands each intent
     * that has an action to the shared service. Intents without an action are dropped, and the
     * loop ends when the queue is empty.
     */
    private fun deliverStartedServices() {
        while (true) {
            val i = shadowOf(app).nextStartedService ?: return
            if (i.action != null) service.onStartCommand(i, 0, 0)
        }
    }

    @Test
    fun newPlanRecordsShowsTheFloatingButtonAndUploadsOnStop() {
        val list = PlanSteps.tapTile(PlanSteps.loggedInMain(server), "妙记", CleverPlanListActivity::class.java)
        TestSupport.idleUntil { "共2条" in PlanSteps.shown(list) }
        ActivityCleverPlanListBinding.bind(TestSupport.content(list)).roundLayout.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next as soon
        // as one appears.
        TestSupport.idleUntil { shadowOf(list).nextStartedActivity?.also { next = it } != null }
        val logId = next!!.getLongExtra("audioLogId", 0)
        val rec = Robolectric.buildActivity(NewPlanActivity::class.java, next).setup().get()
        TestSupport.idleUntil { service.isRecording() }
        val b = ActivityNewPlanBinding.bind(TestSupport.content(rec))
        assertEquals("录音中", b.boldTextHeader.text.toString())
        assertEquals(logId, service.getAudioLogId())

        // rename while recording
        b.boldTextEleven.performClick()
        PlanSteps.confirmInput("需求评审")
        TestSupport.idleUntil { server.store().plan.get(logId, "")["audioName"] == "需求评审" }

        // another screen shows the floating button; its action bar pauses and resumes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val other = Robolectric.buildActivity(CleverPlanListActivity::class.java).setup().get()
        // the running recording's row offers no upload (its file is unfinished)
        TestSupport.idleUntil { "共3条" in PlanSteps.shown(other) }
        assertTrue("重新上传" !in PlanSteps.shown(other))
        val waveform = other.window.decorView.findViewById<View>(R.id.tv_recording_waveform)!!
        (waveform.parent as View).performClick()
        TestSupport.idleUntil { other.window.decorView.findViewById<View>(R.id.action_bar_pause) != null }
        // The first tap pauses and the second resumes. Each state change is seen only after the
        // queued intents have reached the service.
        other.window.decorView.findViewById<View>(R.id.action_bar_pause)!!.performClick()
        deliverStartedServices()
        assertTrue(service.isPaused())
        other.window.decorView.findViewById<View>(R.id.action_bar_pause)!!.performClick()
        deliverStartedServices()
        assertTrue(!service.isPaused() && service.isRecording())
        // The prefix 00:00:0 means the elapsed time reads under ten seconds, for example 00:00:03.
        assertTrue(other.window.decorView.findViewById<TextView>(R.id.tv_elapsed_time)!!.text.startsWith("00:00:0"))

        // stop: the WAV is uploaded, stopAudio computes the stand-in transcript from it
        b.boldLabelEnd.performClick()
        TestSupport.idleUntil { server.store().plan.get(logId, "")["status"] == "1" }
        val plan = server.store().plan.get(logId, "")
        assertTrue((plan["audioUrl"] as String).contains("/files/"))
        assertTrue(plan["audioDuration"] as Int > 0)
        assertTrue(plan.containsKey("transcription"))
    }
}
