package com.cyvevo.talents.hire

import android.widget.PopupWindow
import com.cyvevo.talents.databinding.ActivityHireBinding
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidatesSelectSearchResultActiviy
import com.cyvevo.talents.activity.canditates.HireActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: the hub's candidates section opens the candidate search; the stage filter narrows it. */
@RunWith(RobolectricTestRunner::class)
class CandidateSearchTest {
    @Test
    fun stageFilterShowsThatStageOnly() {
        Hire.login(TestSupport.server())
        val hub = Hire.open(HireActivity::class.java)
        ActivityHireBinding.bind(Hire.content(hub)).llFormOne.performClick()
        val search = Hire.follow(hub, CandidatesSelectSearchResultActiviy::class.java)
        Hire.waitTexts(search, "张伟")
        Hire.click(search, "简历初筛")
        val popup = search.javaClass.getDeclaredField("popupWindow").apply { isAccessible = true }.get(search) as PopupWindow
        Hire.frame()
        Hire.click(popup.contentView, "二面")
        Hire.waitTexts(search, "王强")
        assertFalse("张伟" in TestSupport.texts(Hire.root(search)))
    }
}
