/*
 * Opens HireActivity as the HR user and selects its four tabs by index, waiting each time for that
 * tab's first page to arrive from the server. It then returns to tab 0 and taps a candidate row to
 * reach that candidate's detail.
 */
package com.cyvevo.talents.hire

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.HireActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the hire hub's four tabs fill page 1 from the server; a candidate row opens its detail. */
@RunWith(RobolectricTestRunner::class)
class HireHubTest {
    @Test
    fun fourTabsShowPageOneAndRowsOpenDetail() {
        val server = TestSupport.server()
        Hire.login(server)
        val hub = Hire.open(HireActivity::class.java)
        Hire.waitTexts(hub, "张伟", "张丽")
        // Tabs are selected by index; the texts expected after each selection are what tell them
        // apart.
        val tabs = hub.findViewById<TabLayout>(com.cyvevo.talents.R.id.tab_layout)!!
        tabs.getTabAt(1)!!.select()
        Hire.waitTexts(hub, "赵敏")
        tabs.getTabAt(2)!!.select()
        Hire.waitTexts(hub, "张丽", "一面")
        tabs.getTabAt(3)!!.select()
        Hire.waitTexts(hub, "Java开发工程师", "人事专员")
        tabs.getTabAt(0)!!.select()
        // frame() lets the pager settle back on tab 0 before its row is searched.
        Hire.frame()
        Hire.click(hub, "张伟")
        Hire.waitTexts(TestSupport.follow(hub, CandidateDetailActivity::class.java), "张伟", "简历初筛")
    }
}
