/*
 * Checks that two hub sections open their full lists: the interview section leads to the interview
 * search, whose filter headers are verified, and the header row leads to the offer list. setUp
 * logs in and opens the hub before each test, so both bodies start from a ready hub field.
 */
package com.cyvevo.talents.hire

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.HireActivity
import com.cyvevo.talents.activity.canditates.InterviewSearchActivity
import com.cyvevo.talents.activity.canditates.OffersActivity
import com.cyvevo.talents.databinding.ActivityHireBinding
import com.cyvevo.talents.databinding.ActivityInterviewSearchBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 15 and 16: the hub's interview and offer-approval sections open their full lists. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private lateinit var hub: HireActivity

    @Before
    fun setUp() {
        Hire.login(TestSupport.server())
        hub = Hire.open(HireActivity::class.java)
    }

    @Test
    fun interviewSearchListsUpcomingInterviews() {
        ActivityHireBinding.bind(TestSupport.content(hub)).llFormTwo.performClick()
        val list = TestSupport.follow(hub, InterviewSearchActivity::class.java)
        Hire.waitTexts(list, "王强", "面试共") // 未开始 first
        val b = ActivityInterviewSearchBinding.bind(TestSupport.content(list))
        // The two filter layouts' texts are joined in order, so the assertion also fixes the
        // order: the status filter comes before the region filter.
        assertEquals(listOf("面试状态", "地区"), TestSupport.texts(b.layoutFour) + TestSupport.texts(b.layoutFive))
    }

    @Test
    fun offerApprovalsListPendingOffers() {
        ActivityHireBinding.bind(TestSupport.content(hub)).llHeader.performClick()
        Hire.waitTexts(TestSupport.follow(hub, OffersActivity::class.java), "赵敏")
    }
}
