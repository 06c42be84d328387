/*
 * Logs in as HR, checks the hub's counters and greeting, then opens the employee directory to test
 * paging in the all-employees fragment and a name search inside the internship tab. All steps run
 * in order on one directory screen, and each waits for its own total label before the next tap.
 */
package com.cyvevo.talents.hr

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.hr.EmployeeDirectoryActivity
import com.cyvevo.talents.databinding.ActivityEmployeeDirectoryBinding
import com.cyvevo.talents.databinding.ActivityHrBinding
import com.cyvevo.talents.fragment.employee.AllEmployeeFragment
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TalentServer

/** HR hub counts, the directory tabs with paging, and search by name (jobs 1–3). */
@RunWith(RobolectricTestRunner::class)
class HrDirectoryTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        server = TestSupport.server()
        HrSteps.login(server)
    }

    @Test
    fun hubCountsThenDirectoryPagesAndSearches() {
        val hub = HrSteps.hub()
        val hb = ActivityHrBinding.bind(TestSupport.content(hub))
        // Waiting until the first counter reads 12 lets the remaining counters be asserted right
        // away; the directory later reports the same total of 12.
        TestSupport.idleUntil { hb.tvNameOne.text == "12" }
        assertEquals("Hi，张敏", hb.tvNameFour.text.toString())
        assertEquals(listOf("8", "2", "2"), listOf(hb.tvNameTwo, hb.tvNameThree, hb.tvNameFive).map { it.text.toString() })

        hb.rl2.performClick()
        val dir = TestSupport.follow(hub, EmployeeDirectoryActivity::class.java)
        HrSteps.shown(dir, "总共 12 条")
        val all = dir.supportFragmentManager.findFragmentByTag("AllEmployee") as AllEmployeeFragment
        val rows = TestSupport.find(dir.window.decorView, RecyclerView::class.java) { it.isShown }
        Thread.sleep(500) // the fragment may ask for page 1 twice (initData and lazy load): let both land
        TestSupport.idleUntil { true }
        val firstPage = rows.adapter!!.itemCount
        // With 12 employees and pages of 10, page 2 brings the last 2 rows, so after load-more the
        // count must reach firstPage + 2.
        assertEquals(0, firstPage % 10)
        // onLoadMore is called directly with a new refresh layout instead of scrolling the list to
        // its end.
        all.onLoadMore(SmartRefreshLayout(dir))
        TestSupport.idleUntil { rows.adapter!!.itemCount == firstPage + 2 }

        val db = ActivityEmployeeDirectoryBinding.bind(TestSupport.content(dir))
        HrSteps.tap(dir, "实习")
        HrSteps.shown(dir, "总共 2 条") // the tab's own first load lands before the search reloads it
        db.searchRoot.searchInput.setText("杨")
        // Sending the search IME action makes the search run, which narrows the internship tab
        // from 2 entries to 1.
        db.searchRoot.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        HrSteps.shown(dir, "总共 1 条")
        assertTrue("杨磊" in TestSupport.texts(dir.window.decorView))
    }
}
