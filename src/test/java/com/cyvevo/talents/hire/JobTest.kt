/*
 * Opens a job from the hub's jobs tab, stops recruiting through the confirm dialog and then
 * restarts it. After each step it checks both the toggled button label and the job's status in the
 * server store: 0 once stopped, 1 once restarted.
 */
package com.cyvevo.talents.hire

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.HireActivity
import com.cyvevo.talents.activity.hire.JobDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 18: a hub job row opens the job detail; stop and restart recruiting. */
@RunWith(RobolectricTestRunner::class)
class JobTest {
    @Test
    fun stopThenRestartRecruiting() {
        val server = TestSupport.server()
        Hire.login(server)
        val hub = Hire.open(HireActivity::class.java)
        // Tab index 3 is the jobs tab; the !! unwraps fail the test at once if the tab layout or
        // that tab is missing.
        hub.findViewById<TabLayout>(com.cyvevo.talents.R.id.tab_layout)!!.getTabAt(3)!!.select()
        // other tabs show the job name inside longer texts: wait for the jobs tab's own row
        TestSupport.idleUntil { Hire.frame(); runCatching { Hire.click(hub, "Java开发工程师") }.isSuccess }
        val job = TestSupport.follow(hub, JobDetailActivity::class.java)
        Hire.waitTexts(job, "Java开发工程师的职位描述。", "Java开发工程师的任职要求。", "停止招聘")
        Hire.click(job, "停止招聘")
        Hire.clickInDialog("停止招聘")
        // The label flipping to the restart text is the sign that the stop request finished, so
        // the store can be read right after.
        Hire.waitTexts(job, "重启职位")
        assertEquals(0, server.store().hire.job(1)["status"])
        Thread.sleep(1100) // the button ignores taps within a second of the last
        Hire.click(job, "重启职位")
        Hire.waitTexts(job, "停止招聘")
        assertEquals(1, server.store().hire.job(1)["status"])
    }
}
