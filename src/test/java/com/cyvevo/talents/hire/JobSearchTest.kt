/*
 * Drives the hire hub into the job search screen and checks that choosing the campus recruit type
 * in the filter popup swaps the job list. The popup is read from the search activity's private
 * popupWindow field by reflection, because its content view is not under the activity's root and
 * can only be clicked through that view.
 */
package com.cyvevo.talents.hire

import android.widget.PopupWindow
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.HireActivity
import com.cyvevo.talents.activity.hire.JobSelectSearchActivity
import com.cyvevo.talents.databinding.ActivityHireBinding
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 17: the hub's jobs section opens the job search; the recruit-type filter narrows it. */
@RunWith(RobolectricTestRunner::class)
class JobSearchTest {
    @Test
    fun campusFilterShowsCampusJobsOnly() {
        Hire.login(TestSupport.server())
        val hub = Hire.open(HireActivity::class.java)
        ActivityHireBinding.bind(TestSupport.content(hub)).llMyHrSearch.performClick()
        val search = TestSupport.follow(hub, JobSelectSearchActivity::class.java)
        Hire.waitTexts(search, "Java开发工程师")
        Hire.click(search, "招聘类型")
        val popup = search.javaClass.getDeclaredField("popupWindow").apply { isAccessible = true }.get(search) as PopupWindow
        Hire.frame()
        Hire.click(popup.contentView, "校招")
        Hire.click(popup.contentView, "确定")
        // Waiting for the campus job first makes sure the filtered list has landed, so the missing
        // Java job then proves the filter worked rather than a slow load.
        Hire.waitTexts(search, "人事专员")
        assertFalse("Java开发工程师" in TestSupport.texts(Hire.root(search)))
    }
}
