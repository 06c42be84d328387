/*
 * Opens the candidate search, either from the hub or directly, waits for page 1 and then narrows
 * it. The stage filter is a PopupWindow held in a private field and read by reflection, because
 * its content is not under the activity's window. Load-more is triggered by calling the refresh
 * layout's private listener directly. The seeded data gives 12 candidates, shown 10 to a page.
 */
package com.cyvevo.talents.hire

import android.view.KeyEvent
import android.widget.PopupWindow
import com.cyvevo.talents.databinding.ActivityCandidatesSelectSearchResultActiviyBinding
import com.cyvevo.talents.databinding.ActivityHireBinding
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidatesSelectSearchResultActiviy
import com.cyvevo.talents.activity.canditates.HireActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the hub's candidates section opens the candidate search; the stage filter and a name narrow it, load-more pages it. */
@RunWith(RobolectricTestRunner::class)
class CandidateSearchTest {
    @Test
    fun stageFilterShowsThatStageOnly() {
        Hire.login(TestSupport.server())
        val hub = Hire.open(HireActivity::class.java)
        // llFormOne is the hub's way into candidate search; follow checks that this activity is
        // what gets started.
        ActivityHireBinding.bind(TestSupport.content(hub)).llFormOne.performClick()
        val search = TestSupport.follow(hub, CandidatesSelectSearchResultActiviy::class.java)
        Hire.waitTexts(search, "张伟")
        // Tapping the current stage label opens the popup; frame() lets it lay out before its
        // content is searched.
        Hire.click(search, "简历初筛")
        val popup = search.javaClass.getDeclaredField("popupWindow").apply { isAccessible = true }.get(search) as PopupWindow
        Hire.frame()
        Hire.click(popup.contentView, "二面")
        Hire.waitTexts(search, "王强")
        // After filtering, a candidate from another stage must be gone from the screen, not just
        // pushed further down.
        assertFalse("张伟" in TestSupport.texts(Hire.root(search)))
    }

    @Test
    fun loadMoreAppendsPageTwoAndANameNarrowsTheList() {
        Hire.login(TestSupport.server())
        val search = Hire.open(CandidatesSelectSearchResultActiviy::class.java)
        Hire.waitTexts(search, "候选人 共 12 个结果")
        val b = ActivityCandidatesSelectSearchResultActiviyBinding.bind(TestSupport.content(search))
        // Page 1 holds 10 of the 12 results.
        assertEquals(10, b.recyclerView.adapter!!.itemCount)
        // the listener the layout calls on a pull-up (no footer is installed to drag under Robolectric)
        (b.refreshLayout.javaClass.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(b.refreshLayout)
            as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener).onLoadMore(b.refreshLayout)
        // frame() inside the condition lets the adapter update and the RecyclerView lay out on
        // each pass; 10 from page 1 plus 2 from page 2 gives 12.
        TestSupport.idleUntil { Hire.frame(); b.recyclerView.adapter!!.itemCount == 12 }
        b.searchHeader.searchInput.setText("吴")
        // A key-down Enter is what submits the search.
        b.searchHeader.searchInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        Hire.waitTexts(search, "候选人 共 1 个结果", "吴迪")
        // The one remaining result replaces the list instead of being added to page 1's rows.
        assertFalse("张伟" in TestSupport.texts(Hire.root(search)))
    }
}
